/*
 * Lists the pictures directly inside one folder and hands the view an Observable instead of the
 * data. The view's own subscription runs the listing on an io thread. Each list then sets the
 * total count and closes the dialog on the main thread before it reaches the view. The folder is
 * read from disk rather than from CategoryManager's cache, and every RefreshEvent builds a new
 * Observable.
 */
package com.qualalia.filemanager.ui.category.picture.dir;

import android.content.Context;

import com.qualalia.filemanager.event.RefreshEvent;
import com.qualalia.filemanager.manager.CategoryManager;
import com.qualalia.filemanager.util.RxBus.RxBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PictureDirPresenter implements PictureDirContact.Presenter {

    private String mDir;
    private PictureDirContact.View mView;
    private Subscription mRefreshSubscription;

    /**
     * The context is not kept.
     */
    public PictureDirPresenter(Context context, String dir) {
        mDir = dir;
        // 删除完成后重新读取
        mRefreshSubscription = RxBus.getDefault().IoToUiObservable(RefreshEvent.class)
                .subscribe(refreshEvent -> getData(), Throwable::printStackTrace);
    }

    @Override
    public void attachView(PictureDirContact.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        if (mRefreshSubscription != null) {
            mRefreshSubscription.unsubscribe();
        }
    }

    /**
     * 文件夹里的图片（不含子文件夹和隐藏文件），最新的在前，在主线程发出
     */
    @Override
    public void getData() {
        // Nothing happens without a view or a folder path.
        if (mView == null || mDir == null) {
            return;
        }
        mView.showDialog();
        // Nothing is read until the view subscribes, and each subscription lists the folder again.
        Observable<List<String>> observable = Observable.fromCallable(this::listPictures)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(paths -> {
                    if (mView != null) {
                        mView.setTotalCount(paths.size());
                        mView.dimissDialog();
                    }
                });
        mView.setDataUsingObservable(observable);
    }

    private List<String> listPictures() {
        List<File> pictures = new ArrayList<>();
        File[] files = new File(mDir).listFiles();
        if (files != null) {
            for (File file : files) {
                // Skips subfolders and hidden files, and matches extensions with the same set the
                // category scan uses.
                if (file.isFile() && !file.getName().startsWith(".") && CategoryManager.isPicture(file)) {
                    pictures.add(file);
                }
            }
        }
        // Newest first; Collections.sort is stable, so files with equal times keep their listing
        // order.
        Collections.sort(pictures, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
        List<String> paths = new ArrayList<>();
        for (File file : pictures) {
            paths.add(file.getPath());
        }
        return paths;
    }
}
