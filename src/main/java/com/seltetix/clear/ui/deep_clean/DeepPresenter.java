/*
 * Computes the storage used by each file category and sends formatted sizes to a DeepContact.View.
 * getData requests picture, music, video, document and zip lists from the CategoryManager
 * singleton, sums file or item sizes as each list emits, and also reads the installed app size
 * directly. The constructor subscribes to RxBus TypeEvent, RefreshEvent and PackageEvent streams,
 * and every subscription goes into one CompositeSubscription that detachView cancels. attachView
 * must run before getData or any bus event, because mView is used without a null check.
 */
package com.seltetix.clear.ui.deep_clean;

import android.content.Context;

import com.blankj.utilcode.utils.FileUtils;
import com.qualalia.filemanager.bean.ImageFolder;
import com.qualalia.filemanager.bean.Music;
import com.qualalia.filemanager.event.PackageEvent;
import com.qualalia.filemanager.event.RefreshEvent;
import com.qualalia.filemanager.event.TypeEvent;
import com.qualalia.filemanager.manager.CategoryManager;
import com.qualalia.filemanager.util.AppUtil;
import com.qualalia.filemanager.util.FileUtil;
import com.qualalia.filemanager.util.FormatUtil;
import com.qualalia.filemanager.util.RxBus.RxBus;
import com.qualalia.filemanager.util.StorageUtil;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class DeepPresenter implements DeepContact.Presenter {
    /**
     * Keys of hashMap, one per category.
     */
    public static String PICKEY = "pic";
    public static String APPKEY = "app";
    public static String VIDEOKEY = "video";
    public static String AODIOKEY = "aodio";
    public static String DOCKEY = "doc";
    public static String OTHERKEY = "other";
    private DeepContact.View mView;
    private Context mContext;
    /**
     * These totals and the flags in hashMap are read only by getSize.
     */
    private long appSize = 0;
    private long picSize = 0;
    private long audioSize = 0;
    private long videoSize = 0;
    private long docSize = 0;
    private long otherSize = 0;
    private CategoryManager mCategoryManager;
    /**
     * Every key is set to false in the constructor, so getSize never unboxes a null Boolean.
     */
    private HashMap<String, Boolean> hashMap;
    private CompositeSubscription mCompositeSubscription;
    private String path_camera = "/storage/emulated/0/DCIM/Camera";

    public DeepPresenter(Context context) {
        this.mContext = context;
        hashMap = new HashMap<>();
        hashMap.put(PICKEY, false);
        hashMap.put(APPKEY, false);
        hashMap.put(VIDEOKEY, false);
        hashMap.put(AODIOKEY, false);
        hashMap.put(DOCKEY, false);
        hashMap.put(OTHERKEY, false);
        mCompositeSubscription = new CompositeSubscription();
        mCategoryManager = CategoryManager.getInstance();

        // TypeEvent type 3 reruns getDatas, which refreshes the video, doc, zip and app sizes;
        // types 2 and 4 and any other value do nothing.
        mCompositeSubscription.add(RxBus.getDefault().IoToUiObservable(TypeEvent.class)
                .map(TypeEvent::getType)
                .subscribe(type -> {
                    switch (type) {
                        case 4:
                            break;
                        case 3:
                            getDatas();
                            break;
                        case 2:
                            break;
                    }
                }, Throwable::printStackTrace));

        // A RefreshEvent is handed to the view, whose reFresh rescans and then calls getData back.
        mCompositeSubscription.add(RxBus.getDefault().IoToUiObservable(RefreshEvent.class)
                .subscribe(event -> mView.reFresh(), Throwable::printStackTrace));

        mCompositeSubscription.add(RxBus.getDefault().IoToUiObservable(PackageEvent.class)
                .subscribe(event -> {
                    // Only the remove state recomputes the app size; other states are ignored.
                    if (event.getState().equals("remove")) {
                        getApkSize();
                    }
                }, Throwable::printStackTrace));


    }

    /**
     * Each list query is a separate subscription whose result updates its own view field, so the
     * results can arrive in any order; the app size is computed synchronously here.
     */
    private void getDatas() {

        mCompositeSubscription.add(mCategoryManager.getVideoList().subscribe(filePaths -> getVideoSize(filePaths), Throwable::printStackTrace));
        mCompositeSubscription.add(mCategoryManager.getDocList().subscribe(filePaths -> {
            getDocSize(filePaths);
        }, Throwable::printStackTrace));
        mCompositeSubscription.add(mCategoryManager.getZipList().subscribe(filePaths -> {
            getZipSize(filePaths);
        }, Throwable::printStackTrace));
        getApkSize();
    }

    /**
     * 已安装应用占用大小
     */
    private void getApkSize() {
        long size = AppUtil.getAppsSize(mContext);
        mView.setAppSize(FileUtil.formatCalculatedSize(size));
    }

    /**
     * Zip file sizes fill the view's other slot. Example: lengths of 1,000, 2,500 and 500 add up
     * to 4,000 before formatting, and an empty list formats zero.
     */
    private void getZipSize(ArrayList<String> filePaths) {
        long size = 0;
        for (String path : filePaths) {
            size += FileUtils.getFileLength(path);
        }

        mView.setOtherSize(FileUtil.formatCalculatedSize(size));

    }

    private void getDocSize(ArrayList<String> filePaths) {
        long size = 0;

        for (String path : filePaths) {
            size += FileUtils.getFileLength(path);
        }
        mView.setDocSize(FileUtil.formatCalculatedSize(size));

    }

    private void getVideoSize( ArrayList<String> filePaths) {
        long size = 0;

        for (String path : filePaths) {
            size += FileUtils.getFileLength(path);

        }

        mView.setVideoSize(FileUtil.formatCalculatedSize(size));

    }

    /**
     * Subscribes to the given music observable and sums its items when it emits.
     */
    private void getAodioSize(Observable<ArrayList<Music>> arrayListObservable) {
        mCompositeSubscription.add(arrayListObservable.subscribe(musics -> getAodioSize2(musics), Throwable::printStackTrace));
    }

    private void getAodioSize2(ArrayList<Music> musics) {
        long size = 0;

        for (Music music : musics) {
            size += music.getSize();
        }
        mView.setAudioSize(FileUtil.formatCalculatedSize(size));
    }


    @Override
    public void getData() {
        mView.showDialog();
        // Picture size is the sum of each folder's size, formatted with FormatUtil rather than
        // FileUtil.
        mCompositeSubscription.add(mCategoryManager.getPictureList().subscribe(imageFolders -> mView.setPicSize(getPiceSize(imageFolders)), Throwable::printStackTrace));

        // The emitted list is not read here; a fresh getMusicList() observable is passed to
        // getAodioSize, and its emission is what gets summed.
        mCompositeSubscription.add(mCategoryManager.getMusicList().subscribe(musics -> getAodioSize(mCategoryManager.getMusicList()), Throwable::printStackTrace));
        getDatas();
    }

    private String getPiceSize(ArrayList<ImageFolder> imageFolders) {
        long size = 0;
        ArrayList<String> paths = new ArrayList<>();
        for (ImageFolder folder : imageFolders) {
            size += folder.getSize();
        }

        return FormatUtil.formatFileSize(size).toFullString();
    }

    /**
     * Sends an array ordered other, doc, audio, video, pic, app to setStorageInfo, but only once
     * all six flags in hashMap are true.
     */
    private void getSize() {
        if (hashMap.get(PICKEY) && hashMap.get(APPKEY) && hashMap.get(VIDEOKEY) && hashMap.get(DOCKEY) && hashMap.get(OTHERKEY) && hashMap.get(AODIOKEY)) {

            long mTotal = StorageUtil.getSDCardInfo(mContext).mTotal;
            double t = 100;

            double pic = picSize / mTotal * t;
            double app = appSize / mTotal * t;
            double video = videoSize / mTotal * t;
            double audio = audioSize / mTotal * t;
            double doc = docSize / mTotal * t;
            double other = otherSize / mTotal * t;


            mView.setStorageInfo(new double[]{other, doc, audio, video, pic, app});
        }
    }

    @Override
    public void attachView(DeepContact.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        // Nulls the view, cancels every pending subscription and then drops the composite; after
        // this, getData has no composite to add to, so use a new presenter instead of attaching
        // this one again.
        mView = null;
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeSubscription = null;
    }
}
