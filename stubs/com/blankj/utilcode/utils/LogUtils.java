package com.blankj.utilcode.utils;

import android.util.Log;

/**
 * Stand-in for LogUtils of the old AndroidUtilCode (com.blankj.utilcode.utils, 1.x), which no
 * registry serves. Only the members the app calls: the error log.
 */
public class LogUtils {

    private LogUtils() {
    }

    /**
     * 输出error日志
     */
    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
