/*
 * Each public method appends a fixed path to getBaseUrl. If the result does not parse as a URL, it
 * reports a NETWORK_ERROR failure; otherwise it adds its query or form fields and passes the
 * request to enqueue. enqueue maps every outcome onto succeed or fail: a non-2xx status, an
 * unreadable body, unparseable JSON or a null parse. Both of those skip a null listener and post
 * to the main looper. The only state shared between calls is baseUrl, the slot table, the OkHttp
 * client and the Gson instance.
 */
package com.seltetix.clear.http.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.seltetix.clear.bean.EventBaseBean;
import com.seltetix.clear.bean.PhoneRealBean;
import com.seltetix.clear.bean.advert.AdBean;
import com.seltetix.clear.bean.advert.Adfeeds;
import com.seltetix.clear.bean.advert.AdfullVideo;
import com.seltetix.clear.bean.advert.AdinsertAD;
import com.seltetix.clear.bean.advert.Adstart;
import com.seltetix.clear.bean.advert.AdtipsAd;
import com.seltetix.clear.bean.advert.Advideo;
import com.seltetix.clear.bean.advert.Advideo02;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.http.callback.DisposeDataListener;
import com.seltetix.clear.http.callback.OkHttpException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App API: ad config, analytics events and the caller-number lookup. Each call is an OkHttp
 * request to the API root (baseUrl if set, else Constant.getApiBase(), both read on every call);
 * the JSON reply is parsed with Gson and handed to the listener on the main thread.
 */
public class HttpCenter {

    /**
     * When not null, overrides the API root for every following call, e.g.
     * "http://127.0.0.1:8090".
     */
    public static volatile String baseUrl;

    /**
     * Each path starts with a slash because getBaseUrl always drops trailing ones.
     */
    private static final String URL_AD_CONFIG = "/api/ad/config";
    private static final String URL_EVENT = "/api/event/report";
    private static final String URL_PHONE = "/api/phone/query";

    /**
     * Which ad slot each config class asks for. AdBean is the general config with every slot.
     */
    private static final Map<Class<?>, String> AD_SLOTS = new HashMap<>();

    static {
        AD_SLOTS.put(AdBean.class, "all");
        AD_SLOTS.put(Adstart.class, "start");
        AD_SLOTS.put(Adfeeds.class, "feeds");
        AD_SLOTS.put(AdinsertAD.class, "insertAD");
        AD_SLOTS.put(AdtipsAd.class, "tipsAd");
        AD_SLOTS.put(Advideo.class, "video");
        AD_SLOTS.put(AdfullVideo.class, "fullVideo");
        AD_SLOTS.put(Advideo02.class, "video02");
    }

    /**
     * One client serves every call, so its connections are pooled. Connect, read and write may
     * each take up to 10 seconds, and a timeout arrives through onFailure as NETWORK_ERROR.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Gson instances are thread-safe, so this one instance can parse replies on OkHttp's worker
     * threads.
     */
    private static final Gson gson = new Gson();

    /**
     * Normalises the same way as Constant.getBase: a blank baseUrl falls back to
     * Constant.getApiBase(), and anything else is trimmed and stripped of trailing slashes. The
     * volatile field is read once into a local, so a concurrent change cannot switch values
     * between the checks.
     */
    public static String getBaseUrl() {
        String base = baseUrl;
        if (base == null || base.trim().length() == 0) {
            return Constant.getApiBase();
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    /**
     * 获取广告配置：clazz 决定请求哪个广告位，返回内容解析为 clazz
     */
    public static <T> void getAdInfo(Context context, Class<T> clazz, DisposeDataListener<T> listener) {
        // The table keys on the exact class, so a subclass of a config class is not found and
        // falls through to its own simple name.
        String slot = AD_SLOTS.get(clazz);
        if (slot == null) {
            // Not one of the config classes: the class name names the slot.
            slot = clazz.getSimpleName();
        }
        HttpUrl url = url(URL_AD_CONFIG);
        // HttpUrl.parse returns null for a root that is not an http or https address, so no
        // request is made.
        if (url == null) {
            // Even this early failure is posted to the main looper, so the listener never runs
            // before getAdInfo returns.
            fail(listener, new OkHttpException(OkHttpException.NETWORK_ERROR, "bad api address: " + getBaseUrl()));
            return;
        }
        // The builder percent-encodes query values. versionName gives an empty string when the
        // version cannot be read, so the ver parameter is always present.
        url = url.newBuilder()
                .addQueryParameter("slot", slot)
                .addQueryParameter("pkg", context.getPackageName())
                .addQueryParameter("ver", versionName(context))
                .build();
        Request request = new Request.Builder().url(url).get().build();
        enqueue(request, clazz, listener);
    }

    /**
     * 上报统计事件：json 为已经 URL 编码的 UpdateEventBean JSON
     */
    public static void sendEvent(Context context, String json, DisposeDataListener<EventBaseBean> listener) {
        HttpUrl url = url(URL_EVENT);
        if (url == null) {
            fail(listener, new OkHttpException(OkHttpException.NETWORK_ERROR, "bad api address: " + getBaseUrl()));
            return;
        }
        // json is URL-encoded already, so it goes into the form as it is.
        FormBody body = new FormBody.Builder()
                .addEncoded("data", json)
                .add("pkg", context.getPackageName())
                .build();
        // Sent as a form POST, and the reply is parsed as EventBaseBean.
        Request request = new Request.Builder().url(url).post(body).build();
        enqueue(request, EventBaseBean.class, listener);
    }

    /**
     * 来电号码查询：返回号码归属地和号码类型
     */
    public static void getPhone(Context context, String phone, DisposeDataListener<PhoneRealBean> listener) {
        HttpUrl url = url(URL_PHONE);
        if (url == null) {
            fail(listener, new OkHttpException(OkHttpException.NETWORK_ERROR, "bad api address: " + getBaseUrl()));
            return;
        }
        // A null phone is sent as an empty parameter instead of being left out.
        url = url.newBuilder()
                .addQueryParameter("phone", phone == null ? "" : phone)
                .addQueryParameter("pkg", context.getPackageName())
                .build();
        Request request = new Request.Builder().url(url).get().build();
        enqueue(request, PhoneRealBean.class, listener);
    }

    private static HttpUrl url(String path) {
        return HttpUrl.parse(getBaseUrl() + path);
    }

    /**
     * Any failure, including an unknown package, yields an empty string rather than an exception.
     */
    private static String versionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Runs the call asynchronously. Both OkHttp callbacks arrive on a worker thread, so every
     * outcome is routed through succeed or fail to reach the main thread.
     */
    private static <T> void enqueue(Request request, final Type type, final DisposeDataListener<T> listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, new OkHttpException(OkHttpException.NETWORK_ERROR, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early returns.
                // The body is read in full before the status check, so a refused request's text
                // goes into the error message.
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    // A non-2xx status becomes ecode itself; for example, 404 gives ecode 404 and
                    // a message starting "http 404: ".
                    if (!response.isSuccessful()) {
                        fail(listener, new OkHttpException(response.code(), "http " + response.code() + ": " + text));
                        return;
                    }
                    T data = gson.fromJson(text, type);
                    // Gson returns null for an empty or whitespace-only body, which is reported as
                    // JSON_ERROR instead of being passed on as data.
                    if (data == null) {
                        fail(listener, new OkHttpException(OkHttpException.JSON_ERROR, "empty reply"));
                        return;
                    }
                    succeed(listener, data);
                } catch (JsonParseException e) {
                    fail(listener, new OkHttpException(OkHttpException.JSON_ERROR, e.toString()));
                } catch (IOException e) {
                    fail(listener, new OkHttpException(OkHttpException.NETWORK_ERROR, e.toString()));
                }
            }
        });
    }

    private static <T> void succeed(final DisposeDataListener<T> listener, final T data) {
        // With a null listener the reply is still read, then dropped.
        if (listener == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(data);
            }
        });
    }

    private static void fail(final DisposeDataListener<?> listener, final OkHttpException e) {
        if (listener == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e);
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // The main looper is looked up on each call rather than kept.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
