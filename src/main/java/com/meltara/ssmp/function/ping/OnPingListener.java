/*
 * Main-thread ping callbacks: start, cancel, success carrying PingData, or failure with code and
 * message.
 */
package com.meltara.ssmp.function.ping;

import com.meltara.ssmp.function.ping.data.PingData;

/**
 * Ping 回调，均在主线程
 */
public interface OnPingListener {

    void onPingStart();

    void onPingCancel();

    void onPingSuccess(PingData data);

    void onPingFail(int errCode, String msg);
}
