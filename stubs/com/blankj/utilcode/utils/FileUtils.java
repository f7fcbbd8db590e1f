package com.blankj.utilcode.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FileUtils of the old AndroidUtilCode (com.blankj.utilcode.utils, 1.x), which no
 * registry serves. Only the members the app calls.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 获取文件长度，不是文件时返回-1
     */
    public static long getFileLength(String filePath) {
        if (filePath == null) return -1;
        File file = new File(filePath);
        if (!file.isFile()) return -1;
        return file.length();
    }

    /**
     * 获取目录下所有文件包括子目录（子目录本身也在列表中），不是目录时返回null
     */
    public static List<File> listFilesInDir(String dirPath) {
        if (dirPath == null) return null;
        return listFilesInDir(new File(dirPath));
    }

    private static List<File> listFilesInDir(File dir) {
        if (!dir.isDirectory()) return null;
        List<File> list = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                list.add(file);
                if (file.isDirectory()) {
                    List<File> sub = listFilesInDir(file);
                    if (sub != null) list.addAll(sub);
                }
            }
        }
        return list;
    }
}
