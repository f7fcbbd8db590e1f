/*
 * Fetches ad configuration through HttpCenter.getAdInfo and turns the first entry of each
 * placement (splash, feeds, tips, insert, two video kinds and video02) into a load on
 * AdvertUtilsCsj or AdvertUtilsGdt, picked by the entry's type "csj" or "gdt". Most placements
 * also read a spare entry, and a wrapping Showed retries with it at most once when the first load
 * reports an error. The static adBean caches a shared config that the icon, act, webview and
 * full-feeds helpers read, and isGoSpl records whether its last fetch succeeded. Ad sizes derive
 * from screen width in dp, and only width "1.78" with height "1" selects the taller slot.
 */
package com.seltetix.clear.uitl.advert;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.seltetix.clear.bean.AdConfigBean;
import com.seltetix.clear.bean.advert.AdBean;
import com.seltetix.clear.bean.advert.Adfeeds;
import com.seltetix.clear.bean.advert.AdfullVideo;
import com.seltetix.clear.bean.advert.AdinsertAD;
import com.seltetix.clear.bean.advert.Adstart;
import com.seltetix.clear.bean.advert.AdtipsAd;
import com.seltetix.clear.bean.advert.Advideo;
import com.seltetix.clear.bean.advert.Advideo02;
import com.seltetix.clear.http.api.HttpCenter;
import com.seltetix.clear.http.callback.DisposeDataListener;
import com.seltetix.clear.http.callback.OkHttpException;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.ImageUitls;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class AdManager {

    /**
     * Shared config cached by getAdData and getAdData2. While it is null, getIconAd, getAct and
     * getWebInfo return null and start a fetch instead of showing anything.
     */
    public static AdBean.ListBean adBean;

    /**
     * Set true on each successful getAdData or getAdData2 fetch and false on each failure. It
     * starts true, so it reads true before any fetch has finished.
     */
    public static boolean isGoSpl = true;

    /**
     * Compared as exact strings against the config's width and height. A value such as "1.780" or
     * " 1" does not match and falls back to the smaller height.
     */
    private static String WIDTH  = "1.78";
    private static String HEIGHT  = "1";

    /**
     * Heights in dp passed to LoadNativeExpressAd. 270 is used for the "1.78"/"1" pair on the
     * feeds and insert paths, and 120 in every other case.
     */
    private static int HEIGHT_270 = 270;
    private static int HEIGHT_200 = 200;
    private static int HEIGHT_120 = 120;

    /**
     * Shared generator read only by getVideoAd to choose between a reward video and a full-screen
     * video.
     */
    private static Random random = new Random();

    /**
     * Value of the config's adType that routes insert placements to the native express path with
     * spare fallback. Any other non-empty adType goes to getExAdData instead.
     */
    private static String EXPRESSAD="NativeExpressAd";

    /**
     * Type string for entries handled by AdvertUtilsCsj. It is compared with equals, so case must
     * match exactly.
     */
    private static final String AD_CSJ="csj";


    /**
     * Type string for AdvertUtilsGdt entries. An entry whose type matches neither constant loads
     * nothing in any of the real* methods and triggers no callback.
     */
    private static final String AD_GDT="gdt";

    private static volatile HashMap<String,List<AdvertUtilsCsj>> hash_csj = new HashMap<>();
    private static volatile HashMap<String,List<AdvertUtilsGdt>> hash_gdt = new HashMap<>();

    private static volatile List<AdvertUtilsCsj> list_csj=new ArrayList<>();
    private static volatile List<AdvertUtilsGdt> list_gdt=new ArrayList<>();

    private static int CSJ_ERROR=0;

    private static int GDT_ERROR=1;

    /**
     * The fetch runs only while adBean is null. Results land in adBean and isGoSpl only when the
     * listener runs, so a caller reading adBean straight after this call can still see null.
     */
    public static void getAdData(Context context){
        if (adBean == null) {
            HttpCenter.getAdInfo(context, AdBean.class, new DisposeDataListener<AdBean>() {
                @Override
                public void onSuccess(AdBean bean) {
                    // Stores bean.getList() rather than the whole response, which is why adBean is
                    // typed AdBean.ListBean.
                    adBean = bean.getList();
                    isGoSpl = true;
                    LogUtils.e("adhttp", "onSuccess:" + bean.getList().getStart().toString());
                }

                @Override
                public void onFailure(OkHttpException e) {
                    isGoSpl = false;
                    LogUtils.e("adhttp", "onFailure:" + e.getEmsg());
                }
            });
        }
    }

    /**
     * Like getAdData, but it reports to listener: onSuccess receives the fresh AdBean after a
     * fetch, or null when adBean is already cached. The listener must therefore treat null as
     * meaning the config is already loaded.
     */
    public static void getAdData2(Context context, DisposeDataListener listener){
        if (adBean == null) {
            HttpCenter.getAdInfo(context, AdBean.class, new DisposeDataListener<AdBean>() {
                @Override
                public void onSuccess(AdBean bean) {
                    adBean = bean.getList();
                    isGoSpl = true;
                    if (listener != null) {
                        listener.onSuccess(bean);
                    }
                    LogUtils.e("adhttp", "onSuccess:" + bean.getList().toString());
                }

                @Override
                public void onFailure(OkHttpException e) {
                    isGoSpl = false;
                    if (listener != null) {
                        listener.onFailure(e);
                    }
                    LogUtils.e("adhttp", "onFailure:" + e.getEmsg());
                }
            });
        } else {
            // On the cached path the callback fires right away with null instead of the cached
            // bean.
            if (listener != null) {
                listener.onSuccess(null);
            }
        }
    }

    /**
     * Fetches the splash config on every call without going through adBean, and hands a non-empty
     * start list to getSplAdData. An empty list or a failed request reports the same error message
     * to showed, which is called without a null check.
     */
    public static void getSplAd(Activity context, FrameLayout frameLayout, TextView textView, AdvertUtilsCsj.Showed showed){
        HttpCenter.getAdInfo(context, Adstart.class, new DisposeDataListener<Adstart>() {
            @Override
            public void onSuccess(Adstart adstart) {
                if (adstart!=null&&adstart.getList()!=null&&adstart.getList().getStart().size()>0){
                    getSplAdData(context,frameLayout,textView,showed,adstart);
                }else {
                    showed.error("获取开屏广告数据失败");
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                showed.error("获取开屏广告数据失败");
            }
        });
    }

    /**
     * Splash load with one fallback. The wrapper ignores showed() and routes close() through
     * closeAct. On the first error it retries with the spare, or reports the error when there is
     * no spare. Example: a csj primary fails and a gdt spare exists, so isRequest becomes true and
     * gdt loads. If gdt also fails, showed.error(e) reaches the caller.
     */
    private static void getSplAdData(Activity context, FrameLayout frameLayout, TextView textView, AdvertUtilsCsj.Showed showed, Adstart adstart) {

        AdConfigBean adConfigBean = adstart.getList().getStart().get(0);
        AdConfigBean spareConfigBean=null;
        if (adstart.getSpare()!=null&&adstart.getSpare().getStart()!=null&&adstart.getSpare().getStart().size()>0){
            spareConfigBean = adstart.getSpare().getStart().get(0);
        }

        // Copied into an effectively final local so the anonymous Showed can capture it.
        AdConfigBean finalAdConfigBean = spareConfigBean;
        realGetSpla(context, frameLayout, textView, new AdvertUtilsCsj.Showed() {
            // Per-request flag, set before the retry so that an error from the spare goes to the
            // caller instead of starting another retry.
            boolean isRequest=false;
            @Override
            public void showed(boolean isShowed) {
            }

            @Override
            public void error(String e) {
                if (isRequest){
                    showed.error(e);
                }else {
                    if (finalAdConfigBean != null) {
                        isRequest=true;
                        realGetSpla(context,frameLayout,textView,this, finalAdConfigBean);
                    }else {
                        showed.error(e);
                    }
                }
            }

            @Override
            public void close() {
                closeAct(showed);
            }
        }, adConfigBean);
    }

    /**
     * Dispatches on type. A missing config, type or adId reports error "null", which the
     * getSplAdData wrapper treats like any load failure, so the spare is tried.
     */
    private static void realGetSpla(Activity activity, FrameLayout frameLayout, TextView textView, AdvertUtilsCsj.Showed showed, AdConfigBean adConfigBean) {
        if (adConfigBean!=null&&!StringUtils.isEmpty(adConfigBean.getType())){
            if (adConfigBean.getConfig() != null&&!StringUtils.isEmpty(adConfigBean.getConfig().getAdId())){
                if (AD_CSJ.equals(adConfigBean.getType())) {
                    LogUtils.e("kaipiing","csj");
                    // Only the csj branch hides textView here. The gdt branch receives the view as
                    // an argument instead.
                    textView.setVisibility(View.INVISIBLE);
                    AdvertUtilsCsj advertUtilsCsj = new AdvertUtilsCsj(activity);
                    advertUtilsCsj.showSplAd(activity,adConfigBean.getConfig().getAdId(),frameLayout,showed);
                    addCsj(activity,advertUtilsCsj);
                }else if (AD_GDT.equals(adConfigBean.getType())){
                    LogUtils.e("kaipiing","gdt");
                    AdvertUtilsGdt advertUtilsGdt = new AdvertUtilsGdt();
                    advertUtilsGdt.showSplAd(activity,frameLayout,textView,adConfigBean.getConfig().getAdId(),showed);
                    addGdt(activity,advertUtilsGdt);
                }
            }else {
                showed.error("null");
            }
        }else {
            showed.error("null");
        }
    }

    /**
     * Fetches the feeds config and loads the ad into frameLayout. Failed requests and empty lists
     * are dropped without any callback to the caller.
     */
    public static void getFeedsAd(Context context,FrameLayout frameLayout){
        HttpCenter.getAdInfo(context, Adfeeds.class, new DisposeDataListener<Adfeeds>() {
            @Override
            public void onSuccess(Adfeeds adfeeds) {
                if (adfeeds!=null&&adfeeds.getList()!=null&&adfeeds.getList().getFeeds().size()>0){
                    getFeedsAdData(context, frameLayout,adfeeds);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {

            }
        });
    }

    /**
     * The wrapper acts only on error. The first error reloads the spare into the same frameLayout
     * when a spare exists, and later errors and close are ignored.
     */
    private static void getFeedsAdData(Context context, FrameLayout frameLayout, Adfeeds adfeeds) {

        AdConfigBean adConfigBean = adfeeds.getList().getFeeds().get(0);
        AdConfigBean spareConfigBean=null;
        if (adfeeds.getSpare()!=null&&adfeeds.getSpare().getFeeds()!=null&&adfeeds.getSpare().getFeeds().size()>0){
            spareConfigBean=adfeeds.getSpare().getFeeds().get(0);
        }

        AdConfigBean finalAdConfigBean = spareConfigBean;
        realGetFeeds(context, frameLayout, adConfigBean, new AdvertUtilsCsj.Showed() {
            boolean isRequest=false;
            @Override
            public void showed(boolean isShowed) {
            }

            @Override
            public void error(String e) {
                if (!isRequest&& finalAdConfigBean !=null){
                    isRequest=true;
                    realGetFeeds(context,frameLayout, finalAdConfigBean,this);
                }
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * csj needs a non-empty adId, while gdt needs only a non-null config. Entries that fail these
     * checks return without calling showed, so no spare fallback runs for them.
     */
    private static void realGetFeeds(Context context,FrameLayout frameLayout, AdConfigBean adConfigBean, AdvertUtilsCsj.Showed showed) {
        if (adConfigBean!=null&&!StringUtils.isEmpty(adConfigBean.getType())){
            if (AD_CSJ.equals(adConfigBean.getType())&&adConfigBean.getConfig()!=null&&!StringUtils.isEmpty(adConfigBean.getConfig().getAdId())){
                setScjAd(context,frameLayout,adConfigBean, showed);
            }else if (AD_GDT.equals(adConfigBean.getType())&&adConfigBean.getConfig()!=null){
                setGdtAd(context,frameLayout,adConfigBean, showed);
            }
        }
    }

    /**
     * Reads the first tipsAd entry, validates it the same way realGetFeeds does, and picks
     * setScjAd2 or setGdtAd2. Each of those re-reads the entry and its spare from adtipsAd.
     */
    public static void gettTipsAdData(Context context, FrameLayout frameLayout){
        HttpCenter.getAdInfo(context, AdtipsAd.class, new DisposeDataListener<AdtipsAd>() {
            @Override
            public void onSuccess(AdtipsAd adtipsAd) {
                if (adtipsAd!=null&&adtipsAd.getList()!=null&&adtipsAd.getList().getTipsAd().size()>0){
                    AdConfigBean adConfigBean = adtipsAd.getList().getTipsAd().get(0);
                    if (adConfigBean!=null&&!StringUtils.isEmpty(adConfigBean.getType())){
                        if (AD_CSJ.equals(adConfigBean.getType())&&adConfigBean.getConfig()!=null&&!StringUtils.isEmpty(adConfigBean.getConfig().getAdId())){
                            setScjAd2(context,frameLayout,adtipsAd);
                        }else if (AD_GDT.equals(adConfigBean.getType())&&adConfigBean.getConfig()!=null){
                            setGdtAd2(context,frameLayout,adtipsAd);
                        }
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException e) {

            }
        });
    }

    /**
     * Reads the cached adBean directly with no network call and passes a null showed, so no spare
     * retry happens here. adBean must already be loaded and hold at least one fullFeeds entry.
     */
    public static void getullFeedsAdData(Context context, FrameLayout frameLayout){
        AdConfigBean adConfigBean = adBean.getFullFeeds().get(0);
        if (adConfigBean!=null&&!StringUtils.isEmpty(adConfigBean.getType())){
            if (AD_CSJ.equals(adConfigBean.getType())&&adConfigBean.getConfig()!=null&&!StringUtils.isEmpty(adConfigBean.getConfig().getAdId())){
                setScjAd(context,frameLayout,adConfigBean, null);
            }else if (AD_GDT.equals(adConfigBean.getType())&&adConfigBean.getConfig()!=null){
                setGdtAd(context,frameLayout,adConfigBean, null);
            }
        }
    }

    /**
     * Loads a csj native express ad at the full screen width in dp. Example: width "1.78" with
     * height "1" gives (widthDp, 270), while width "1.5" gives (widthDp, 120).
     */
    private static void setScjAd(Context context,FrameLayout frameLayout, AdConfigBean adConfigBean, AdvertUtilsCsj.Showed showed){

        // Reads width and height without checking getConfig() for null, because every caller has
        // already checked that config is present.
        String adHeight = adConfigBean.getConfig().getHeight();
        String adWidth = adConfigBean.getConfig().getWidth();

        if (!StringUtils.isEmpty(adHeight)&&!StringUtils.isEmpty(adWidth)&&HEIGHT.equals(adHeight)&&WIDTH.equals(adWidth)){
            AdvertUtilsCsj advertUtilsCsj = new AdvertUtilsCsj(context);
            advertUtilsCsj.LoadNativeExpressAd(adConfigBean.getConfig().getAdId(),frameLayout,getScreenWidthDp(context),HEIGHT_270,showed);
            addCsj(context,advertUtilsCsj);
        }else {
            AdvertUtilsCsj advertUtilsCsj = new AdvertUtilsCsj(context);
            advertUtilsCsj.LoadNativeExpressAd(adConfigBean.getConfig().getAdId(),frameLayout,getScreenWidthDp(context),HEIGHT_120,showed);
            addCsj(context,advertUtilsCsj);
        }
    }

    /**
     * Uses the same height rule as setScjAd, but passes the caller's weight as the width instead
     * of the screen width in dp.
     */
    private static void setScjAdWithWeight(Context context,FrameLayout frameLayout, AdConfigBean adConfigBean,int weight, AdvertUtilsCsj.Showed showed){
        String adHeight = adConfigBean.getConfig().getHeight();
        String adWidth = adConfigBean.getConfig().getWidth();

        if (!StringUtils.isEmpty(adHeight)&&!StringUtils.isEmpty(adWidth)&&HEIGHT.equals(adHeight)&&WIDTH.equals(adWidth)){
            AdvertUtilsCsj advertUtilsCsj = new AdvertUtilsCsj(context);
            advertUtilsCsj.LoadNativeExpressAd(adConfigBean.getConfig().getAdId(),frameLayout,weight,HEIGHT_270,showed);
            addCsj(context,advertUtilsCsj);
        }else {
            AdvertUtilsCsj advertUtilsCsj = new AdvertUtilsCsj(context);
            advertUtilsCsj.LoadNativeExpressAd(adConfigBean.getConfig().getAdId(),frameLayout,weight,HEIGHT_120,showed);
            addCsj(context,advertUtilsCsj);
        }
    }

    /**
     * HEIGHT_270 is only a candidate here. The int overload of realGetTips keeps it when adHeight/adWidth are
     * "1"/"1.78" and otherwise uses 120, so GDT sizing follows the same rule as setScjAd.
     */
    private static void setGdtAd(Context context,FrameLayout frameLayout,AdConfigBean adConfigBean, AdvertUtilsCsj.Showed showed){
        String adHeight = adConfigBean.getConfig().getHeight();
        String adWidth = adConfigBean.getConfig().getWidth();
        realGetTips(context, frameLayout, adConfigBean, adHeight, adWidth, new AdvertUtilsGdt(), getScreenWidthDp(context), HEIGHT_270, showed);
    }

    /**
     * Passes the caller's weight as the width. The height rule is the same as for setGdtAd.
     */
    private static void setGdtAdWithWeight(Context context,FrameLayout frameLayout,AdConfigBean adConfigBean,int weight, AdvertUtilsCsj.Showed showed){
        String adHeight = adConfigBean.getConfig().getHeight();
        String adWidth = adConfigBean.getConfig().getWidth();
        realGetTips(context, frameLayout, adConfigBean, adHeight, adWidth, new AdvertUtilsGdt(), weight, HEIGHT_270, showed);
    }


    /**
     * Returns the default display's width in pixels as a float. Unlike getScreenWidthDp, it needs
     * an Activity to reach the WindowManager.
     */
    public static float getScreenWidthPix(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;  // 屏幕宽度（像素）
    }

    /**
     * Tips sizing: the width is 90% of the screen width in dp, truncated to int, and the height is
     * 60% of that width as a float. Example: a 360 dp screen gives screenW 324 and screenH 194.4.
     * The float screenH selects the AdvertUtilsCsj overload of realGetTips.
     */
    private static void setScjAd2(Context context, FrameLayout frameLayout, AdtipsAd adtipsAd){
        AdConfigBean adConfigBean = adtipsAd.getList().getTipsAd().get(0);
        String adHeight = adConfigBean.getConfig().getHeight();
        String adWidth = adConfigBean.getConfig().getWidth();
        AdvertUtilsCsj advertUtilsCsj = new AdvertUtilsCsj(context);
        // Screen width is read in pixels and converted to dp before the 0.9 scale is applied.
        int screenW =(int)( AppUtils.px2dip(context,AppUtils.getScreenWidth(context))*0.9f);
        float screenH = screenW*0.6f;

        AdConfigBean spareConfigBean = null;
        if (adtipsAd.getSpare()!=null&&adtipsAd.getSpare().getTipsAd()!=null&&adtipsAd.getSpare().getTipsAd().size()>0){
            spareConfigBean = adtipsAd.getSpare().getTipsAd().get(0);
        }

        AdConfigBean finalAdConfigBean = spareConfigBean;
        // The spare retry reuses the primary's adHeight/adWidth, the sizes computed above and, for a csj
        // spare, this same AdvertUtilsCsj instance. The spare's own width and height are not read.
        realGetTips(context, frameLayout, adConfigBean, adHeight, adWidth, advertUtilsCsj, screenW, screenH, new AdvertUtilsCsj.Showed() {
            boolean isRequest=false;
            @Override
            public void showed(boolean isShowed) {
            }

            @Override
            public void error(String e) {
                // A retry needs the spare to carry a config. A spare without one means no retry
                // and nothing reported.
                if (!isRequest&& finalAdConfigBean !=null&&finalAdConfigBean.getConfig()!=null){
                    isRequest=true;
                    // A gdt spare needs the int overload, so screenH is truncated here, for
                    // example 194.4 to 194.
                    if (AD_GDT.equals(finalAdConfigBean.getType())){
                        realGetTips(context,frameLayout, finalAdConfigBean,adHeight,adWidth,new AdvertUtilsGdt(),screenW,(int) screenH,this);
                    }else {
                        realGetTips(context,frameLayout, finalAdConfigBean,adHeight,adWidth,advertUtilsCsj,screenW, screenH,this);
                    }
                }
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * When the primary's size strings are exactly "1.78"/"1", the computed screenW and screenH are
     * used. Otherwise the height drops to 120 while the width stays screenW. The load outcome goes
     * straight to the given showed.
     */
    private static void realGetTips(Context context, FrameLayout frameLayout, AdConfigBean adConfigBean, String adHeight, String adWidth, AdvertUtilsCsj advertUtilsCsj, int screenW, float screenH, AdvertUtilsCsj.Showed showed) {
        if (!StringUtils.isEmpty(adHeight)&&!StringUtils.isEmpty(adWidth)&&HEIGHT.equals(adHeight)&&WIDTH.equals(adWidth)){
            advertUtilsCsj.LoadNativeExpressAd(adConfigBean.getConfig().getAdId(),frameLayout,screenW,screenH,showed);
        }else {
            advertUtilsCsj.LoadNativeExpressAd(adConfigBean.getConfig().getAdId(),frameLayout,screenW,HEIGHT_120,showed);
        }
    }

    /**
     * Mirror of setScjAd2 for a gdt primary. Here screenH is an int computed with a double 0.6 and
     * then truncated, for example 324 gives 194.
     */
    private static void setGdtAd2(Context context, FrameLayout frameLayout, AdtipsAd adtipsAd){
        AdConfigBean adConfigBean = adtipsAd.getList().getTipsAd().get(0);
        String adHeight = adConfigBean.getConfig().getHeight();
        String adWidth = adConfigBean.getConfig().getWidth();
        AdvertUtilsGdt advertUtilsGdt = new AdvertUtilsGdt();
        int screenW =(int)( AppUtils.px2dip(context,AppUtils.getScreenWidth(context))*0.9f);
        int screenH = (int) (screenW*0.6);

        AdConfigBean spareConfigBean =null;
        if (adtipsAd.getSpare()!=null&&adtipsAd.getSpare().getTipsAd()!=null&&adtipsAd.getSpare().getTipsAd().size()>0){
            spareConfigBean=adtipsAd.getSpare().getTipsAd().get(0);
        }

        AdConfigBean finalAdConfigBean = spareConfigBean;
        realGetTips(context, frameLayout, adConfigBean, adHeight, adWidth, advertUtilsGdt, screenW, screenH, new AdvertUtilsCsj.Showed() {
            boolean isRequest=false;
            @Override
            public void showed(boolean isShowed) {
            }

            @Override
            public void error(String e) {
                if (!isRequest&& finalAdConfigBean !=null&&finalAdConfigBean.getConfig()!=null){
                    isRequest=true;
                    if (AD_CSJ.equals(finalAdConfigBean.getType())){
                        // A csj spare gets a fresh AdvertUtilsCsj and the float height
                        // screenW*0.6f, for example 194.4 for 324, which matches setScjAd2's
                        // sizing.
                        realGetTips(context,frameLayout, finalAdConfigBean,adHeight,adWidth,new AdvertUtilsCsj(context),screenW, screenW*0.6f,this);
                    }else {
                        realGetTips(context,frameLayout, finalAdConfigBean,adHeight,adWidth,advertUtilsGdt,screenW, screenH,this);
                    }
                }
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * Same size rule as the csj overload, but with int sizes, and context is passed through to
     * AdvertUtilsGdt.LoadNativeExpressAd. setGdtAd and setGdtAdWithWeight also reach this
     * overload.
     */
    private static void realGetTips(Context context, FrameLayout frameLayout, AdConfigBean adConfigBean, String adHeight, String adWidth, AdvertUtilsGdt advertUtilsGdt, int screenW, int screenH, AdvertUtilsCsj.Showed showed) {
        if (!StringUtils.isEmpty(adHeight)&&!StringUtils.isEmpty(adWidth)&&HEIGHT.equals(adHeight)&&WIDTH.equals(adWidth)){
            advertUtilsGdt.LoadNativeExpressAd(context,adConfigBean.getConfig().getAdId(),frameLayout,screenW,screenH,showed);
        }else {
            advertUtilsGdt.LoadNativeExpressAd(context,adConfigBean.getConfig().getAdId(),frameLayout,screenW,HEIGHT_120, showed);
        }
    }

    /**
     * nextInt(2) returns 0 or 1 with equal odds: 0 requests a reward video and 1 a full-screen
     * video. Both paths close the caller through closeAct when the fetch fails or returns an empty
     * list.
     */
    public static void getVideoAd(Activity activity, AdvertUtilsCsj.Showed showed){
        int i = random.nextInt(2);
        LogUtils.e("videoR",i+"");
        if (i==0){
            getRewardVideoAd(activity, showed);
        }else {
            getFullVideoAd(activity, showed);
        }
    }

    /**
     * Fetches the video config. An empty list or a failed request closes the caller rather than
     * reporting an error.
     */
    public static void getRewardVideoAd(Activity context,AdvertUtilsCsj.Showed showed){
        HttpCenter.getAdInfo(context, Advideo.class, new DisposeDataListener<Advideo>() {
            @Override
            public void onSuccess(Advideo advideo) {
                if (advideo!=null&&advideo.getList()!=null&&advideo.getList().getVideo().size()>0){
                    getVideoData(context,showed,advideo);
                }else {
                    closeAct(showed);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                closeAct(showed);
            }
        });
    }

    /**
     * On the first error the spare is tried, and with no spare the caller gets close(). An error
     * from the spare is forwarded as error(e), so the caller may see either close or error
     * depending on whether a spare existed.
     */
    private static void getVideoData(Activity context, AdvertUtilsCsj.Showed showed, Advideo advideo) {

        AdConfigBean adConfigBean = advideo.getList().getVideo().get(0);

        AdConfigBean spareConfigBean=null;
        if (advideo.getSpare()!=null&&advideo.getSpare().getVideo()!=null&&advideo.getSpare().getVideo().size()>0){
            spareConfigBean = advideo.getSpare().getVideo().get(0);
        }

        AdConfigBean finalAdConfigBean = spareConfigBean;
        realGetVideo(context, new AdvertUtilsCsj.Showed() {
            boolean isRequest=false;
            @Override
            public void showed(boolean isShowed) {
            }

            @Override
            public void error(String e) {
                if (isRequest){
                    showed.error(e);
                }else {
                    if (finalAdConfigBean != null){
                        isRequest=true;
                        realGetVideo(context,this, finalAdConfigBean);
                    }else {
                        showed.close();
                    }
                }
            }

            @Override
            public void close() {
                closeAct(showed);
            }
        }, adConfigBean);
    }

    /**
     * csj loads through loadRewardedAd and gdt through getRewardVideo, and both need a non-empty
     * adId. An invalid entry closes the wrapper, and getVideoData forwards that close to the
     * caller without trying the spare.
     */
    private static void realGetVideo(Activity activity, AdvertUtilsCsj.Showed showed, AdConfigBean adConfigBean) {
        if (adConfigBean!=null&&!StringUtils.isEmpty(adConfigBean.getType())){
            if (AD_CSJ.equals(adConfigBean.getType())){
                     if (adConfigBean.getConfig()!=null&&!StringUtils.isEmpty(adConfigBean.getConfig().getAdId())){
                         AdvertUtilsCsj advertUtilsCsj = new AdvertUtilsCsj(activity);
                         advertUtilsCsj.loadRewardedAd(activity,adConfigBean.getConfig().getAdId(),showed);
                         addCsj(activity,advertUtilsCsj);
                     }else {
                         closeAct(showed);
                     }
            }else if (AD_GDT.equals(adConfigBean.getType())){
                if (adConfigBean.getConfig()!=null&&!StringUtils.isEmpty(adConfigBean.getConfig().getAdId())){
                    AdvertUtilsGdt gdt = new AdvertUtilsGdt();
                    gdt.getRewardVideo(activity,adConfigBean.getConfig().getAdId(),showed);
                    addGdt(activity,gdt);
                }else {
                    closeAct(showed);
                }
            }
        }else {
            closeAct(showed);
        }
    }

    /**
     * Same fetch contract as getRewardVideoAd: an empty list or a failed request closes the
     * caller.
     */
    public static void getFullVideoAd(Activity context,AdvertUtilsCsj.Showed showed){
        HttpCenter.getAdInfo(context, AdfullVideo.class, new DisposeDataListener<AdfullVideo>() {
            @Override
            public void onSuccess(AdfullVideo adfullVideo) {
                if (adfullVideo!=null&&adfullVideo.getList()!=null&&adfullVideo.getList().getFullVideo().size()>0){
                    getFullVideoData(context,showed,adfullVideo);
                }else {
                    closeAct(showed);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                closeAct(showed);
            }
        });
    }

    /**
     * Shared close step. The splash, video and video02 wrappers route their own close() here, so a
     * close raised by the ad helper reaches the caller unchanged.
     */
    private static void closeAct(AdvertUtilsCsj.Showed showed) {
        if (showed!=null){
            showed.close();
        }
    }

    /**
     * Unlike getVideoData, the first error retries even when there is no spare. realGetFull then
     * receives null and closes, so the caller sees close, not error, both when the spare is
     * missing and when the spare fails.
     */
    private static void getFullVideoData(Activity context, AdvertUtilsCsj.Showed showed, AdfullVideo adfullVideo) {

        AdConfigBean adConfigBean = adfullVideo.getList().getFullVideo().get(0);
        AdConfigBean spareConfigBean = null;
        if (adfullVideo.getSpare()!=null&&adfullVideo.getSpare().getFullVideo()!=null&&adfullVideo.getSpare().getFullVideo().size()>0){
            spareConfigBean = adfullVideo.getSpare().getFullVideo().get(0);
        }

        AdConfigBean finalAdConfigBean = spareConfigBean;
        realGetFull(context, new AdvertUtilsCsj.Showed() {
            boolean isRequset=false;
            @Override
            public void showed(boolean isShowed) {
            }

            @Override
            public void error(String e) {
                if (!isRequset){
                    isRequset=true;
                    realGetFull(context,this, finalAdConfigBean);
                }else {
                    closeAct(showed);
                }
            }

            @Override
            public void close() {
                closeAct(showed);
            }
        }, adConfigBean);
    }

    /**
     * csj and gdt both load through loadFullVideoAd, with adId before activity. An invalid entry
     * closes the wrapper, which closes the caller directly without trying the spare.
     */
    private static void realGetFull(Activity activity, AdvertUtilsCsj.Showed showed, AdConfigBean adConfigBean) {
        if (adConfigBean!=null&&!StringUtils.isEmpty(adConfigBean.getType())){
            if (AD_CSJ.equals(adConfigBean.getType())){
                if (adConfigBean.getConfig()!=null&&!StringUtils.isEmpty(adConfigBean.getConfig().getAdId())){
                    AdvertUtilsCsj advertUtilsCsj = new AdvertUtilsCsj(activity);
                    advertUtilsCsj.loadFullVideoAd(adConfigBean.getConfig().getAdId(),activity,showed);
                    addCsj(activity,advertUtilsCsj);
                }else {
                    closeAct(showed);
                }
            }else if (AD_GDT.equals(adConfigBean.getType())){
                if (adConfigBean.getConfig()!=null&&!StringUtils.isEmpty(adConfigBean.getConfig().getAdId())){
                    AdvertUtilsGdt gdt = new AdvertUtilsGdt();
                    gdt.loadFullVideoAd(adConfigBean.getConfig().getAdId(),activity,showed);
                    addGdt(activity,gdt);
                }else {
                    closeAct(showed);
                }
            }
        }else {
            closeAct(showed);
        }
    }




    /**
     * Routes on config.adType rather than type. "NativeExpressAd" takes the native express path
     * with spare fallback, any other non-empty value goes to getExAdData, and an empty adType does
     * nothing.
     */
    public static void getInsertAd(Context context, FrameLayout frameLayout){
        HttpCenter.getAdInfo(context, AdinsertAD.class, new DisposeDataListener<AdinsertAD>() {
            @Override
            public void onSuccess(AdinsertAD adinsertAD) {
                if (adinsertAD!=null&&adinsertAD.getList()!=null&&adinsertAD.getList().getInsertAD().size()>0){
                    AdConfigBean adConfigBean = adinsertAD.getList().getInsertAD().get(0);
                    if (adConfigBean.getConfig()!=null){
                        String adType = adConfigBean.getConfig().getAdType();
                        if (!StringUtils.isEmpty(adType)){
                            if (EXPRESSAD.equals(adType)){
                                getInsertAdData(context, frameLayout,adinsertAD);
                            }else {
                                getExAdData(context, frameLayout);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException e) {

            }
        });
    }

    /**
     * Same fallback shape as feeds: the spare is tried once on error, and later errors and close
     * are dropped.
     */
    private static void getInsertAdData(Context context, FrameLayout frameLayout, AdinsertAD adinsertAD) {

        AdConfigBean adConfigBean = adinsertAD.getList().getInsertAD().get(0);
        AdConfigBean spareConfigBean = null;
        if (adinsertAD.getSpare()!=null&&adinsertAD.getSpare().getInsertAD()!=null&&adinsertAD.getSpare().getInsertAD().size()>0){
            spareConfigBean = adinsertAD.getSpare().getInsertAD().get(0);
        }

        AdConfigBean finalAdConfigBean = spareConfigBean;
        realGetInsert(context, frameLayout, adConfigBean, new AdvertUtilsCsj.Showed() {
            boolean isRequest=false;
            @Override
            public void showed(boolean isShowed) {
            }

            @Override
            public void error(String e) {
                if (!isRequest){
                    if (finalAdConfigBean !=null){
                        isRequest=true;
                        realGetInsert(context,frameLayout, finalAdConfigBean,this);
                    }
                }
            }

            @Override
            public void close() {

            }
        });
    }

    /**
     * Delegates to setScjAd and setGdtAd, so an insert ad is sized like a feeds ad: screen width
     * in dp with height 270 or 120.
     */
    private static void realGetInsert(Context context, FrameLayout frameLayout, AdConfigBean adConfigBean, AdvertUtilsCsj.Showed showed) {
        if (adConfigBean!=null&&!StringUtils.isEmpty(adConfigBean.getType())){
            if (AD_CSJ.equals(adConfigBean.getType())&&adConfigBean.getConfig()!=null&&!StringUtils.isEmpty(adConfigBean.getConfig().getAdId())){
                setScjAd(context,frameLayout,adConfigBean, showed);
            }else if (AD_GDT.equals(adConfigBean.getType())&&adConfigBean.getConfig()!=null){
                setGdtAd(context,frameLayout,adConfigBean,showed);
            }
        }
    }

    /**
     * Same routing as getInsertAd, except that the native express path carries weight down to the
     * WithWeight setters, where it is used as the ad width.
     */
    public static void getInsertAdWithWeight(Context context,FrameLayout frameLayout,int weight){
        HttpCenter.getAdInfo(context, AdinsertAD.class, new DisposeDataListener<AdinsertAD>() {
            @Override
            public void onSuccess(AdinsertAD adinsertAD) {
                if (adinsertAD!=null&&adinsertAD.getList()!=null&&adinsertAD.getList().getInsertAD().size()>0){
                    AdConfigBean adConfigBean = adinsertAD.getList().getInsertAD().get(0);
                    if (adConfigBean.getConfig()!=null){
                        String adType = adConfigBean.getConfig().getAdType();
                        if (!StringUtils.isEmpty(adType)){
                            if (EXPRESSAD.equals(adType)){
                                getInsertAdDataWithWeight(context, frameLayout,weight,adinsertAD);
                            }else {
                                getExAdData(context, frameLayout);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException e) {

            }
        });
    }

    /**
     * Spare fallback as in getInsertAdData, with the same weight reused unchanged for the spare.
     */
    private static void getInsertAdDataWithWeight(Context context, FrameLayout frameLayout, int weight, AdinsertAD adinsertAD) {

        AdConfigBean adConfigBean = adinsertAD.getList().getInsertAD().get(0);

        AdConfigBean spareConfigBean=null;
        if (adinsertAD.getSpare()!=null&&adinsertAD.getSpare().getInsertAD()!=null&&adinsertAD.getSpare().getInsertAD().size()>0){
            spareConfigBean = adinsertAD.getSpare().getInsertAD().get(0);
        }

        AdConfigBean finalAdConfigBean = spareConfigBean;
        realGetAdWeight(context, frameLayout, weight, adConfigBean, new AdvertUtilsCsj.Showed() {
            boolean isRequest=false;
            @Override
            public void showed(boolean isShowed) {
            }

            @Override
            public void error(String e) {
                if (!isRequest){
                    if (finalAdConfigBean != null) {
                        isRequest = true;
                        realGetAdWeight(context,frameLayout,weight, finalAdConfigBean,this);
                    }
                }
            }

            @Override
            public void close() {
            }
        });
    }


    /**
     * csj needs a non-empty adId, while gdt needs only a config. Entries that fail these checks
     * return without calling showed.
     */
    private static void realGetAdWeight(Context context, FrameLayout frameLayout, int weight, AdConfigBean adConfigBean, AdvertUtilsCsj.Showed showed) {
        if (adConfigBean!=null&&!StringUtils.isEmpty(adConfigBean.getType())){
            if (AD_CSJ.equals(adConfigBean.getType())&&adConfigBean.getConfig()!=null&&!StringUtils.isEmpty(adConfigBean.getConfig().getAdId())){
                setScjAdWithWeight(context,frameLayout,adConfigBean,weight, showed);
            }else if (AD_GDT.equals(adConfigBean.getType())&&adConfigBean.getConfig()!=null){
                setGdtAdWithWeight(context,frameLayout,adConfigBean,weight, showed);
            }
        }
    }

    /**
     * Starts loading the first iconAD image into imageView and returns that entry's click URL. It
     * returns null when adBean is not loaded yet (a fetch is then started, so a later call can
     * succeed), when the list is empty, or when the entry has no config.
     */
    public static String getIconAd(Activity activity, ImageView imageView){
        if (adBean==null){
            getAdData(activity);
        }else {
            if (adBean.getIconAD()!=null&&adBean.getIconAD().size()>0){
                AdConfigBean adConfigBean = adBean.getIconAD().get(0);
                if (adConfigBean.getConfig()!=null){
                    ImageUitls.loadImGifFromNet(activity,imageView,adConfigBean.getConfig().getImage());
                    return adConfigBean.getConfig().getUrl();
                }
            }
        }
        return null;
    }

    /**
     * Same contract as getIconAd, but reads the act list.
     */
    public static String getAct(Activity activity,ImageView imageView){
        if (adBean==null){
            getAdData(activity);
        }else {
            if (adBean.getAct()!=null&&adBean.getAct().size()>0){
                AdConfigBean adConfigBean = adBean.getAct().get(0);
                if (adConfigBean.getConfig()!=null){
                    ImageUitls.loadImGifFromNet(activity,imageView,adConfigBean.getConfig().getImage());
                    return adConfigBean.getConfig().getUrl();
                }
            }
        }
        return null;
    }

    /**
     * Enables JavaScript through setWeb and loads the first webviewUrl entry into webView. The URL
     * is returned even when it is empty, in which case nothing is loaded. The method returns null
     * when adBean is not cached or the entry has no config.
     */
    public static String getWebInfo(Context context,WebView webView){
        if (adBean==null){
            getAdData(context);
        }else {
            if (adBean.getWebviewUrl()!=null&&adBean.getWebviewUrl().size()>0){
                AdConfigBean adConfigBean = adBean.getWebviewUrl().get(0);
                if (adConfigBean.getConfig()!=null){

                    String url = adConfigBean.getConfig().getUrl();
                    if (!StringUtils.isEmpty(url)){
                        setWeb(webView);
                        webView.loadUrl(url);
                    }
                    return url;
                }
            }
        }
        return null;
    }

    /**
     * Fetches the video02 config. An empty list or a failed request closes the caller.
     */
    public static void getFuliAd(Activity context,AdvertUtilsCsj.Showed showed){

        HttpCenter.getAdInfo(context, Advideo02.class, new DisposeDataListener<Advideo02>() {
            @Override
            public void onSuccess(Advideo02 advideo) {
                if (advideo!=null&&advideo.getList()!=null&&advideo.getList().getVideo02().size()>0){
                    realGetFuli(advideo,context,showed);
                }else {
                    closeAct(showed);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                closeAct(showed);
            }
        });

    }

    /**
     * Same retry shape as getFullVideoData: the first error always retries, a null spare ends in
     * close, and a second error closes the caller.
     */
    private static void realGetFuli(Advideo02 advideo, Activity context, AdvertUtilsCsj.Showed showed) {

        AdConfigBean adConfigBean = advideo.getList().getVideo02().get(0);

        AdConfigBean spareConfigBean=null;
        if (advideo.getSpare()!=null&&advideo.getSpare().getVideo02()!=null&&advideo.getSpare().getVideo02().size()>0){
            spareConfigBean = advideo.getSpare().getVideo02().get(0);
        }

        AdConfigBean finalAdConfigBean = spareConfigBean;
        realGetFuliData(context, new AdvertUtilsCsj.Showed() {
            boolean isRequest=false;
            @Override
            public void showed(boolean isShowed) {
            }

            @Override
            public void error(String e) {
                if (!isRequest){
                    isRequest=true;
                    realGetFuliData(context,this, finalAdConfigBean);
                }else {
                    closeAct(showed);
                }
            }

            @Override
            public void close() {
                closeAct(showed);
            }
        }, adConfigBean);
    }

    /**
     * The gdt branch needs only a non-null config. A csj entry without an adId fails the first
     * test, is not gdt either, and so triggers no callback.
     */
    private static void realGetFuliData(Activity context, AdvertUtilsCsj.Showed showed, AdConfigBean adConfigBean) {
        if (adConfigBean!=null&&!StringUtils.isEmpty(adConfigBean.getType())){
            if (AD_CSJ.equals(adConfigBean.getType())&&adConfigBean.getConfig()!=null&&!StringUtils.isEmpty(adConfigBean.getConfig().getAdId())){
                    AdvertUtilsCsj advertUtilsCsj = new AdvertUtilsCsj(context);
                    advertUtilsCsj.loadRewardedAd(context,adConfigBean.getConfig().getAdId(),showed);
                    addCsj(context,advertUtilsCsj);
            }else if (AD_GDT.equals(adConfigBean.getType())){
                if (adConfigBean.getConfig()!=null){
                    AdvertUtilsGdt gdt = new AdvertUtilsGdt();
                    gdt.getRewardVideo(context,adConfigBean.getConfig().getAdId(), showed);
                    addGdt(context,gdt);
                }else {
                    closeAct(showed);
                }
            }
        }else {
            closeAct(showed);
        }
    }


    /**
     * Both shouldOverrideUrlLoading overloads return false, so the WebView loads clicked links
     * itself instead of handing them to another app.
     */
    private static void setWeb(WebView view){
        // 设置webview允许执行js脚本
        view.getSettings().setJavaScriptEnabled(true);
        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

        };
        view.setWebViewClient(client);
    }

    /**
     * Converts the screen width from pixels to dp through AppUtils. setScjAd and setGdtAd use the
     * result as the ad width.
     */
    private static int getScreenWidthDp(Context context){
        return AppUtils.px2dip(context,AppUtils.getScreenWidth(context));
    }

    private static void addCsj(Context context,AdvertUtilsCsj advertUtilsCsj) {
    }

    private static void addGdt(Context context,AdvertUtilsGdt advertUtilsGdt) {
    }

    public static void Destroy(Context adActivity){
    }


    private static void getExAdData(Context context, FrameLayout frameLayout){
    }
}
