/*
 * Decides picture or video only from the file name's extension, checked against two fixed lists;
 * file contents are never read.
 */
package com.seltetix.clear.uitl;

import java.io.File;
import java.util.Locale;

/**
 * 按文件扩展名判断类型。
 */
public class MimeTypes {

    /**
     * Entries must stay lower-case, because they are compared with equals to a lower-cased
     * extension.
     */
    private static final String[] PICTURE = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"};
    private static final String[] VIDEO = {"mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb", "rm", "m4v", "mpg", "mpeg", "webm", "ts"};

    private MimeTypes() {

    }

    public static boolean isPicture(File f) {
        return hasExtension(f, PICTURE);
    }

    public static boolean isVideo(File f) {
        return hasExtension(f, VIDEO);
    }

    /**
     * 扩展名是最后一个点之后的部分，不分大小写；没有点的文件名不属于任何类型。
     */
    private static String getExtension(File f) {
        if (f == null) {
            return "";
        }
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        // A name like "photo." gives no extension, while ".jpg" gives "jpg", because only a
        // trailing dot is rejected.
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static boolean hasExtension(File f, String[] types) {
        String ext = getExtension(f);
        // Returns early so an empty extension never scans the lists.
        if (ext.isEmpty()) {
            return false;
        }
        for (String type : types) {
            if (type.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
