/*
 * Receives each stage of a strategy fetch: start, cancel, the StrategyData found, or a failure
 * code with message.
 */
package com.meltara.basis.function.strategy;

import com.meltara.basis.function.strategy.data.StrategyData;

/**
 * 策略回调，均在主线程
 */
public interface OnStrategyListener {

    void onGetStrategy();

    void onGetStrategyCancel();

    void onGetStrategySuccess(StrategyData data);

    void onGetStrategyFail(int code, String msg);
}
