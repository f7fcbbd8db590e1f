/*
 * Pairs the music list view with its presenter: getData loads Music items into setData between
 * showDialog and dimissDialog, and deleteSucceed follows a reload caused by a delete.
 */
package com.qualalia.filemanager.ui.category.music;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;
import com.qualalia.filemanager.bean.Music;

import java.util.ArrayList;

import rx.Observable;

/**
 * 音频列表
 */
public class MusicContact {

    public interface View extends BaseView {
        void showDialog();

        void dimissDialog();

        void deleteSucceed();

        void setData(ArrayList<Music> list);

        void setDataByObservable(Observable<ArrayList<Music>> observable);

        void selectAll();

        void clearSelect();
    }

    public interface Presenter extends BasePresenter<View> {
        void getData();
    }
}
