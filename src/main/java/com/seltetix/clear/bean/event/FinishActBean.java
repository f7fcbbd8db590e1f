package com.seltetix.clear.bean.event;

/**
 * EventBus 事件：关闭扫描和结果页面
 */
public class FinishActBean {
}
