package com.meltara.basis.base;

/**
 * 提速接口任务的基类；线程与状态处理见 BaseComponent。
 */
public abstract class BaseTask extends BaseComponent {
}
