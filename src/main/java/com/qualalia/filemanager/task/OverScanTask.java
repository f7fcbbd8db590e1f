/*
 * Searches external storage for junk on a background thread and fills a JunkGroup. It first checks
 * each app's cache folder under Android/data, then walks the rest of the tree. In that walk,
 * folders with cache or ad names are sized as single entries, and loose files are sorted into the
 * empty, apk or cache groups. Each entry goes through add(), which also publishes it, so the
 * callback sees items as they are found. On completion the total size goes into the static fields
 * and onFinish receives the group; a cancelled task stops between entries and does not reach
 * onPostExecute.
 */
package com.qualalia.filemanager.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;

import com.qualalia.filemanager.bean.JunkGroup;
import com.qualalia.filemanager.bean.JunkInfo;
import com.qualalia.filemanager.util.FileUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 外部存储的垃圾文件扫描，填入JunkGroup的缓存、广告垃圾、安装包、空文件四组（内存组不在此扫描）：
 * <ul>
 * <li>缓存：Android/data下各应用的cache目录，名为cache、.cache、.thumbnails的目录，.tmp、.temp、.log文件</li>
 * <li>广告垃圾：广告SDK的缓存目录（按目录名）</li>
 * <li>安装包：.apk文件</li>
 * <li>空文件：0字节的文件</li>
 * </ul>
 * 每找到一项回调onProgress，结束时记下垃圾总量并回调onFinish。
 */
public class OverScanTask extends AsyncTask<Void, OverScanTask.Progress, JunkGroup> {

    /**
     * 最近一次扫描发现了垃圾
     */
    public static boolean isNeedAdd = false;
    /**
     * 最近一次扫描的垃圾总量（字节）
     */
    public static long rangeLong = 0;

    /**
     * scanDir returns once depth exceeds 16 (the root is depth 0), so the contents of folders
     * nested deeper than that are not listed.
     */
    private static final int MAX_DEPTH = 16;
    private static final Set<String> CACHE_DIRS = new HashSet<>(Arrays.asList("cache", ".cache", ".thumbnails"));
    /**
     * Compared with extensions, which carry no dot.
     */
    private static final Set<String> CACHE_FILES = new HashSet<>(Arrays.asList("tmp", "temp", "log"));
    /**
     * Compared with the lower-cased folder name.
     */
    private static final Set<String> AD_DIRS = new HashSet<>(Arrays.asList(
            "ad", "ads", "adcache", "ad_cache", "advert", "adverts", "splash", "splashcache", "splash_cache",
            "gdtdownload", "ttcache", "tt_ad"));

    public interface OverScanCallback {
        /**
         * @param group JunkGroup里的分组下标
         */
        void onProgress(int group, JunkInfo junkInfo);

        void onFinish(JunkGroup junkGroup);
    }

    /**
     * Carries an entry and its group index from publishProgress to onProgressUpdate.
     */
    static class Progress {
        final int group;
        final JunkInfo junkInfo;

        Progress(int group, JunkInfo junkInfo) {
            this.group = group;
            this.junkInfo = junkInfo;
        }
    }

    private final Context mContext;
    private final OverScanCallback mCallback;
    /**
     * Created fresh in each doInBackground and filled only by the worker thread until it is
     * returned.
     */
    private JunkGroup mJunkGroup;

    public OverScanTask(Context context, OverScanCallback callback) {
        mContext = context.getApplicationContext();
        mCallback = callback;
    }

    @Override
    protected JunkGroup doInBackground(Void... voids) {
        mJunkGroup = new JunkGroup();
        File root = Environment.getExternalStorageDirectory();
        // App caches are scanned first; the later tree walk skips the top-level Android folder, so
        // those caches are not counted twice.
        scanAppCaches(new File(root, "Android/data"));
        scanDir(root, root, 0);
        return mJunkGroup;
    }

    @Override
    protected void onProgressUpdate(Progress... values) {
        if (mCallback != null) {
            for (Progress progress : values) {
                mCallback.onProgress(progress.group, progress.junkInfo);
            }
        }
    }

    @Override
    protected void onPostExecute(JunkGroup junkGroup) {
        // Written on the main thread after each completed scan.
        rangeLong = junkGroup.getTotalSize();
        isNeedAdd = rangeLong > 0;
        if (mCallback != null) {
            mCallback.onFinish(junkGroup);
        }
    }

    /**
     * 各应用在外部存储的缓存目录，名称为应用名
     */
    private void scanAppCaches(File dataDir) {
        // Null when Android/data is missing or cannot be listed.
        File[] apps = dataDir.listFiles();
        if (apps == null) {
            return;
        }
        PackageManager pm = mContext.getPackageManager();
        for (File app : apps) {
            if (isCancelled()) {
                return;
            }
            File cache = new File(app, "cache");
            // Only a cache folder holding bytes is reported; a missing or empty one sums to 0.
            long size = getLength(cache);
            if (size > 0) {
                String name = app.getName();
                try {
                    // The folder name is used as the package name; when the package is installed,
                    // its label replaces the name.
                    ApplicationInfo ai = pm.getApplicationInfo(app.getName(), 0);
                    name = String.valueOf(pm.getApplicationLabel(ai));
                } catch (PackageManager.NameNotFoundException e) {
                    // 已卸载应用的残留，用包名
                }
                JunkInfo info = new JunkInfo(name, cache.getPath(), size);
                info.setPackageName(app.getName());
                add(JunkGroup.GROUP_CACHE, info);
            }
        }
    }

    private void scanDir(File root, File dir, int depth) {
        File[] files = dir.listFiles();
        if (files == null || depth > MAX_DEPTH) {
            return;
        }
        for (File file : files) {
            if (isCancelled()) {
                return;
            }
            String name = file.getName();
            // Locale.US keeps lower-casing independent of the device locale.
            String lowerName = name.toLowerCase(Locale.US);
            if (file.isDirectory()) {
                if (dir.equals(root) && name.equals("Android")) {
                    // 应用数据只看cache目录，已在scanAppCaches里扫过
                    continue;
                }
                // A matched folder is not walked further, so its contents count once, inside that
                // single entry.
                if (CACHE_DIRS.contains(lowerName)) {
                    addDir(JunkGroup.GROUP_CACHE, file);
                } else if (AD_DIRS.contains(lowerName)) {
                    addDir(JunkGroup.GROUP_AD, file);
                } else {
                    scanDir(root, file, depth + 1);
                }
                continue;
            }
            long length = file.length();
            String extension = FileUtil.getExtension(name);
            // Zero length is checked first, so an empty .apk counts as an empty file.
            if (length == 0) {
                add(JunkGroup.GROUP_EMPTY, new JunkInfo(name, file.getPath(), 0));
            } else if (extension.equals("apk")) {
                add(JunkGroup.GROUP_APK, new JunkInfo(name, file.getPath(), length));
            } else if (CACHE_FILES.contains(extension)) {
                add(JunkGroup.GROUP_CACHE, new JunkInfo(name, file.getPath(), length));
            }
        }
    }

    private void addDir(int group, File dir) {
        // Folders that add up to 0 bytes are not reported.
        long size = getLength(dir);
        if (size > 0) {
            add(group, new JunkInfo(dir.getName(), dir.getPath(), size));
        }
    }

    private void add(int group, JunkInfo info) {
        mJunkGroup.getJunkList(group).add(info);
        publishProgress(new Progress(group, info));
    }

    /**
     * 文件或文件夹（含子文件夹）的大小
     */
    private long getLength(File file) {
        // Sums file lengths recursively with no depth limit; folders themselves and folders that
        // cannot be listed add 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getLength(child);
            }
        }
        return size;
    }
}
