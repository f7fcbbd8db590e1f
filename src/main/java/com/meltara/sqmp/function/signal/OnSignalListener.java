/*
 * Receives a signal lookup's start notice and its outcome: cancel, a SignalData result, or an
 * error code with message.
 */
package com.meltara.sqmp.function.signal;

import com.meltara.sqmp.function.signal.data.SignalData;

/**
 * 信号回调，均在主线程
 */
public interface OnSignalListener {

    void onGetSignal();

    void onGetSignalCancel();

    void onGetSignalSuccess(SignalData data);

    void onGetSignalFail(int errCode, String msg);
}
