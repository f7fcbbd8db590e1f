/*
 * Shows a web page in an X5 bridge web view. On start it builds a uid as the MD5 of the device id
 * plus the package name, appends it to the page URL and loads the page. The page can call the
 * registered setStatusBarColor handler to recolour the status bar. sendData pushes JSON into the
 * page, and postData sends a form-encoded request to the watch endpoint, counting retries in
 * reTrycount.
 */
package com.seltetix.clear.ui.home.main;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.bean.FuliBean;
import com.seltetix.clear.bean.FuliDataBean;
import com.seltetix.clear.databinding.FragFuliBinding;
import com.seltetix.clear.uitl.DeviceIdUtils;
import com.seltetix.clear.uitl.LogUtils;
import com.seltetix.clear.uitl.MD5Tool;
import com.seltetix.clear.uitl.advert.AdvertUtilsCsj;
import com.seltetix.clear.widget.X5BridgeWebView;
import com.jskj.advertising.Jsbridges.BridgeHandler;
import com.jskj.advertising.Jsbridges.CallBackFunction;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.IOException;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TestAct extends BaseActivity<FragFuliBinding> {
    private View view;
    private X5BridgeWebView web;
    private FuliBean fuliBean;
    private Context mContext;
    private String deivceId;
    private OkHttpClient okHttpClient;

    /**
     * startWork appends "?uid=" and the uid before loading.
     */
    private String url = "https://api.sample.example/chip";
    private String post_url = "https://api.sample.example/api/chip/watch";
    private String TAG = "fuli";
    private Random random;
    int temp;
    String uid;
    AdvertUtilsCsj advertUtilsCsj;
    String aid;
    long timestamp;

    @Override
    public FragFuliBinding getViewbinding() {
        return FragFuliBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
    }

    @Override
    public void startWork() {
        mContext = this;
        web = viewBinding.web;
        if (web.getX5WebViewExtension() != null) {
            LogUtils.e("fulix5", web.getX5WebViewExtension().toString());
        }
        fuliBean = new FuliBean();
        random = new Random();
        // nextInt(90000) + 10000 gives a five-digit value, 10000..99999.
        temp = random.nextInt(90000) + 10000;
        initHttp();
        advertUtilsCsj = new AdvertUtilsCsj(this);
        // The same device and package always give the same uid.
        uid = MD5Tool.md5Decode32((DeviceIdUtils.getDeviceId(this) + mContext.getPackageName()) + "");
        url = url + "?uid=" + uid;
        // The bridge handler is registered before lazyInit loads the page, so the page can call it
        // from the start.
        setWeb();
        lazyInit();
    }

    private void initHttp() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().build();
        }
    }

    @Override
    public void setClick() {

    }

    protected void lazyInit() {
        web.setWebChromeClient(new WebChromeClient());
        web.loadUrl(url);
    }


    private void setWeb() {
        fuliBean.setData(aid);
        web.registerHandler("setStatusBarColor", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // parseColor throws on a string it cannot parse; such a value is logged and ignored.
                try {
                    // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a colour name.
                    int color = Color.parseColor(data);
                    getWindow().setStatusBarColor(color);
                } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                    Log.e("TAG", "invalid color: " + data);
                }
                // Logged for every value, valid or not.
                Log.e("TAG", "js返回：" + data);
            }
        });

    }

    private void sendData(String json) {
        web.callHandler("sendData", json, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("TAG", "onCallBack:" + data);
            }
        });
    }

    private void load(CallBackFunction function) {

    }
    /**
     * Read and written from the OkHttp callback thread.
     */
    int reTrycount = 0;

    private void postData(String aid, String uid, String timestamp, String sign) {
        // addEncoded sends values as given without percent-encoding, so callers must pass values
        // that are already encoded.
        FormBody formBody = new FormBody.Builder()
                .addEncoded("aid", aid)
                .addEncoded("uid", uid)
                .addEncoded("timestamp", timestamp)
                .addEncoded("sign", sign)
                .build();
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                .header("User-Agent", "OkHttp Example")
                .post(formBody)
                .url(post_url)
                .build();

        //new thread to manage the response
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "onFailure: " + e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once; string() consumes it.
                    String result = response.body().string();
                    Log.e(TAG, "fuliDataBean: " + result);
                    try {
                        JSONObject object = new JSONObject(result);
                        int error = object.getInt("error");
                        // Counts responses with error -1 that parse to a non-null bean, up to 2;
                        // anything else resets the count, e.g. three -1 responses give 1, 2, then
                        // 0.
                        if(error == -1 && reTrycount < 2){
                            FuliDataBean fuliDataBean = new Gson().fromJson(result, FuliDataBean.class);
                            if (fuliDataBean != null) {
                                reTrycount++;
                                fuliDataBean.getData();
                            }
                        }else{
                            reTrycount = 0;
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "JSONException: " + e);
                        e.printStackTrace();
                    }

                }
            });


    }


}
