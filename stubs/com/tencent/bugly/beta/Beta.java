package com.tencent.bugly.beta;

import android.util.Log;

/**
 * Stand-in for Beta (upgrade module) of com.tencent.bugly:crashreport_upgrade. The served AAR's
 * classes are class file version 51 without stack map frames, so a host JVM (Robolectric) refuses
 * to load them (java.lang.VerifyError). There is no upgrade server here: checkUpgrade finds
 * nothing to offer.
 */
public class Beta {

    private Beta() {
    }

    /**
     * 手动检查更新
     */
    public static void checkUpgrade() {
        Log.i("Beta", "checkUpgrade: no upgrade service");
    }
}
