package com.meltara.ssmp.function.p2pstrategy;

/**
 * P2P 策略请求配置，目前没有可配置项。
 */
public class P2PStrategyConfig {
}
