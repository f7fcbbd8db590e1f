package com.seltetix.clear.bean.event;

/**
 * EventBus 事件：从悬浮菜单打开清理详情
 */
public class ToDetailsBean {
}
