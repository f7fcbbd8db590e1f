package com.meltara.basis.base;

/**
 * 测量类功能（Ping、P2P策略、下载、上传、P2P）的基类；线程与状态处理见 BaseComponent。
 */
public abstract class BaseFunction extends BaseComponent {
}
