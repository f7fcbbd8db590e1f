/*
 * Loads the installed apps for the uninstall screen and passes package-removal events on to the
 * view. The constructor subscribes to PackageEvent on the RxBus and forwards only "remove" events
 * to the view's removeItem. getData shows the view's progress dialog, fetches app info through
 * AppUtil, sorts it by size with the largest first, drops this app's own package, and hands the
 * list to the view. Both subscriptions share one CompositeSubscription, which detachView
 * unsubscribes and discards. The event handler and the success path use mView directly, so the
 * view has to be attached before either of them runs.
 */
package com.seltetix.clear.ui.deep_clean.app_uninstall;

import android.content.Context;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.qualalia.filemanager.bean.AppInfo;
import com.qualalia.filemanager.event.PackageEvent;
import com.qualalia.filemanager.ui.appmanager.AppManagerContact;
import com.qualalia.filemanager.util.AppUtil;
import com.qualalia.filemanager.util.RxBus.RxBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class AppManagerPresenter implements AppManagerContact.Presenter {

    private AppManagerContact.View mView;
    private Context mContext;
    private CompositeSubscription mCompositeSubscription;

    /**
     * The event subscription starts here, at construction, before any view is attached.
     */
    public AppManagerPresenter(Context c) {
        mContext = c;
        mCompositeSubscription = new CompositeSubscription();
        mCompositeSubscription.add(RxBus.getDefault().IoToUiObservable(PackageEvent.class)
                .subscribe(new Action1<PackageEvent>() {
                    @Override
                    public void call(PackageEvent packageEvent) {
                        // Events in any state other than "remove" are ignored.
                        if (packageEvent.getState().equals("remove")) {
                            mView.removeItem(packageEvent.getPackageName());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    @Override
    public void attachView(AppManagerContact.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // After this, getData does nothing because mView is null, and the composite is dropped so
        // it cannot be reused.
        mView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeSubscription = null;
    }

    @Override
    public void getData() {
        if (mView != null) {
            mView.showDialog();
            Subscription subscription = AppUtil.getInstalledAppInfoUsingObservable(mContext, true)
                    .subscribe(new Action1<List<AppInfo>>() {
                        @Override
                        public void call(List<AppInfo> apps) {
                            // Sorting happens before the hand-off so the list shows the biggest
                            // apps first.
                            sort(apps);
                            removeSelfApp(apps);
                            mView.setData(apps);
                            mView.dismissDialog();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            if (mView != null) {
                                mView.dismissDialog();
                            }
                        }
                    });
            // This guard is needed because detachView sets the composite to null.
            if (mCompositeSubscription != null) {
                mCompositeSubscription.add(subscription);
            }
        }
    }

    /**
     * Compares every entry with this app's own package name; an exception on one entry is printed
     * and the loop moves on.
     */
    private void removeSelfApp(List<AppInfo> appInfos) {
        for (int i = 0; i < appInfos.size(); i++) {
            try {
                if ( appInfos.get(i).getPackageName().equals(AppUtils.getAppPackageName(mContext))) {
                    LogUtils.e("baoming",appInfos.get(i).getPackageName());
                    appInfos.remove(i);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * 根据app占用空间大小排序
     *
     * @param appInfos 应用信息集合
     */
    private void sort(List<AppInfo> appInfos) {
        Collections.sort(appInfos, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a1, AppInfo a2) {
                // Swapping the arguments to Long.compare gives descending order, so sizes 3, 9, 5
                // become 9, 5, 3 without the overflow risk of subtracting.
                return Long.compare(a2.getSize(), a1.getSize());
            }
        });
    }

}
