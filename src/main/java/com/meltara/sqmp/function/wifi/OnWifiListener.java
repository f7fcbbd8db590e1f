/*
 * Callbacks for a WiFi read: start notice, then cancel, success, or failure with code and message.
 */
package com.meltara.sqmp.function.wifi;

import com.meltara.sqmp.function.wifi.data.WifiData;

/**
 * WiFi信息回调，均在主线程
 */
public interface OnWifiListener {

    void onGetWifi();

    void onGetWifiCancel();

    void onGetWifiSuccess(WifiData data);

    void onGetWifiFail(int errCode, String msg);
}
