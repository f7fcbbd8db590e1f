/*
 * Sorts the files on external storage into pictures grouped by folder, music, video, documents and
 * archives, and hands each list to callers on the main thread. update() starts a scan on an io
 * thread and stores it as a cached Observable, so every subscriber shares one scan and its result.
 * getCategory() starts a new scan when none exists, when the last scan could not list the root, or
 * when the storage root has changed. Each update raises a generation counter that running scans
 * check. A scan that has been replaced returns an aborted marker, and its subscribers are sent on
 * to the newest scan.
 */
package com.qualalia.filemanager.manager;

import android.content.Context;
import android.os.Environment;

import com.qualalia.filemanager.bean.ImageFolder;
import com.qualalia.filemanager.bean.Music;
import com.qualalia.filemanager.util.FileUtil;
import com.qualalia.filemanager.util.Loger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件分类：遍历外部存储（不含Android目录和隐藏文件），分出图片（按文件夹）、音乐、视频、文档和压缩包。
 * update()在后台重新分类；各get方法在主线程发出最近一次分类的结果，分类进行中时等它完成。
 */
public class CategoryManager {

    /**
     * Each set is matched against the exact string that FileUtil.getExtension returns. scan checks
     * the sets in the order picture, music, video, doc, then archive, so an extension that appears
     * in two sets goes to the first one.
     */
    private static final Set<String> PICTURE = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"));
    private static final Set<String> MUSIC = new HashSet<>(Arrays.asList(
            "mp3", "wav", "flac", "aac", "m4a", "ogg", "amr", "wma", "ape", "mid", "midi", "opus"));
    private static final Set<String> VIDEO = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "mkv", "avi", "mov", "wmv", "flv", "rmvb", "rm", "webm", "m4v", "mpeg", "mpg", "ts"));
    private static final Set<String> DOC = new HashSet<>(Arrays.asList(
            "txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "wps", "et", "dps", "rtf", "csv", "epub"));

    /**
     * Double-checked singleton; volatile keeps another thread from seeing a half-built instance.
     */
    private static volatile CategoryManager sInstance;

    /**
     * 最近一次分类，完成后缓存结果
     */
    private volatile Observable<Category> mCategory;
    /**
     * 每次update加一，旧的分类发现后即停止
     */
    private volatile int mGeneration = 0;
    /**
     * 最近一次分类读不到外部存储（如还没有存储权限），下次取结果时重新分类
     */
    private volatile boolean mUnreadable = false;
    /**
     * 最近一次分类的外部存储目录，目录变了（如换了用户或测试环境）时重新分类
     */
    private File mRoot;

    private CategoryManager() {
    }

    /**
     * 分类只读外部存储，不需要保存context
     */
    public static CategoryManager getInstance(Context context) {
        // The context is ignored.
        return getInstance();
    }

    public static CategoryManager getInstance() {
        if (sInstance == null) {
            synchronized (CategoryManager.class) {
                if (sInstance == null) {
                    sInstance = new CategoryManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 在后台重新分类
     */
    public synchronized void update() {
        // Pre-increment under the lock gives this scan its own generation number; any older scan
        // still running stops at its next directory.
        final int generation = ++mGeneration;
        // Cleared here so that only this scan can set it again, if it fails to list the root.
        mUnreadable = false;
        final File root = Environment.getExternalStorageDirectory();
        // Recorded for the root-changed check in getCategory.
        mRoot = root;
        // fromCallable defers scan until subscription; cache() runs it once and replays the single
        // Category to every later subscriber.
        mCategory = Observable.fromCallable(() -> scan(generation, root))
                .onErrorReturn(throwable -> {
                    Loger.e("CategoryManager", throwable.toString());
                    return new Category();
                })
                .subscribeOn(Schedulers.io())
                .cache();
        // Subscribing at once starts the scan in the background even before anyone asks for a
        // list.
        mCategory.subscribe();
    }

    /**
     * 最近一次分类的结果；它被新的update中止时改等新的分类
     */
    private Observable<Category> getCategory() {
        Observable<Category> category;
        synchronized (this) {
            // A new scan starts when there is none, when the last scan could not list the root, or
            // when the storage directory now differs from the one scanned.
            if (mCategory == null || mUnreadable || !Environment.getExternalStorageDirectory().equals(mRoot)) {
                update();
            }
            // Read under the lock so the returned scan is the one the check above settled on.
            category = mCategory;
        }
        // A replaced scan emits a Category with aborted set, so the call repeats against the
        // current scan. For example, if a delete calls update() during a scan, a pending
        // getVideoList resolves with the new scan's lists.
        return category.flatMap(c -> c.aborted ? getCategory() : Observable.just(c));
    }

    public Observable<ArrayList<ImageFolder>> getPictureList() {
        // The copy lets callers change their list without touching the cached Category that later
        // subscribers replay.
        return getCategory().map(category -> new ArrayList<>(category.pictures))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ArrayList<Music>> getMusicList() {
        return getCategory().map(category -> new ArrayList<>(category.musics))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ArrayList<String>> getVideoList() {
        return getCategory().map(category -> new ArrayList<>(category.videos))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ArrayList<String>> getDocList() {
        return getCategory().map(category -> new ArrayList<>(category.docs))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ArrayList<String>> getZipList() {
        return getCategory().map(category -> new ArrayList<>(category.zips))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Walks the tree without recursion, using a list as a stack (last in, first out, so
     * depth-first). It skips hidden names and the top-level Android folder and puts each file into
     * a bucket by extension.
     */
    private Category scan(int generation, File root) {
        List<File> pictures = new ArrayList<>();
        List<File> musics = new ArrayList<>();
        List<File> videos = new ArrayList<>();
        List<File> docs = new ArrayList<>();
        List<File> zips = new ArrayList<>();
        // A null root listing marks storage unreadable only while this scan is still the newest,
        // so a stale scan does not flag the fresh one.
        if (root.listFiles() == null && generation == mGeneration) {
            mUnreadable = true;
        }
        ArrayList<File> dirs = new ArrayList<>();
        dirs.add(root);
        while (!dirs.isEmpty()) {
            // Checked once per directory, so an aborted scan stops after at most one more listing.
            if (generation != mGeneration) {
                Category aborted = new Category();
                aborted.aborted = true;
                return aborted;
            }
            File dir = dirs.remove(dirs.size() - 1);
            File[] files = dir.listFiles();
            // Folders that cannot be listed are skipped silently.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                String name = file.getName();
                // A hidden folder is never pushed, so nothing under it is counted.
                if (name.startsWith(".")) {
                    continue;
                }
                if (file.isDirectory()) {
                    // Android目录是各应用的数据，不参与分类
                    if (!(dir.equals(root) && name.equals("Android"))) {
                        dirs.add(file);
                    }
                    continue;
                }
                String extension = FileUtil.getExtension(name);
                if (PICTURE.contains(extension)) {
                    pictures.add(file);
                } else if (MUSIC.contains(extension)) {
                    musics.add(file);
                } else if (VIDEO.contains(extension)) {
                    videos.add(file);
                } else if (DOC.contains(extension)) {
                    docs.add(file);
                } else if (FileUtil.isSupportedArchive(file)) {
                    zips.add(file);
                }
            }
        }
        Category category = new Category();
        category.pictures = groupPictures(pictures);
        // Music is sorted newest first and keeps each file's path and length.
        for (File file : sort(musics)) {
            category.musics.add(new Music(file.getPath(), file.length()));
        }
        category.videos = toPaths(videos);
        category.docs = toPaths(docs);
        category.zips = toPaths(zips);
        return category;
    }

    /**
     * 按所在文件夹分组，文件夹按图片数量从多到少，第一张为最新的图片
     */
    private ArrayList<ImageFolder> groupPictures(List<File> pictures) {
        // Pictures arrive newest first, so the first file seen in a folder becomes its cover.
        // LinkedHashMap keeps folders in first-seen order before the count sort.
        Map<String, ImageFolder> folders = new LinkedHashMap<>();
        for (File file : sort(pictures)) {
            String dir = file.getParent();
            ImageFolder folder = folders.get(dir);
            if (folder == null) {
                folder = new ImageFolder();
                folder.setDir(dir);
                folder.setFirstImagePath(file.getPath());
                folders.put(dir, folder);
            }
            folder.setCount(folder.getCount() + 1);
            folder.setSize(folder.getSize() + file.length());
        }
        ArrayList<ImageFolder> list = new ArrayList<>(folders.values());
        // Folders with more pictures come first, and ties are ordered by path. For example, counts
        // 3, 5, 5 give the two 5s by path, then the 3.
        Collections.sort(list, (f1, f2) -> f1.getCount() != f2.getCount()
                ? Integer.compare(f2.getCount(), f1.getCount()) : f1.getDir().compareTo(f2.getDir()));
        return list;
    }

    private ArrayList<String> toPaths(List<File> files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : sort(files)) {
            paths.add(file.getPath());
        }
        return paths;
    }

    /**
     * 最新修改的在前
     */
    private List<File> sort(List<File> files) {
        // Reads each lastModified once, so the comparator works on fixed values. Equal times are
        // ordered by path ascending. The given list is sorted in place and returned.
        final Map<File, Long> times = new HashMap<>();
        for (File file : files) {
            times.put(file, file.lastModified());
        }
        Collections.sort(files, (f1, f2) -> times.get(f1).equals(times.get(f2))
                ? f1.getPath().compareTo(f2.getPath()) : Long.compare(times.get(f2), times.get(f1)));
        return files;
    }

    /**
     * 按扩展名判断是否为图片
     */
    public static boolean isPicture(File file) {
        // Uses the same extension set as the scan; PictureDirPresenter filters with it.
        return PICTURE.contains(FileUtil.getExtension(file.getName()));
    }

    /**
     * aborted marks the result of a replaced scan. The lists start empty, so both an aborted
     * result and an error result yield empty lists.
     */
    private static class Category {
        boolean aborted = false;
        ArrayList<ImageFolder> pictures = new ArrayList<>();
        ArrayList<Music> musics = new ArrayList<>();
        ArrayList<String> videos = new ArrayList<>();
        ArrayList<String> docs = new ArrayList<>();
        ArrayList<String> zips = new ArrayList<>();
    }
}
