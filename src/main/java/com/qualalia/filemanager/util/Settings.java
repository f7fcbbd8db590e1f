/*
 * Caches the default directory read through SharedUtil in a static field. The saved value is
 * picked up only once updatePreferences has run, and until then getDefaultDir returns the external
 * storage root.
 */
package com.qualalia.filemanager.util;

import android.content.Context;
import android.os.Environment;

/**
 * 文件管理的设置
 */
public class Settings {

    public static final String KEY_DEFAULT_DIR = "DEFAULT_DIR";

    private static String sDefaultDir;

    /**
     * 读取设置：默认目录，未设置时为外部存储根目录
     */
    public static void updatePreferences(Context context) {
        sDefaultDir = SharedUtil.getString(context, KEY_DEFAULT_DIR,
                Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * 默认目录（解压等操作的目标目录）
     */
    public static String getDefaultDir() {
        if (sDefaultDir == null) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return sDefaultDir;
    }
}
