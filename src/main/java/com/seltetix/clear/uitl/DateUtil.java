/*
 * Converts a Date to whole seconds since the epoch as an int.
 */
package com.seltetix.clear.uitl;

import java.util.Date;

public class DateUtil {
    /**
     * 获取10位 时间戳，并不是13位
     */
    public static int getSecondTimestamp(Date date){
        if (null == date) {
            return 0;
        }
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        // Dropping the last three digits divides milliseconds by 1000, so 1234567 gives 1234;
        // values of three digits or fewer give 0.
        if (length > 3) {
             return Integer.valueOf(timestamp.substring(0,length-3));
        } else {
            return 0;
        }
    }
}
