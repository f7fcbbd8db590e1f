/*
 * Holds the app's shared strings: analytics event ids, local storage keys, page addresses and
 * third-party package names, plus two API roots that a JVM system property can redirect.
 * getApiBase and getFuliBase both go through getBase, which reads the property on every call, so
 * their callers see a changed property at once. The three page fields instead capture getApiBase's
 * result when the class is initialised. Every other field is initialised from a literal.
 */
package com.seltetix.clear.common;

/**
 * 常量：统计事件 id、本地存储 key、页面地址、第三方应用包名
 */
public class Constant {

    /*----------------------------接口与页面地址--------------------------------*/
    /**
     * System property that points the app API and its pages at another host, e.g.
     * "http://127.0.0.1:8090" for the local stand-in (stubs/local/AppApiServer). Without it the
     * placeholder host below is used.
     */
    public static final String API_BASE_PROPERTY = "clear.api.base";
    /**
     * Used when the property is null or blank; it passes through the same trimming and slash
     * stripping as a property value.
     */
    public static final String DEFAULT_API_BASE = "https://api.app-host.example";

    /**
     * Root of the app API and pages, without a trailing slash. Read on every call.
     */
    public static String getApiBase() {
        // The result never ends in a slash, so callers append paths that start with one, such as
        // "/page/feedback.html", without doubling it.
        return getBase(API_BASE_PROPERTY, DEFAULT_API_BASE);
    }

    /**
     * Root of the fuli page and its watch record (FuliFrag), moved the same way by
     * "clear.fuli.base".
     */
    public static final String FULI_BASE_PROPERTY = "clear.fuli.base";
    /**
     * Fallback for the fuli root, chosen under the same rules as DEFAULT_API_BASE.
     */
    public static final String DEFAULT_FULI_BASE = "https://api.fuli-host.example";

    public static String getFuliBase() {
        // Like getApiBase, this reads the property on every call; nothing in this class caches it.
        return getBase(FULI_BASE_PROPERTY, DEFAULT_FULI_BASE);
    }

    /**
     * Resolves one root. A null, empty or whitespace-only property gives defaultBase; the chosen
     * value is then trimmed and every trailing slash is removed. For example, a property value of
     * "  abc/x//  " comes back as "abc/x".
     */
    private static String getBase(String property, String defaultBase) {
        String base = System.getProperty(property);
        // A blank value counts as unset, so setting the property to spaces falls back to the
        // default instead of giving an empty root.
        if (base == null || base.trim().length() == 0) {
            base = defaultBase;
        }
        base = base.trim();
        // This is a loop rather than a single strip, so "a//" becomes "a" and not "a/".
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    /**
     * The page addresses are built once, when this class is first used, so the property must be
     * set before that.
     */
    public static String USER_AGREEMENT = getApiBase() + "/page/user_agreement.html";//用户协议
    public static String PRIVACY_AGREEMENT = getApiBase() + "/page/privacy_agreement.html";//隐私政策
    public static String FEEDBACKURL = getApiBase() + "/page/feedback.html";//意见反馈

    /*----------------------------福利--------------------------------*/
    /**
     * 看完广告的记录 id 前缀，后接秒级时间戳和随机数
     */
    public static String FULI_JI_AD = "fuli_ad_";
    /**
     * 福利记录签名密钥（占位，需换成服务端分配的密钥）
     */
    public static String HASH = "YOUR_FULI_HASH_KEY";

    /*----------------------------本地存储 key--------------------------------*/
    public static String GUIDE_KEY = "guide_key";//首页引导已展示
    public static String POWERTIME = "power_time";//上次省电时间 ms
    public static String CLEARFINISHTIME = "clear_finish_time";//上次首页清理完成时间 ms

    /*----------------------------应用包名（也用作上次清理时间的 key）--------------------------------*/
    public static String WECHAT = "com.tencent.mm";
    public static String QQ = "com.tencent.mobileqq";
    public static String DOYIN = "com.ss.android.ugc.aweme";
    public static String KUAISHOU = "com.smile.gifmaker";

    /*----------------------------统计事件 id--------------------------------*/
    //首页
    public static String EVENT_HOME = "event_home";
    /**
     * The reported id is the string value, not the field name, so renaming a field keeps the id
     * that is sent, while editing a value changes it.
     */
    public static String EVENT_HOME_CLEAR = "event_home_clear";
    public static String EVENT_HOME_WECHAT = "event_home_wechat";
    public static String EVENT_HOME_QQ = "event_home_qq";
    public static String EVENT_HOME_DY = "event_home_dy";
    public static String EVENT_HOME_DUST = "event_home_dust";
    public static String EVENT_HOME_DUST_START = "event_home_dust_start";
    public static String EVENT_HOME_SD = "event_home_sd";//省电
    public static String EVENT_HOME_YS = "event_home_ys";//电池降温
    public static String EVENT_HOME_PS = "event_home_ps";//排水
    public static String EVENT_FULI = "event_fuli";
    //清理详情
    public static String EVENT_CLEAR_DETALS = "event_clear_details";
    /**
     * These field names end in CANCLE while their values end in cancel; the reported ids are the
     * values.
     */
    public static String EVENT_CLEAR_DETALS_CLEAR = "event_clear_details_clear";
    public static String EVENT_CLEAR_DETALS_CANCLE = "event_clear_details_cancel";
    public static String EVENT_CLEAR_DETALS_CONFIRM = "event_clear_details_confirm";
    //深度清理
    public static String EVENT_DEEP = "event_deep";
    public static String EVENT_MINE = "event_mine";
    public static String EVENT_DEEP_APP = "event_deep_app";
    public static String EVENT_DEEP_APP_BT = "event_deep_app_bt";
    public static String EVENT_DEEP_APP_BT_CANCLE = "event_deep_app_bt_cancel";
    public static String EVENT_DEEP_PIC = "event_deep_pic";
    public static String EVENT_DEEP_PIC_BT = "event_deep_pic_bt";
    public static String EVENT_DEEP_PIC_BT_CANCLE = "event_deep_pic_bt_cancel";
    public static String EVENT_DEEP_VIDEO = "event_deep_video";
    public static String EVENT_DEEP_VIDEO_BT = "event_deep_video_bt";
    public static String EVENT_DEEP_VIDEO_BT_CANCLE = "event_deep_video_bt_cancel";
    public static String EVENT_DEEP_AUDIO = "event_deep_audio";
    public static String EVENT_DEEP_AUDIO_BT = "event_deep_audio_bt";
    public static String EVENT_DEEP_AUDIO_BT_CANCLE = "event_deep_audio_bt_cancel";
    /**
     * The DOUC fields report ids ending in docu, which is the value that is sent.
     */
    public static String EVENT_DEEP_DOUC = "event_deep_docu";
    public static String EVENT_DEEP_DOUC_BT = "event_deep_docu_bt";
    public static String EVENT_DEEP_DOUC_BT_CANCLE = "event_deep_docu_bt_cancel";
    public static String EVENT_DEEP_OHTER = "event_deep_other";
    public static String EVENT_DEEP_OTHER_BT = "event_deep_other_bt";
    public static String EVENT_DEEP_OTHER_BT_CANCLE = "event_deep_other_bt_cancel";
    //关于
    public static String EVENT_UPDATE = "event_update";
    public static String EVENT_USER_AGREEMENT = "event_user_agreement";
    public static String EVENT_PRIVACY_AGREEMENT = "event_privacy_agreement";
    public static String EVENT_FEEDBACK = "event_feedback";
    //专项清理
    public static String EVENT_SPECIAL_CLEAR_SUCCEED_NO_FOUND = "event_special_clear_succeed_no_found";
    public static String EVENT_SPECIAL_WECHAT_MAIN = "event_special_wechat_main";
    public static String EVENT_SPECIAL_WECHAT_CLEAR = "event_special_wechat_clear";
    public static String EVENT_SPECIAL_WECHAT_PIC = "event_special_wechat_pic";
    public static String EVENT_SPECIAL_WECHAT_VIDEO = "event_special_wechat_video";
    public static String EVENT_SPECIAL_WECHAT_VOICE = "event_special_wechat_voice";
    public static String EVENT_SPECIAL_WECHAT_DOCU = "event_special_wechat_docu";
    public static String EVENT_SPECIAL_QQ_MAIN = "event_special_qq_main";
    public static String EVENT_SPECIAL_QQ_CLEAR = "event_special_qq_clear";
    public static String EVENT_SPECIAL_QQ_PIC = "event_special_qq_pic";
    public static String EVENT_SPECIAL_QQ_VIDEO = "event_special_qq_video";
    public static String EVENT_SPECIAL_QQ_VOICE = "event_special_qq_voice";
    public static String EVENT_SPECIAL_QQ_DOCU = "event_special_qq_docu";
    public static String EVENT_SPECIAL_QQ_COLLENTION = "event_special_qq_collection";
    public static String EVENT_SPECIAL_DSP_MAIN = "event_special_dsp_main";
    public static String EVENT_SPECIAL_DSP_VIDEO = "event_special_dsp_video";
    //工具
    public static String VIRUS_MAIN = "virus_main";
    public static String VIRUS_START = "virus_start";
    public static String VIRUS_STOP = "virus_stop";
    public static String NOTIFIC_SCAN = "notific_scan";
    public static String NOTIFIC_CLEAR_START = "notific_clear_start";
    public static String NOTIFIC_CLEAR_STOP = "notific_clear_stop";
    public static String DEBRIS_START = "debris_start";
    public static String DEBRIS_STOP = "debris_stop";
    public static String NET_TEST_START = "net_test_start";
    public static String NET_TEST_STOP = "net_test_stop";
}
