/*
 * Wraps MobclickAgent and UMConfigure and copies lifecycle and event calls to EventUtils, so both
 * receive them. Page calls that take no Context go only to MobclickAgent, and the ones that take a
 * Context go only to EventUtils.
 */
package com.seltetix.clear.uitl;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * @Description: 友盟管理类
 */
public class MobclickUtils {

    /**
     * When true, every method here does nothing, including init.
     */
    private static boolean isDebug = false;

    public static void init(Application application, String channel) {
        if (!isDebug) {
            // Registers the channel and the phone device type; the final argument, the push
            // secret, is passed as null.
            UMConfigure.init(application, "YOUR_UMENG_APPKEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null);
            UMConfigure.setLogEnabled(true);
            // Turns on event collection in child processes as well as the main one.
            UMConfigure.setProcessEvent(true);
        }
    }

    public static void onResume(Context mContext) {
        if (!isDebug) {
            MobclickAgent.onResume(mContext);
            EventUtils.onResume(mContext);
        }
    }

    public static void onPause(Context mContext) {
        if (!isDebug) {
            MobclickAgent.onPause(mContext);
            EventUtils.onPause(mContext);
        }
    }

    public static void onEvent(Context context, String eventId) {
        if (!isDebug) {
            MobclickAgent.onEvent(context, eventId);
            EventUtils.onEvent(context, eventId);
        }
    }

    public static void onPageEnd(String pageName) {
        if (!isDebug) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    public static void onPageStart(String pageName) {
        if (!isDebug) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    public static void onPageEndWithContext(String pageName,Context mContext) {
        if (!isDebug) {
            EventUtils.onPageEnd(pageName, mContext);
        }
    }

    public static void onPageStartWithContext(String pageName,Context mContext) {
        if (!isDebug) {
            EventUtils.onPageStart(pageName, mContext);
        }
    }

    public static void setLocation(double lat, double lng) {
        if (!isDebug) {
            MobclickAgent.setLocation(lat, lng);
        }
    }


}
