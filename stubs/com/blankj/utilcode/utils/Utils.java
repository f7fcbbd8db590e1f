package com.blankj.utilcode.utils;

import android.content.Context;

/**
 * Stand-in for Utils of the old AndroidUtilCode (com.blankj.utilcode.utils, 1.x), which no
 * registry serves. Only the member the app calls: init keeps the application Context, as the
 * library did for its other utils.
 */
public class Utils {

    private static Context context;

    private Utils() {
    }

    /**
     * 初始化工具类，保存ApplicationContext
     */
    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }
}
