/*
 * Starts, cancels and frees one signal lookup reported through OnSignalListener.
 */
package com.meltara.sqmp.function.signal;

import android.content.Context;

/**
 * 获取手机信号
 */
public interface ISignal {

    void getSignal(Context context, OnSignalListener listener);

    void stopGetSignal();

    void release();
}
