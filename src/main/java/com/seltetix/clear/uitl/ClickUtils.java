/*
 * One global throttle for click handlers, shared by every caller, timed on the since-boot clock.
 */
package com.seltetix.clear.uitl;

import android.os.SystemClock;

public class ClickUtils {
    /**
     * 两次点击的最小间隔（毫秒）
     */
    private static final int MIN_DELAY_TIME = 500;
    /**
     * Starts at 0, so the first call is accepted unless the device has been up for less than 500
     * ms.
     */
    private static long lastClickTime = 0;

    private ClickUtils() {

    }

    /**
     * 距上一次被放行的点击不足 MIN_DELAY_TIME 时返回 true（算快速点击）。只有放行的点击才更新时间。
     */
    public static boolean isFastClick() {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
