/*
 * Drives the debris scan with two tasks that must both end before the view's finishScan runs. Task
 * 1 loads installed apps, puts their icons on the image views, and reveals one per second. Task 2
 * takes a debris count from preferences, or draws a random one on a fresh run, counts up to it in
 * steps of 50, and reports a byte size derived from it. The ScannerDone callback records each
 * task's end and calls finishDone once both have reported. saveClearTime marks a finished clear,
 * so the next scan draws a new count.
 */
package com.seltetix.clear.ui.deep_clean.debris;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.qualalia.filemanager.bean.AppInfo;
import com.qualalia.filemanager.util.AppUtil;
import com.qualalia.filemanager.util.FormatUtil;
import com.seltetix.clear.uitl.MspUtils;
import com.seltetix.clear.uitl.Sp;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DebrisPresenter implements DebrisStact.DebrisPresenter {

    private Activity context;
    private DebrisStact.DebrisView view;

    /**
     * Two threads, so the count-up and the icon reveal run side by side.
     */
    private ExecutorService service;


    private List<ImageView> imageViews;
    List<AppInfo> appInfos;
    /**
     * Count from preferences or freshly drawn in addDebrise; getSize hands it to the clear screen.
     */
    int debrisCount = 0;
    ScannerDone scannerDone;
    /**
     * Done flags for task 1 and task 2, set to 1 inside the synchronized finish.
     */
    int sThread1 = 0;
    int sThread2 = 0;

    private long mMb = 0;
    /**
     * Random value from 1000 to 3999, set in the constructor.
     */
    int scanerTime;

    /**
     * Preference key for the last clear time, which ActivityDebrisMain.startAct reads.
     */
    public static String DEBRISE_TIME = "debrise_time";
    /**
     * Preference key for the stored debris count; 0 means never stored, and -1 means reset by
     * saveClearTime.
     */
    public static String DEBRISE_NUMBER = "debrise_number";

    private ObjectAnimator mAlphaAnimation;
    private Random random;
    public DebrisPresenter(Activity context) {
        this.context = context;
        service = Executors.newFixedThreadPool(2);
        scannerDone = new ScannerDone() {
            @Override
            public synchronized void finish(int index) {
                if (index == 1) {
                    sThread1 = 1;
                } else {
                    sThread2 = 1;
                }
                if (sThread1 == 1 && sThread2 == 1) {
                    finishDone();
                }
            }
        };
        random = new Random();
        scanerTime = random.nextInt(3000) + 1000;
    }

    @Override
    public void ScannerFile() {

        // Installed apps load asynchronously. Load errors are printed and task 1 reports done.
        AppUtil.getInstalledAppInfoUsingObservable(context, true).subscribe(appInfos1 -> {

            // On success, task 1 continues in getApps, which reports done after revealing the
            // icons.
            appInfos = appInfos1;
            getApps(appInfos);

        }, throwable -> {
            throwable.printStackTrace();
            if (scannerDone != null) {
                scannerDone.finish(1);
            }
        });

        service.execute(new Runnable() {
            @Override
            public void run() {
                addDebrise();
            }
        });
    }

    public int getSize() {
        return debrisCount;
    }

    public long getmMb() {
        return mMb;
    }

    private void addDebrise() {
        // A stored 0 or -1 draws a new count from 12000 to 34999 and saves it, so scans before the
        // next clear reuse the same number.
        debrisCount = Sp.getSp(context).getInt(DEBRISE_NUMBER, 0);
        boolean notScan = debrisCount == 0;
        if (notScan |debrisCount==-1) {
            debrisCount = random.nextInt(23000) + 12000;
            Sp.getSp(context).putInt(DEBRISE_NUMBER, debrisCount);
        }
        // One MiB per ten debris, with integer division first. For example, 20000 gives 2000 ×
        // 1048576 = 2,097,152,000 bytes, and 12345 gives 1234 MiB.
        mMb = (debrisCount / 10L) * 1024 * 1024;
        long sendSize = 0;
        try {
            // Adds 50 every 20 ms and clamps the last step to the count. For example, 12030 is
            // reached as 12000, then 12030.
            while (sendSize < debrisCount) {
                sendSize = sendSize + 50;
                if (sendSize > debrisCount) {
                    sendSize = debrisCount;
                }
                Thread.sleep(20);
                setSize(sendSize);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (view != null) {
            delayedPostData(mMb);
        }
        // Task 2 reports done even when the count-up was interrupted.
        if (scannerDone != null) {
            scannerDone.finish(2);
        }
    }

    /**
     * The view check runs on the UI thread, so updates posted after detachView are dropped.
     */
    private void setSize(final long sendSize) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.scanner(sendSize);
                }
            }
        });
    }

    public void shuffleApps(List<AppInfo> list) {
        Collections.shuffle(list);
    }

    /**
     * Formats on the UI thread and checks view again there, because detachView may run before the
     * post executes. The view is cast to Activity, so it must be one.
     */
    private void delayedPostData(long mb) {


        if (view != null) {
            final long finalMb = mb;
            ((Activity) view).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FormatUtil.FileSize size = FormatUtil.formatFileSize(finalMb);
                    if (size != null && view != null) {
                        view.getAllSize(size);
                    }
                }
            });
        }
    }

    private void getApps(final List<AppInfo> appInfos) {
        MspUtils sp = Sp.getSp(context);
        int number = sp.getInt(DEBRISE_NUMBER, 0);
        boolean notScan = number == 0;
        // The list is shuffled only under the same fresh-count condition as addDebrise; otherwise
        // it keeps the order it arrived in.
        if (notScan|number==-1) {
            shuffleApps(appInfos);
        }
        // More than five apps are needed before icons are set, with app i going to icon i; with
        // fewer apps the icons keep their layout images.
        if (appInfos.size() > 5) {
            if (imageViews != null && imageViews.size() > 0) {
                for (int i = 0; i < imageViews.size(); i++) {
                    Drawable drawable = appInfos.get(i).getDrawable();
                    imageViews.get(i).setImageDrawable(drawable);
                }
            }
        }

        service.execute(new Runnable() {
            @Override
            public void run() {
                // Each second one icon is made visible and fades in. One second after the last,
                // task 1 reports done. Task 1 reports only when imageViews holds entries.
                if (imageViews != null && imageViews.size() > 0) {
                    int i;
                    for (i = 0; i < imageViews.size(); i++) {
                        try {
                            Thread.sleep(1000);
                            final int finalI = i;
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imageViews.get(finalI).setVisibility(View.VISIBLE);
                                    startGradientAlphaAnimator(imageViews.get(finalI));
                                }
                            });


                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (scannerDone != null) {
                        try {
                            Thread.sleep(1000);
                            scannerDone.finish(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void finishDone() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.finishScan();
                }
            }
        });
    }

    public void addViews(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    /**
     * Fades alpha from 0 to 1 linearly over 1000 ms; mAlphaAnimation keeps only the latest
     * animator.
     */
    private void startGradientAlphaAnimator(View view) {
        mAlphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        mAlphaAnimation.setDuration(1000);
        mAlphaAnimation.setRepeatCount(0);
        mAlphaAnimation.setStartDelay(0);
        mAlphaAnimation.setInterpolator(new LinearInterpolator());
        mAlphaAnimation.start();
    }

    /**
     * Saves the current time as the clear time and sets the count to -1, so the next scan draws a
     * fresh count.
     */
    public static void saveClearTime(Context context) {
        long time= System.currentTimeMillis();
        Sp.getSp(context).putLong(DEBRISE_TIME, time);
        Sp.getSp(context).putInt(DEBRISE_NUMBER, -1);

    }

    @Override
    public void attachView(DebrisStact.DebrisView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // shutdownNow interrupts the sleeping tasks. Any finishDone that follows finds view null
        // and skips finishScan.
        service.shutdownNow();
        view = null;
    }

    /**
     * Called by each scan task with 1 or 2 when it ends.
     */
    public interface ScannerDone {

        void finish(int index);
    }
}
