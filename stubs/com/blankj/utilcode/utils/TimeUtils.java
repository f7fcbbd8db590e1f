package com.blankj.utilcode.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for TimeUtils of the old AndroidUtilCode (com.blankj.utilcode.utils, 1.x), which no
 * registry serves. Only the members the app calls.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * 将时间戳（毫秒）按pattern格式化，如"yyyy.MM.dd"
     */
    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
