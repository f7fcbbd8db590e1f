/*
 * Reads the total and available bytes of the external storage volume through StatFs into a new
 * SDCardInfo.
 */
package com.qualalia.filemanager.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * 外部存储容量
 */
public class StorageUtil {

    public static class SDCardInfo {
        /**
         * 总容量（字节）
         */
        public long mTotal;
        /**
         * 可用容量（字节）
         */
        public long mFree;
    }

    public static SDCardInfo getSDCardInfo(Context context) {
        SDCardInfo info = new SDCardInfo();
        // When StatFs throws, both fields keep their default 0, so callers get zero sizes rather
        // than an exception.
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            info.mTotal = statFs.getTotalBytes();
            // getAvailableBytes counts only the space usable by apps, which can be less than the
            // free blocks.
            info.mFree = statFs.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            // 存储不可用
            Loger.e("StorageUtil", e.toString());
        }
        return info;
    }
}
