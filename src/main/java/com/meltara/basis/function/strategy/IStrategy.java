/*
 * Contract for fetching the speed-test strategy into an OnStrategyListener, stopping a fetch, and
 * releasing resources.
 */
package com.meltara.basis.function.strategy;

import android.content.Context;

/**
 * 获取测速策略
 */
public interface IStrategy {

    void getStrategy(Context context, OnStrategyListener listener);

    void getStrategy(Context context, StrategyConfig config, OnStrategyListener listener);

    void stopGetStrategy();

    void release();
}
