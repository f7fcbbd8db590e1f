/*
 * Wraps android.util.Log so that nothing is logged while the public debug flag is false, and a
 * null or empty tag is replaced by the default one.
 */
package com.meltara.basis.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * SDK 日志。空的 tag 记在 "MeltaRa" 下。
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "MeltaRa";

    public static boolean debug = true;

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag(tag), String.valueOf(msg));
        }
    }

    public static void i(Context context, String tag, String msg) {
        i(tag, msg);
    }

    private static String tag(String tag) {
        return TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }
}
