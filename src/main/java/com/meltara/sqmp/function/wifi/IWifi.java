/*
 * Contract for an asynchronous, stoppable read of the current WiFi connection.
 */
package com.meltara.sqmp.function.wifi;

import android.content.Context;

/**
 * 获取WiFi信息
 */
public interface IWifi {

    void getWifi(Context context, OnWifiListener listener);

    void stopGetWifi();

    void release();
}
