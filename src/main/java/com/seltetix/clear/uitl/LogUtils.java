/*
 * Writes any object to the error log under a tag, turning it into text with String.valueOf.
 */
package com.seltetix.clear.uitl;

import android.util.Log;

public class LogUtils {

    private LogUtils() {

    }

    /**
     * msg 可以是任意对象，null 打印成 "null"。
     */
    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
