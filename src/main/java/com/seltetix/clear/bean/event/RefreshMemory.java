package com.seltetix.clear.bean.event;

/**
 * EventBus 事件：首页开始清理，悬浮球刷新内存占用
 */
public class RefreshMemory {
}
