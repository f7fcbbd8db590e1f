/*
 * Declares fetching a P2P speed-test strategy through four getP2PStrategy overloads that differ
 * only in whether a StrategyData and a P2PStrategyConfig are passed, plus stopping a request and
 * releasing the provider.
 */
package com.meltara.ssmp.function.p2pstrategy;

import android.content.Context;

import com.meltara.basis.function.strategy.data.StrategyData;

/**
 * 获取 P2P 测速策略
 */
public interface IP2PStrategy {

    void getP2PStrategy(Context context, OnP2PStrategyListener listener);

    void getP2PStrategy(Context context, StrategyData strategyData, OnP2PStrategyListener listener);

    void getP2PStrategy(Context context, P2PStrategyConfig config, OnP2PStrategyListener listener);

    void getP2PStrategy(Context context, StrategyData strategyData, P2PStrategyConfig config, OnP2PStrategyListener listener);

    void stopGetP2PStrategy();

    void release();
}
