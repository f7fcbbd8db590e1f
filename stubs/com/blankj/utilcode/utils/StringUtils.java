package com.blankj.utilcode.utils;

/**
 * Stand-in for StringUtils of the old AndroidUtilCode (com.blankj.utilcode.utils, 1.x), which no
 * registry serves. Only the members the app calls.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * 判断字符串是否为null或长度为0
     */
    public static boolean isEmpty(CharSequence string) {
        return string == null || string.length() == 0;
    }
}
