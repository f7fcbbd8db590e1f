/*
 * Pairs the single-folder picture view with its presenter: the view subscribes to the given
 * Observable of paths itself, and setTotalCount reports how many paths there are.
 */
package com.qualalia.filemanager.ui.category.picture.dir;

import com.qualalia.filemanager.base.BasePresenter;
import com.qualalia.filemanager.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * 一个文件夹里的图片
 */
public class PictureDirContact {

    public interface View extends BaseView {
        void setTotalCount(int count);

        void setDataUsingObservable(Observable<List<String>> observable);

        void showDialog();

        void dimissDialog();
    }

    public interface Presenter extends BasePresenter<View> {
        void getData();
    }
}
