package com.meltara.basis.base;

/**
 * 采集类组件（策略、节点、信号、终端、WiFi）的基类；线程与状态处理见 BaseComponent。
 */
public abstract class BaseWorker extends BaseComponent {
}
