package com.seltetix.clear.bean.event;

/**
 * EventBus 事件：权限设置有变化，首页重新检查权限
 */
public class CheckPermissionBean {
}
