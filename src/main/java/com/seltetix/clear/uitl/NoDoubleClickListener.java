/*
 * Drops clicks that arrive within 1000 ms of the last accepted one. Each listener instance keeps
 * its own timestamp and passes accepted clicks to onNoDoubleClick, while isQuckClik keeps one
 * static timestamp shared by all of its callers.
 */
package com.seltetix.clear.uitl;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private static long lastClickTime2 = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Only accepted clicks move the timestamp, so clicks at 0, 600 and 1200 ms fire at 0 and
        // 1200 ms.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);

    /**
     * Returns true when called within 1000 ms of the last call that returned false.
     */
    public static boolean isQuckClik(){
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime2 > MIN_CLICK_DELAY_TIME) {
            lastClickTime2 = currentTime;
            return false;
        }

        return true;
    }
}
