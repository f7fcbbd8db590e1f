/*
 * Application base that creates the CategoryManager singleton, with itself as context, on the
 * first iniManager call and skips it on every later call.
 */
package com.qualalia.filemanager.base;

import android.app.Application;

import com.qualalia.filemanager.manager.CategoryManager;

/**
 * 文件管理模块的Application基类。
 */
public class App extends Application {

    private boolean mManagerInited = false;

    /**
     * 初始化文件管理的单例，会被多处重复调用，只初始化一次
     */
    public void iniManager() {
        if (mManagerInited) {
            return;
        }
        mManagerInited = true;
        // Passes the Application, so the manager holds an application-lifetime context rather than
        // an Activity.
        CategoryManager.getInstance(this);
    }
}
