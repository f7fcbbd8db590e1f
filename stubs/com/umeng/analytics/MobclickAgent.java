package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for MobclickAgent of the Umeng analytics SDK (com.umeng.umsdk:analytics), which no
 * registry serves here. Analytics only: a plain stand-in that sends nothing.
 */
public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void setLocation(double latitude, double longitude) {
    }
}
