/*
 * Pairs the storage and memory usage view with its presenter: updateStorageInfo pushes a used
 * percentage and a used/total text for storage and for memory.
 */
package com.qualalia.filemanager.ui.category;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;

/**
 * 存储和内存的使用情况
 */
public class FileCategoryContact {

    public interface View extends BaseView {
        /**
         * @param progress 已用百分比，0-100
         */
        void setStorageProgress(float progress);

        void setStorageText(String text);

        void setMemoryProgress(float progress);

        void setMemoryText(String text);
    }

    public interface Presenter extends BasePresenter<View> {
        void updateStorageInfo();
    }
}
