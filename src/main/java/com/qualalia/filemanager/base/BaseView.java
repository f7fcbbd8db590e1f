package com.qualalia.filemanager.base;

/**
 * 所有View的标记接口，不声明方法：各界面自己的契约接口在此之上声明回调。
 */
public interface BaseView {
}
