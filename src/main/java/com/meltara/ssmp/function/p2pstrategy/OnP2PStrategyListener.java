/*
 * Callbacks for a P2P strategy request: start, cancel, success carrying P2PStrategyData, and
 * failure with code and message.
 */
package com.meltara.ssmp.function.p2pstrategy;

import com.meltara.ssmp.function.p2pstrategy.data.P2PStrategyData;

/**
 * P2P 策略回调，均在主线程
 */
public interface OnP2PStrategyListener {

    void onGetP2PStrategy();

    void onGetP2PStrategyCancel();

    void onGetP2PStrategySuccess(P2PStrategyData data);

    void onGetP2PStrategyFail(int errCode, String msg);
}
