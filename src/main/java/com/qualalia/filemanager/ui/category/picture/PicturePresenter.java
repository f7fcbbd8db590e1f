/*
 * Loads picture folders from CategoryManager into the attached view and keeps at most one load
 * subscription. A new getData or detachView cancels the previous load, so an older result cannot
 * overwrite a newer one.
 */
package com.qualalia.filemanager.ui.category.picture;

import android.content.Context;

import com.qualalia.filemanager.manager.CategoryManager;

import rx.Subscription;

public class PicturePresenter implements PictureContact.Presenter {

    private Context mContext;
    private PictureContact.View mView;
    private Subscription mSubscription;

    public PicturePresenter(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(PictureContact.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        unsubscribe();
    }

    /**
     * 按文件夹分组的图片：先setData，再dimissDialog
     */
    @Override
    public void getData() {
        if (mView == null) {
            return;
        }
        // Cancels any earlier load before a new one starts.
        unsubscribe();
        mView.showDialog();
        mSubscription = CategoryManager.getInstance(mContext).getPictureList()
                .subscribe(imageFolders -> {
                    // The view may detach before the result arrives.
                    if (mView != null) {
                        mView.setData(imageFolders);
                        mView.dimissDialog();
                    }
                }, Throwable::printStackTrace);
    }

    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
