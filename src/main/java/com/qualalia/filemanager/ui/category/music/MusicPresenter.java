/*
 * Loads the music list from CategoryManager into the attached view and reloads it on every
 * RefreshEvent, then reports deleteSucceed. All subscriptions go into one CompositeSubscription
 * that is unsubscribed on detach.
 */
package com.qualalia.filemanager.ui.category.music;

import android.content.Context;

import com.qualalia.filemanager.event.RefreshEvent;
import com.qualalia.filemanager.manager.CategoryManager;
import com.qualalia.filemanager.util.RxBus.RxBus;

import rx.subscriptions.CompositeSubscription;

public class MusicPresenter implements MusicContact.Presenter {

    private Context mContext;
    private MusicContact.View mView;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public MusicPresenter(Context context) {
        mContext = context;
        // 删除完成后重新读取列表
        mCompositeSubscription.add(RxBus.getDefault().IoToUiObservable(RefreshEvent.class)
                .subscribe(refreshEvent -> getData(true), Throwable::printStackTrace));
    }

    @Override
    public void attachView(MusicContact.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
        mCompositeSubscription.unsubscribe();
    }

    @Override
    public void getData() {
        getData(false);
    }

    private void getData(boolean afterDelete) {
        // Nothing loads without a view, so no dialog is left open.
        if (mView == null) {
            return;
        }
        mView.showDialog();
        mCompositeSubscription.add(CategoryManager.getInstance(mContext).getMusicList()
                .subscribe(musics -> {
                    // The view may detach before the scan result arrives.
                    if (mView != null) {
                        mView.setData(musics);
                        mView.dimissDialog();
                        if (afterDelete) {
                            mView.deleteSucceed();
                        }
                    }
                }, Throwable::printStackTrace));
    }
}
