/*
 * Computes storage totals per file category for the deep-clean screen and pushes them to
 * DeepContact.View as formatted strings. getData requests the picture and music lists from
 * CategoryManager, then getDatas requests the video, document and zip lists and reads the app size
 * at once; each list is summed into one byte count. The constructor also subscribes to RxBus: a
 * TypeEvent of type 3 reloads video, documents, zips and apps, a RefreshEvent asks the view to
 * refresh, and a package "remove" event recomputes the app size. attachView must come before
 * getData or any event, since every result goes to mView; detachView cancels the collected
 * subscriptions.
 */
package com.seltetix.clear.ui.deep_clean.main;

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
import java.util.Iterator;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class DeepPresenter implements DeepContact.Presenter {
    private CategoryManager mCategoryManager;
    private Context mContext;
    private DeepContact.View mView;
    private CompositeSubscription mCompositeSubscription;
    private long appSize = 0;
    private long picSize = 0;
    private long audioSize = 0;
    private long videoSize = 0;
    private long docSize = 0;
    private long otherSize = 0;
    /**
     * Keys of the readiness map that getSize checks.
     */
    public static String PICKEY = "pic";
    public static String APPKEY = "app";
    public static String VIDEOKEY = "video";
    public static String AODIOKEY = "aodio";
    public static String DOCKEY = "doc";
    public static String OTHERKEY = "other";
    private String path_camera = "/storage/emulated/0/DCIM/Camera";

    /**
     * All six readiness flags start as false, and the RxBus subscriptions go into the composite so
     * detachView can cancel them together.
     */
    public DeepPresenter(Context context) {
        mContext = context;
        hashMap = new HashMap<>();
        hashMap.put(PICKEY, false);
        hashMap.put(APPKEY, false);
        hashMap.put(VIDEOKEY, false);
        hashMap.put(AODIOKEY, false);
        hashMap.put(DOCKEY, false);
        hashMap.put(OTHERKEY, false);
        mCompositeSubscription = new CompositeSubscription();
        mCategoryManager = CategoryManager.getInstance(context);
        mCompositeSubscription.add(RxBus.getDefault().IoToUiObservable(TypeEvent.class).map(TypeEvent::getType)
                .subscribe(integer -> {
                    // Only type 3 triggers a reload; every other event type is ignored.
                    switch (integer) {
                        case 3:
                            getDatas();
                            break;

                    }
                }, Throwable::printStackTrace));
        mCompositeSubscription.add(RxBus.getDefault().IoToUiObservable(RefreshEvent.class)
                .subscribe(refreshEvent -> mView.reFresh(), Throwable::printStackTrace));
        mCompositeSubscription.add(RxBus.getDefault().IoToUiObservable(PackageEvent.class)
                .subscribe(packageEvent -> {
                    // Only the "remove" state recomputes the app size; other package states are
                    // ignored.
                    if (packageEvent.getState().equals("remove")) {
                        getApkSize();
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * These three subscriptions join the composite so detachView cancels them; the app size is
     * computed on the calling thread.
     */
    private void getDatas() {
        mCompositeSubscription.add(mCategoryManager.getVideoList()
                .subscribe(videoList -> getVideoSize(videoList), Throwable::printStackTrace));
        mCompositeSubscription.add(mCategoryManager.getDocList()
                .subscribe(strings -> getDocSize(strings), Throwable::printStackTrace));
        mCompositeSubscription.add(mCategoryManager.getZipList()
                .subscribe(strings -> getZipSize(strings), Throwable::printStackTrace));
        getApkSize();
    }

    /**
     * Formats the total size of installed apps reported by AppUtil and shows it in the app tile.
     */
    private void getApkSize() {
        long appsSize = AppUtil.getAppsSize(mContext);
        mView.setAppSize(FileUtil.formatCalculatedSize(appsSize));
    }

    /**
     * Zip archives are reported as the "other" category. A negative sum is clamped to 0, so the
     * formatter never gets a negative size; an empty list also yields 0.
     */
    private void getZipSize(ArrayList<String> strings) {
        long zipSize = 0;
        for (String string : strings) {
            zipSize += FileUtils.getFileLength(string);
        }
        zipSize = zipSize < 0 ? 0 : zipSize;
        mView.setOtherSize(FileUtil.formatCalculatedSize(zipSize));
    }

    /**
     * Sums document file lengths with the same clamp-to-zero rule as getZipSize.
     */
    private void getDocSize(ArrayList<String> strings) {
        long docSize = 0;
        for (String string : strings) {
            docSize += FileUtils.getFileLength(string);
        }
        docSize = docSize < 0 ? 0 : docSize;
        mView.setDocSize(FileUtil.formatCalculatedSize(docSize));
    }

    /**
     * Sums video file lengths with the same clamp-to-zero rule as getZipSize.
     */
    private void getVideoSize(ArrayList<String> videoList) {
        long videoSize = 0;
        for (String item : videoList) {
          videoSize += FileUtils.getFileLength(item);
        }
        videoSize = videoSize < 0 ? 0 : videoSize;
        mView.setVideoSize(FileUtil.formatCalculatedSize(videoSize));
    }

    private void getAodioSize(Observable<ArrayList<Music>> musicList) {
        musicList.subscribe(
                musicList1 -> {
                    getAodioSize2(musicList1);

                });
    }

    /**
     * Sums the sizes stored on each Music entry, with no clamp; an empty list gives 0.
     */
    private void getAodioSize2(ArrayList<Music> musicList) {
        long audioSize = 0L;
        for (Music item : musicList) {
            audioSize = audioSize + item.getSize();

        }
        mView.setAudioSize(FileUtil.formatCalculatedSize(audioSize));
    }


    /**
     * Shows the dialog first, then starts the picture and music requests and the other categories;
     * results arrive in whatever order the observables emit, and each updates its own tile.
     */
    @Override
    public void getData() {
        mView.showDialog();
        // 图片
        mCategoryManager.getPictureList()
                .subscribe(
                        imageFolderList -> {
                            mView.setPicSize(getPiceSize(imageFolderList));
                        }, Throwable::printStackTrace);
        // 音频
        mCategoryManager.getMusicList()
                .subscribe(
                        musicList -> {
                            getAodioSize2(musicList);

                        }, Throwable::printStackTrace);
        getDatas();

    }

    /**
     * Adds up the folder sizes, not individual files, and formats the total with FormatUtil rather
     * than the FileUtil formatter used for the other categories.
     */
    private String getPiceSize(ArrayList<ImageFolder> picData) {
        ArrayList<String> photoList = new ArrayList<>();
        long folderSize = 0L;
        Iterator<ImageFolder> iterator = picData.iterator();
        while (iterator.hasNext()) {
            ImageFolder item = iterator.next();
            folderSize += item.getSize();

        }

        return FormatUtil.formatFileSize(folderSize).toFullString();
    }


    /**
     * One readiness flag per category key, all set to false in the constructor; getSize reads
     * them.
     */
    private HashMap<String, Boolean> hashMap;

    /**
     * Returns early unless all six flags are true; otherwise each category is expressed as a
     * percentage of the SD card total and sent in the order other, doc, audio, video, picture,
     * app.
     */
    private void getSize() {
        if (!hashMap.get(PICKEY) || !hashMap.get(APPKEY) ||
                !hashMap.get(VIDEOKEY) ||
                !hashMap.get(DOCKEY) || !hashMap.get(OTHERKEY) || !hashMap.get(AODIOKEY)) {
            return;

        }

        // 先说总量
        long total = StorageUtil.getSDCardInfo(mContext).mTotal;
        double picPercent = picSize / total * 100;
        double appPercent = appSize / total * 100;
        double videoPercent = videoSize / total * 100;
        double audoPercent = audioSize / total * 100;
        double docPercent = docSize / total * 100;
        double otherPercent = otherSize / total * 100;
        // 分别设置百分比
        double[] size = new double[]{otherPercent, docPercent, audoPercent, videoPercent, picPercent, appPercent};
        mView.setStorageInfo(size);
    }


    @Override
    public void attachView(DeepContact.View view) {
        mView = view;
    }

    /**
     * The view is cleared before unsubscribing; the composite is then null, so getData must not be
     * called after this.
     */
    @Override
    public void detachView() {
        mView = null;
        if (!mCompositeSubscription.isUnsubscribed())
            mCompositeSubscription.unsubscribe();
        mCompositeSubscription = null;
    }

}
