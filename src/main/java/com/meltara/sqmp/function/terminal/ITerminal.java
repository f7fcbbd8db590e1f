/*
 * Contract for an asynchronous device-information read, reported through OnTerminalListener, that
 * callers can stop early or release.
 */
package com.meltara.sqmp.function.terminal;

import android.content.Context;

import com.meltara.basis.function.strategy.data.StrategyData;

/**
 * 获取终端信息
 */
public interface ITerminal {

    void getTerminal(Context context, StrategyData strategyData, OnTerminalListener listener);

    void stopGetTerminal();

    void release();
}
