/*
 * Forwards error messages to android.util.Log only while the mutable static DEBUG flag is true,
 * and the flag starts false.
 */
package com.qualalia.filemanager.util;

import android.util.Log;

/**
 * 日志，DEBUG为false时不输出
 */
public class Loger {

    public static boolean DEBUG = false;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }
}
