/*
 * Pairs the video, document and archive list view with its presenter. setIndex picks the category
 * and loads it, the view receives setData between its dialog calls, and deleteSucceed follows a
 * reload caused by a delete.
 */
package com.qualalia.filemanager.ui.category.categorybottom;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;

import java.util.ArrayList;

import rx.Observable;

/**
 * 视频、文档、压缩包的文件列表
 */
public class CategoryBottomContact {

    public interface View extends BaseView {
        void showDialog();

        void dimissDialog();

        void setData(ArrayList<String> list);

        void setDataByObservable(Observable<ArrayList<String>> observable);

        void selectAll();

        void clearSelect();

        void deleteSucceed();
    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * 选择分类并读取：2视频，4文档，5压缩包
         */
        void setIndex(int index);
    }
}
