/*
 * Loads the video, document or archive list chosen by setIndex from CategoryManager and shows it
 * between showDialog and dimissDialog. A RefreshEvent, posted after deletes, reloads the current
 * category and then reports deleteSucceed. Every subscription sits in one CompositeSubscription
 * that detachView unsubscribes.
 */
package com.qualalia.filemanager.ui.category.categorybottom;

import android.content.Context;

import com.qualalia.filemanager.event.RefreshEvent;
import com.qualalia.filemanager.manager.CategoryManager;
import com.qualalia.filemanager.util.RxBus.RxBus;

import java.util.ArrayList;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class CategoryBottomPresenter implements CategoryBottomContact.Presenter {

    /**
     * These values match the indices in the contract; any other index makes getData return without
     * loading.
     */
    public static final int INDEX_VIDEO = 2;
    public static final int INDEX_DOC = 4;
    public static final int INDEX_ZIP = 5;

    private Context mContext;
    private CategoryBottomContact.View mView;
    /**
     * -1 means no category has been chosen yet, so refresh events are ignored until setIndex.
     */
    private int mIndex = -1;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public CategoryBottomPresenter(Context context) {
        mContext = context;
        // 删除完成后重新读取列表
        mCompositeSubscription.add(RxBus.getDefault().IoToUiObservable(RefreshEvent.class)
                .subscribe(refreshEvent -> {
                    if (mView != null && mIndex != -1) {
                        getData(true);
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void attachView(CategoryBottomContact.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        // An unsubscribed CompositeSubscription also unsubscribes anything added to it later, so
        // after this the presenter gets no more events or results.
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void setIndex(int index) {
        mIndex = index;
        getData(false);
    }

    private void getData(boolean afterDelete) {
        Observable<ArrayList<String>> observable;
        CategoryManager manager = CategoryManager.getInstance(mContext);
        switch (mIndex) {
            case INDEX_VIDEO:
                observable = manager.getVideoList();
                break;
            case INDEX_DOC:
                observable = manager.getDocList();
                break;
            case INDEX_ZIP:
                observable = manager.getZipList();
                break;
            // An unknown index returns before any dialog is shown.
            default:
                return;
        }
        if (mView == null) {
            return;
        }
        mView.showDialog();
        mCompositeSubscription.add(observable.subscribe(list -> {
            // The view may detach before the result arrives.
            if (mView != null) {
                mView.setData(list);
                mView.dimissDialog();
                if (afterDelete) {
                    mView.deleteSucceed();
                }
            }
        }, Throwable::printStackTrace));
    }
}
