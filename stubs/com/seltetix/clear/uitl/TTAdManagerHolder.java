package com.seltetix.clear.uitl;

import android.content.Context;

/**
 * Stand-in for the app's holder of the CSJ/Pangle ad SDK (TTAdSdk), which no registry serves.
 * No ad network is used, so init has nothing to set up; AdvertUtilsCsj shows no ad.
 */
public class TTAdManagerHolder {

    /**
     * 初始化穿山甲广告（不接入广告网络）
     */
    public static void init(Context context) {
    }
}
