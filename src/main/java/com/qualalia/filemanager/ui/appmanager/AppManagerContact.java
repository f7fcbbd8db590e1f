/*
 * Pairs the app-list view with its presenter: getData loads the list shown through setData, and
 * removeItem receives the broadcast data string with its package: prefix, not a bare package name.
 */
package com.qualalia.filemanager.ui.appmanager;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;
import com.qualalia.filemanager.bean.AppInfo;

import java.util.List;

/**
 * 应用管理（卸载）
 */
public class AppManagerContact {

    public interface View extends BaseView {
        void showDialog();

        void dismissDialog();

        void setData(List<AppInfo> list);

        /**
         * @param packageName 广播的data，形如"package:com.example"
         */
        void removeItem(String packageName);
    }

    public interface Presenter extends BasePresenter<View> {
        void getData();
    }
}
