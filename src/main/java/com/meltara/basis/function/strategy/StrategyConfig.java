package com.meltara.basis.function.strategy;

/**
 * 策略请求配置，目前没有可配置项。
 */
public class StrategyConfig {
}
