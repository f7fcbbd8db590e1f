package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for GDTADManager of the GDT (Tencent union) ad SDK, old 4.x API, which no registry
 * serves. Ads only: a plain stand-in; nothing is loaded (the app's AdvertUtilsGdt stand-in shows
 * no ad either).
 */
public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public void initWith(Context context, String appId) {
    }
}
