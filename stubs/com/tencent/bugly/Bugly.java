package com.tencent.bugly;

import android.content.Context;

/**
 * Stand-in for Bugly of com.tencent.bugly:crashreport_upgrade. The served AAR's classes are class
 * file version 51 without stack map frames, so a host JVM (Robolectric) refuses to load them
 * (java.lang.VerifyError: Expecting a stackmap frame, in Bugly.init). Crash reporting only: a plain
 * stand-in that reports nothing.
 */
public class Bugly {

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
