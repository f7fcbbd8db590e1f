/*
 * Presenter contract: attachView binds a view of type T, detachView unbinds it.
 */
package com.qualalia.filemanager.base;

/**
 * Presenter基类：绑定和解绑View。
 */
public interface BasePresenter<T extends BaseView> {

    void attachView(T view);

    void detachView();
}
