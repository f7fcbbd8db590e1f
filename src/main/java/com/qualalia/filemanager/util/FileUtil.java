/*
 * Provides small file helpers: size text through FormatUtil, and archive detection that compares
 * the lowercase extension after the last dot with a fixed list.
 */
package com.qualalia.filemanager.util;

import java.io.File;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * Entries are compared with the lowercase result of getExtension, so they must be lowercase;
     * "x.tar.gz" matches through "gz".
     */
    private static final String[] ARCHIVES = {"zip", "rar", "7z", "tar", "gz", "tgz", "bz2", "xz"};

    /**
     * 格式化大小，如"1.5 MB"
     */
    public static String formatCalculatedSize(long size) {
        return FormatUtil.formatFileSize(size).toFullString();
    }

    /**
     * 按扩展名判断是否为支持的压缩包
     */
    public static boolean isSupportedArchive(File file) {
        String extension = getExtension(file.getName());
        for (String archive : ARCHIVES) {
            if (archive.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 小写的扩展名，没有时返回""
     */
    public static String getExtension(String name) {
        int index = name.lastIndexOf('.');
        // Only the text after the last dot counts, so "a.TAR.GZ" gives "gz", and Locale.US keeps
        // lowercasing independent of the device language.
        return index < 0 ? "" : name.substring(index + 1).toLowerCase(Locale.US);
    }
}
