package com.seltetix.clear.uitl.advert;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the app's wrapper of the GDT (Tencent union) ad SDK, which no registry serves. It
 * shows no ad: every load answers error(...) on the main thread through AdvertUtilsCsj.Showed, so
 * AdManager tries its spare and then lets the caller go on.
 */
public class AdvertUtilsGdt {

    public AdvertUtilsGdt() {
    }

    /**
     * 开屏广告，skipView为跳过按钮
     */
    public void showSplAd(Activity activity, FrameLayout frameLayout, TextView skipView, String adId, AdvertUtilsCsj.Showed showed) {
        AdvertUtilsCsj.noAd(showed);
    }

    /**
     * 模板广告，宽高单位dp
     */
    public void LoadNativeExpressAd(Context context, String adId, FrameLayout frameLayout, int width, int height, AdvertUtilsCsj.Showed showed) {
        AdvertUtilsCsj.noAd(showed);
    }

    /**
     * 激励视频广告
     */
    public void getRewardVideo(Activity activity, String adId, AdvertUtilsCsj.Showed showed) {
        AdvertUtilsCsj.noAd(showed);
    }

    /**
     * 全屏视频广告
     */
    public void loadFullVideoAd(String adId, Activity activity, AdvertUtilsCsj.Showed showed) {
        AdvertUtilsCsj.noAd(showed);
    }
}
