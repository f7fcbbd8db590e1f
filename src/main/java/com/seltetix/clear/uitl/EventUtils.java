/*
 * Sends analytics events to the app's server through HttpCenter. Each public method writes into
 * one shared UpdateEventBean, which is serialized with GsonUtils, URL-encoded and passed to
 * HttpCenter.sendEvent. Lifecycle and event calls go through setEventBean, which also fills the
 * channel, device id, app name and app version. Page calls go through setPageEventBean, which
 * fills only the device fields, page name and time. Because the bean is shared, a report also
 * carries any fields that earlier calls left and this call did not set.
 */
package com.seltetix.clear.uitl;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.utils.DeviceUtils;
import com.seltetix.clear.bean.EventBaseBean;
import com.seltetix.clear.bean.UpdateEventBean;
import com.seltetix.clear.http.api.HttpCenter;
import com.seltetix.clear.http.callback.DisposeDataListener;
import com.seltetix.clear.http.callback.OkHttpException;
import com.seltetix.clear.ui.app.MyApp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description: 事件统计上报
 */
public class EventUtils {

    private static final String tag = "EventUtils";

    /**
     * One shared bean is mutated by every call. Most fields are overwritten, never cleared.
     */
    private static volatile UpdateEventBean eventBean = new UpdateEventBean();
    /**
     * "HH" gives the hour on a 24-hour clock.
     */
    private static volatile SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 对应 MobclickUtils.onResume
     */
    public static void onResume(Context mContext) {
        // If the bean is null, it is recreated and this event is dropped without a report.
        if (eventBean != null) {
            setEventBean(mContext, "onResume", null);
        } else {
            eventBean = new UpdateEventBean();
        }
    }

    /**
     * 对应 MobclickUtils.onPause
     */
    public static void onPause(Context mContext) {
        if (eventBean != null) {
            setEventBean(mContext, "onPause", null);
        } else {
            eventBean = new UpdateEventBean();
        }
    }

    /**
     * 对应 MobclickUtils.onEvent
     */
    public static void onEvent(Context mContext, String eventName) {
        if (eventBean != null) {
            setEventBean(mContext, "onPause", eventName);
        } else {
            eventBean = new UpdateEventBean();
        }
    }

    /**
     * 对应 MobclickUtils.onPageEndWithContext
     */
    public static void onPageEnd(String pageName, Context mContext) {
        if (eventBean != null) {
            // The status is set here because setPageEventBean does not set it.
            eventBean.setPageStatus("onPageEnd");
            setPageEventBean(pageName, mContext);
        } else {
            eventBean = new UpdateEventBean();
        }
    }

    /**
     * 对应 MobclickUtils.onPageStartWithContext
     */
    public static void onPageStart(String pageName, Context mContext) {
        if (eventBean != null) {
            eventBean.setPageStatus("onPageStart");
            setPageEventBean(pageName, mContext);
        } else {
            eventBean = new UpdateEventBean();
        }
    }

    private static void setEventBean(Context mContext, String onPause, String eventName) {
        if (mContext == null) {
            return;
        }
        String channel = MyApp.getChannel(mContext);
        eventBean.setAppChannel(channel);

        String deviceId = DeviceIdUtils.getDeviceId(mContext);
        eventBean.setDeviceId(deviceId);

        String appName = com.blankj.utilcode.utils.AppUtils.getAppName(mContext);
        eventBean.setAppName(appName);

        String appVersion = com.blankj.utilcode.utils.AppUtils.getAppVersionName(mContext);
        eventBean.setAppVersion(appVersion);

        String type = DeviceUtils.getManufacturer();
        eventBean.setDeviceType(type);

        String mode = DeviceUtils.getModel();
        eventBean.setDeviceMode(mode);

        String system = getAndroidVersion();
        eventBean.setDeviceAndroidSystem(system);

        String sdk = DeviceUtils.getSDKVersion();
        eventBean.setDeviceSdk(sdk);

        // The page name is the Context's class name, for example an activity's fully qualified
        // class name; an empty name keeps the previous value.
        String pageName = mContext.getClass().getName();
        if (!StringUtils.isEmpty(pageName)) {
            eventBean.setPageName(pageName);
        }

        // The parameter named onPause carries whatever status the caller passes, such as
        // "onResume".
        eventBean.setPageStatus(onPause);

        long l = System.currentTimeMillis();
        // If the formatter is null, it is recreated, but this event keeps the previous time.
        if (sdf != null) {
            eventBean.setTime(sdf.format(new Date(l)));
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        // Null for lifecycle calls; Gson leaves null fields out by default, so no event name is
        // sent.
        eventBean.setEventName(eventName);

        String json = "";
        try {
            // The JSON is URL-encoded before sending, so quotes and braces travel as percent
            // escapes and spaces as plus signs.
            json = URLEncoder.encode(GsonUtils.toJson(eventBean), "UTF-8");
            if (!StringUtils.isEmpty(json)) {
                // Both callbacks are empty, so the outcome of the send is not acted on here.
                HttpCenter.sendEvent(mContext, json, new DisposeDataListener<EventBaseBean>() {
                    @Override
                    public void onSuccess(EventBaseBean data) {
                    }

                    @Override
                    public void onFailure(OkHttpException baseBean) {
                    }
                });
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private static void setPageEventBean(String pageName, Context mContext) {
        String type = DeviceUtils.getManufacturer();
        eventBean.setDeviceType(type);

        String mode = DeviceUtils.getModel();
        eventBean.setDeviceMode(mode);

        String system = getAndroidVersion();
        eventBean.setDeviceAndroidSystem(system);

        String sdk = DeviceUtils.getSDKVersion();
        eventBean.setDeviceSdk(sdk);

        eventBean.setPageName(pageName);
        // Clears the event name so a name left by an earlier onEvent is not sent with a page
        // report.
        eventBean.setEventName(null);

        long l = System.currentTimeMillis();
        if (sdf != null) {
            eventBean.setTime(sdf.format(new Date(l)));
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        String event = "";
        try {
            event = URLEncoder.encode(GsonUtils.toJson(eventBean), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Unlike in setEventBean, the null-context check comes after the bean is filled, so a null
        // context still updates the shared fields but sends nothing.
        if (!StringUtils.isEmpty(event)) {
            if (mContext == null) {
                return;
            }
            HttpCenter.sendEvent(mContext, event, new DisposeDataListener<EventBaseBean>() {
                @Override
                public void onSuccess(EventBaseBean data) {
                    LogUtils.e("eventonSuccess", "success");
                }

                @Override
                public void onFailure(OkHttpException baseBean) {
                    LogUtils.e("eventonFailure", baseBean.toString());
                }
            });
        }
    }

    /**
     * 获取Android Version
     */
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }


}
