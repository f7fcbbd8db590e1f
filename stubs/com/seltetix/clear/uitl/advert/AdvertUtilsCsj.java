package com.seltetix.clear.uitl.advert;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for the app's wrapper of the CSJ/Pangle ad SDK, which no registry serves. It shows no
 * ad: every load answers error(...) on the main thread, as the SDK reports a failed load, so
 * AdManager tries its spare and then lets the caller go on (splash → MainActivity, full/reward
 * video → close()). Feeds, insert and tips ads leave their frame empty.
 */
public class AdvertUtilsCsj {

    static final String NO_AD = "无广告：未接入广告网络";

    public AdvertUtilsCsj(Context context) {
    }

    /**
     * 开屏广告
     */
    public void showSplAd(Activity activity, String adId, FrameLayout frameLayout, Showed showed) {
        noAd(showed);
    }

    /**
     * 信息流模板广告，宽高单位dp
     */
    public void LoadNativeExpressAd(String adId, FrameLayout frameLayout, int expressViewWidth, int expressViewHeight, Showed showed) {
        noAd(showed);
    }

    public void LoadNativeExpressAd(String adId, FrameLayout frameLayout, int expressViewWidth, float expressViewHeight, Showed showed) {
        noAd(showed);
    }

    /**
     * 激励视频广告
     */
    public void loadRewardedAd(Activity activity, String adId, Showed showed) {
        noAd(showed);
    }

    /**
     * 全屏视频广告
     */
    public void loadFullVideoAd(String adId, Activity activity, Showed showed) {
        noAd(showed);
    }

    /**
     * 广告加载失败的回调在主线程发出，与广告SDK一致
     */
    static void noAd(final Showed showed) {
        if (showed == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showed.error(NO_AD);
            }
        });
    }

    /**
     * 广告回调
     */
    public interface Showed {
        /**
         * 广告已展示（激励视频为是否发放奖励）
         */
        void showed(boolean isShowed);

        /**
         * 广告加载或展示失败
         */
        void error(String msg);

        /**
         * 广告关闭或跳过
         */
        void close();
    }
}
