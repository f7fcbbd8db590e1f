/*
 * Wraps the private SharedPreferences file named by NAME to read and write booleans and strings;
 * each call fetches the preferences from the context again.
 */
package com.qualalia.filemanager.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 文件管理模块的配置存储
 */
public class SharedUtil {

    private static final String NAME = "file_manager";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but a following get already sees the new value
        // in memory.
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }
}
