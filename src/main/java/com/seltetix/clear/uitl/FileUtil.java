/*
 * Static file helpers: recursive size sums, recursive listing with a name-suffix filter, recursive
 * and single-file delete, byte-count formatting, and opening a file in another app through a Uri.
 * Each String-path overload turns a null or empty path into 0, null or false before it builds a
 * File, then calls the File version. Every walk goes through File.listFiles and treats a null
 * result as an empty directory.
 */
package com.seltetix.clear.uitl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileUtil {

    /**
     * Sizes use binary units, so 1 KB is 1024 bytes and 1 GB is 1073741824 bytes.
     */
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    private FileUtil() {

    }

    /**
     * 文件或目录的总字节数：目录递归累加，普通文件取自身长度，不存在为 0。
     */
    public static long getDirLength(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long len = 0;
        // listFiles returns null when the directory cannot be read, so such a directory adds 0
        // instead of failing.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                len += file.isDirectory() ? getDirLength(file) : file.length();
            }
        }
        return len;
    }

    public static long getDirLength(String dirPath) {
        return StringUtils.isEmpty(dirPath) ? 0 : getDirLength(new File(dirPath));
    }

    /**
     * 普通文件的字节数；目录、不存在的路径为 0。
     */
    public static long getFileLength(File file) {
        // Unlike getDirLength, a directory gives 0 here.
        if (file == null || !file.isFile()) {
            return 0;
        }
        return file.length();
    }

    public static long getFileLength(String filePath) {
        return StringUtils.isEmpty(filePath) ? 0 : getFileLength(new File(filePath));
    }

    /**
     * 递归列出目录下的所有文件和文件夹；不是目录时返回 null。
     */
    public static List<File> listFilesInDir(String dirPath) {
        return listFilesInDirWithFilter(dirPath, null);
    }

    /**
     * 递归列出目录下名字以 suffix 结尾（区分大小写）的文件和文件夹；suffix 为 null 时全部列出。
     * 匹配的文件夹本身也会继续往下找。不是目录时返回 null。
     */
    public static List<File> listFilesInDirWithFilter(String dirPath, String suffix) {
        // Null means no path or not a directory. An empty directory yields an empty list, so
        // callers can tell the two apart.
        if (StringUtils.isEmpty(dirPath)) {
            return null;
        }
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            return null;
        }
        List<File> list = new ArrayList<>();
        addFiles(dir, suffix, list);
        return list;
    }

    /**
     * Appends to the caller's list in pre-order: each entry comes before its own children, in
     * whatever order listFiles returns them.
     */
    private static void addFiles(File dir, String suffix, List<File> list) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // An empty suffix matches every name, since endsWith("") is always true.
            if (suffix == null || file.getName().endsWith(suffix)) {
                list.add(file);
            }
            if (file.isDirectory()) {
                addFiles(file, suffix, list);
            }
        }
    }

    /**
     * 删除文件夹及其中所有内容。路径不存在也算成功。
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {
            // Children go first because File.delete fails on a non-empty directory. The first
            // failure stops the walk and leaves the rest in place.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!deleteDir(file)) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    public static boolean deleteDir(String dirPath) {
        return !StringUtils.isEmpty(dirPath) && deleteDir(new File(dirPath));
    }

    /**
     * 删除一个普通文件。不存在也算成功，是目录时返回 false。
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        // A directory path returns false and is left alone; deleteDir or deleteTarget handle
        // those.
        return file.isFile() && file.delete();
    }

    public static boolean deleteFile(String filePath) {
        return !StringUtils.isEmpty(filePath) && deleteFile(new File(filePath));
    }

    /**
     * 删除路径上的文件或文件夹（文件夹连同内容）。
     */
    public static boolean deleteTarget(String path) {
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        File target = new File(path);
        // A missing path is not a directory, so it goes to deleteFile and returns true.
        return target.isDirectory() ? deleteDir(target) : deleteFile(target);
    }

    /**
     * 字节数转成简短的文字，最多两位小数：例如 512 得 "512B"，1536 得 "1.5KB"，1572864 得 "1.5MB"。
     */
    public static String formatCalculatedSize(long size) {
        // US symbols keep '.' as the decimal separator whatever the device locale. "#.##" drops
        // trailing zeros, so 1024 gives "1KB" and 1100000 gives "1.05MB".
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        if (size < KB) {
            // Negative sizes print as "0B".
            return Math.max(size, 0) + "B";
        } else if (size < MB) {
            return df.format((double) size / KB) + "KB";
        } else if (size < GB) {
            return df.format((double) size / MB) + "MB";
        } else {
            // There is no larger unit, so 2 TB prints as "2048GB".
            return df.format((double) size / GB) + "GB";
        }
    }

    /**
     * 用系统里能打开这种类型的应用打开文件。7.0 及以上通过 BuglyFileProvider 给出 content:// 地址。
     * 没有能打开的应用时提示一下。
     */
    public static void openFile(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 文件不在 provider 配置的路径下时会抛 IllegalArgumentException
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
                // Lets the receiving app read the content Uri, which it could not open otherwise.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            // Set together because Intent.setType alone clears the data Uri and setData alone
            // clears the type.
            intent.setDataAndType(uri, getMimeType(file));
            context.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            ToastUtil.showToast(context, "没有可以打开该文件的应用");
        }
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Names with no dot or with a trailing dot, such as "notes.", skip the lookup and get the
        // wildcard.
        if (dot >= 0 && dot < name.length() - 1) {
            // Lower-cased because MimeTypeMap keys are lower-case, so "photo.JPG" looks up "jpg".
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            if (type != null) {
                return type;
            }
        }
        // The wildcard type lets any app that accepts arbitrary files offer to open it.
        return "*/*";
    }
}
