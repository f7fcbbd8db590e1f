/*
 * Contract for starting, stopping and releasing a speed test; one start overload also takes an
 * SSMPConfig, and getState reports whether a test is running.
 */
package com.meltara.scsp.speedtest;

import android.content.Context;

import com.meltara.basis.function.operator.data.OperatorData;
import com.meltara.ssmp.SSMPConfig;

/**
 * 测速
 */
public interface ISpeedTest {

    void startSpeedTest(Context context, OperatorData data, OnSpeedTestListener listener);

    void startSpeedTest(Context context, SSMPConfig config, OperatorData data, OnSpeedTestListener listener);

    void stopSpeedTest();

    void release();

    /**
     * @return 1 测速中，0 空闲
     */
    int getState();
}
