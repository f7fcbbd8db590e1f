package com.meltara.scsp;

import android.content.Context;

import com.meltara.basis.function.operator.OnOperatorListener;
import com.meltara.basis.function.operator.data.OperatorData;
import com.meltara.scsp.speedtest.OnSpeedTestListener;

/**
 * 测速 SDK 对外接口：运营商查询与网络测速。回调均在主线程。
 */
public interface ISCSP {

    static ISCSP newInstance() {
        return new SCSPImpl();
    }

    /**
     * 查询当前网络的运营商。A call made while a lookup runs only replaces the listener that gets
     * its result.
     */
    void getOperator(Context context, OnOperatorListener listener);

    void stopGetOperator();

    void startSpeedTest(Context context, OperatorData data, OnSpeedTestListener listener);

    void stopSpeedTest();

    void release();
}
