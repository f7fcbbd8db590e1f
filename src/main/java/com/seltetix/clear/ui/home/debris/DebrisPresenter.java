/*
 * Runs a timed scan screen. ScannerFile loads the installed apps to fill the attached image views,
 * and on a two-thread pool it waits a random 1–4 s. It then counts a stored or newly drawn number
 * up to its total in steps of 50, pushing each step to the view on the UI thread. Once counting
 * ends it reports the total as a formatted byte size and signals the end of the scan. The number
 * lives in shared preferences under DEBRISE_NUMBER, and saveClearTime sets it to -1 so the next
 * scan draws a fresh one. Call attachView and addViews before ScannerFile; detachView clears the
 * view and interrupts pending work.
 */
package com.seltetix.clear.ui.home.debris;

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
import com.seltetix.clear.uitl.Sp;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DebrisPresenter implements DebrisStact.DebrisPresenter {
    private DebrisStact.DebrisView view;
    private Activity context;
    /**
     * Two threads, so the counting loop and the icon reveal in getApps run at the same time.
     */
    private ExecutorService service;
    private List<ImageView> imageViews;
    private ObjectAnimator mAlphaAnimation;
    private static String DEBRISE_NUMBER = "debrise_number";
    public static String DEBRISE_TIME = "debrise_time";
    private Random random;
    /**
     * Random delay shared by the start of counting and the first icon reveal, so both begin
     * together.
     */
    int scanerTime;
    List<AppInfo> appInfos;

    public DebrisPresenter(Activity context) {
        this.context = context;
        service = Executors.newFixedThreadPool(2);
        random = new Random();
        // nextInt(3000) gives 0..2999, so the delay is 1000..3999 ms.
        scanerTime = random.nextInt(3000) + 1000;
    }

    @Override
    public void ScannerFile() {
        AppUtil.getInstalledAppInfoUsingObservable(context, true).subscribe(
                appInfos -> {
                    this.appInfos = appInfos;
                    getApps(appInfos);
                }, Throwable::printStackTrace);
        // Sleeps, then counts; an interrupt during the sleep from detachView skips counting
        // entirely.
        service.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(scanerTime);
                    addDebrise();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Written on the pool thread by addDebrise and read by getSize, so a reader may see the old
     * value until counting starts.
     */
    int der;

    public int getSize() {
        return der;
    }

    /**
     * Total in bytes: the count divided by ten, taken as megabytes.
     */
    private long mMb;

    public long getmMb() {
        return mMb;
    }

    private void addDebrise() {
        der = Sp.getSp(context).getInt(DEBRISE_NUMBER, 0);
        // 0 or -1 means no stored value (or cleared): generate a new random count
        if (der == 0 | der == -1) {
            // nextInt(23000) + 12000 gives 12000..34999; it is stored so repeated scans show the
            // same number until saveClearTime resets it.
            der = random.nextInt(23000) + 12000;
            Sp.getSp(context).putInt(DEBRISE_NUMBER, der);
        }
        long sendSize = 0;
        // Integer division drops the last digit, e.g. der = 12345 gives 1234 * 1048576 =
        // 1,293,942,784 bytes.
        mMb = (der / 10L) * 1024L * 1024L;
        try {
            // Steps of 50 every 20 ms with the last step clamped, e.g. der = 12030 takes 241 steps
            // (about 4.8 s) and ends exactly at 12030.
            while (sendSize < der) {
                sendSize += 50;
                if (sendSize > der) {
                    sendSize = der;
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
        finishDone();
    }

    private void setSize(long sendSize) {
        // Progress is posted to the UI thread, and view is checked inside the runnable because
        // detachView may clear it before the runnable runs.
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

    private void delayedPostData(long dSize) {
        if (view != null) {
            ((Activity) view).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FormatUtil.FileSize size = FormatUtil.formatFileSize(dSize);
                    // formatFileSize may return null, in which case nothing is shown.
                    if (size == null) {
                        return;
                    } else if (view == null) {
                        return;
                    }
                    view.getAllSize(size);
                }
            });
        }

    }

    private void getApps(List<AppInfo> appInfos) {
        int der = Sp.getSp(context).getInt(DEBRISE_NUMBER, 0);
        // Shuffles only when no count is stored, the same 0 or -1 test addDebrise uses to draw a
        // new count.
        if (der == 0 | der == -1) {
            shuffleApps(appInfos);
        }
        // Icons are filled by index, so there must be at least as many apps as image views.
        if (appInfos.size() > 5) {
            if (imageViews != null && imageViews.size() > 0) {
                for (int i = 0; i < imageViews.size(); i++) {
                    Drawable drawable = appInfos.get(i).getDrawable();
                    imageViews.get(i).setImageDrawable(drawable);
                }
            }
        }
        // Reveals one icon at a time with a fade-in: the first after scanerTime, then one per
        // second, e.g. three views with scanerTime 2000 appear at 2, 3 and 4 s.
        service.execute(new Runnable() {
            @Override
            public void run() {
                if (imageViews != null && imageViews.size() > 0) {
                    for (int i = 0; i < imageViews.size(); i++) {
                        try {
                            if (i == 0) {
                                Thread.sleep(scanerTime);
                            } else {
                                Thread.sleep(1000);
                            }
                            int finalI = i;
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imageViews.get(finalI).setVisibility(View.VISIBLE);
                                    startGradientAlphaAnimator(imageViews.get(finalI));
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // An interrupt from detachView stops revealing the remaining icons.
                            return;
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

    private void startGradientAlphaAnimator(View view) {
        // Each call replaces the field, so only the most recent animator is kept.
        mAlphaAnimation = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        mAlphaAnimation.setDuration(1000);
        mAlphaAnimation.setRepeatCount(0);
        mAlphaAnimation.setRepeatMode(ObjectAnimator.RESTART);

        mAlphaAnimation.setStartDelay(0);
//设置线性插值器

        mAlphaAnimation.setInterpolator(new LinearInterpolator());
//AnimatorDemo开始执行

        mAlphaAnimation.start();
    }

    /**
     * Records the current time and sets the count to -1, so the next scan draws a new count and
     * reshuffles the app icons.
     */
    public static void saveClearTime(Context context) {
        long time = System.currentTimeMillis();
        Sp.getSp(context).putLong(DEBRISE_TIME, time);
        Sp.getSp(context).putInt(DEBRISE_NUMBER, -1);
    }

    @Override
    public void attachView(DebrisStact.DebrisView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        // shutdownNow interrupts the sleeping workers, and the pool then rejects new tasks, so the
        // presenter cannot scan again after detaching.
        service.shutdownNow();
    }
}
