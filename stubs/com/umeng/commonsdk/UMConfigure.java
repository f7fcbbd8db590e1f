package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for UMConfigure of the Umeng common SDK (com.umeng.umsdk:common), which no registry
 * serves here. Analytics only: a plain stand-in that sends nothing.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static final int DEVICE_TYPE_BOX = 2;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setProcessEvent(boolean enabled) {
    }
}
