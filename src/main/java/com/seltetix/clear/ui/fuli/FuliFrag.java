/*
 * Hosts a web page in a bridge-enabled web view and answers two JavaScript calls from it: one
 * recolours the status bar, and the other plays an ad and reports the result to the page as JSON.
 * startWork builds the HTTP client, derives uid from a hash of the device id plus the package
 * name, appends it to the page URL and registers both handlers. lazyInit loads whatever url holds,
 * so it needs startWork to have run first for the uid parameter to be present. When the ad closes,
 * a signed report is posted to the watch endpoint, and the server may ask for up to two re-signed
 * retries.
 */
package com.seltetix.clear.ui.fuli;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.blankj.utilcode.utils.AppUtils;
import com.google.gson.Gson;
import com.seltetix.clear.base.BaseFragment;
import com.seltetix.clear.bean.FuliBean;
import com.seltetix.clear.bean.FuliDataBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.FragFuliBinding;
import com.seltetix.clear.ui.home.main.MainActivity;
import com.seltetix.clear.uitl.DateUtil;
import com.seltetix.clear.uitl.DeviceIdUtils;
import com.seltetix.clear.uitl.LogUtils;
import com.seltetix.clear.uitl.MD5Tool;
import com.seltetix.clear.uitl.StringUtils;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.uitl.advert.AdvertUtilsCsj;
import com.jskj.advertising.Jsbridges.BridgeHandler;
import com.jskj.advertising.Jsbridges.CallBackFunction;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import java.io.IOException;
import java.util.Date;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FuliFrag extends BaseFragment<FragFuliBinding> {

    /**
     * Base page address; startWork appends "?uid=<uid>", so the full address exists only after
     * that call.
     */
    private String url =Constant.getFuliBase()+"/chip";
    /**
     * Endpoint that receives the signed form posted by postData.
     */
    private String post_url = Constant.getFuliBase()+"/api/chip/watch";
    private OkHttpClient okHttpClient;

    private Random random;
    /**
     * Random suffix chosen once in startWork and appended to every aid this fragment builds.
     */
    int temp ;
    String aid;
    String uid;
    /**
     * Second-based time of the latest ad close; it also goes into the aid and the signature.
     */
    long timestamp = 0;
    AdvertUtilsCsj advertUtilsCsj;
    /**
     * One bean is reused for every JSON reply, so each reply overwrites the error, message and
     * data of the previous one.
     */
    private FuliBean fuliBean ;
    private String deivceId;
    private String TAG ="fuli";

    @Override
    public FragFuliBinding getBinding(LayoutInflater inflater, ViewGroup parent, boolean root) {
        return FragFuliBinding.inflate(getLayoutInflater());
    }

    @Override
    public void startWork() {
        random = new Random();
        fuliBean = new FuliBean();
        // nextInt(90000) gives 0..89999 and adding 10000 gives 10000..99999, so temp always has
        // five digits.
        temp = random.nextInt(90000)+10000;
        initHttp();
        advertUtilsCsj = new AdvertUtilsCsj(mContext);
        // The same device and package always give the same hash, so the page sees a stable uid.
        uid = MD5Tool.md5Decode32(DeviceIdUtils.getDeviceId(mContext)+mContext.getPackageName());
        url =url+"?uid="+uid;
        setWeb();
    }

    private void initHttp() {
        // Builds the client only once; postData reuses it for the first report and for every
        // retry.
        if (okHttpClient==null){
            okHttpClient = new OkHttpClient.Builder().build();
        }
    };



    @Override
    public void setClick() {

    }

    @Override
    protected void lazyInit() {
        binding.web.setWebChromeClient(new WebChromeClient());
        // Draws the web view on a hardware layer.
        binding.web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSet = binding.web.getSettings();
        // The settings object is null-checked before use; when it is null the page still loads
        // with default scaling.
        if (webSet != null) {
            // A wide viewport plus overview mode makes the page fit the screen width.
            webSet.setUseWideViewPort(true);
            webSet.setLoadWithOverviewMode(true);
        }
        //加载需要显示的网页
        binding.web.loadUrl(url);
    }

    private void setWeb(){
        // The page passes a colour string such as "#0ED96D". An empty value is ignored and an
        // unparseable one is logged, and the colour is only applied while the fragment is attached
        // to an activity.
        binding.web.registerHandler("setStatusBarColor", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG","js返回："+data);
                if (StringUtils.isEmpty(data)) {
                    return;
                }
                try {
                    int color = Color.parseColor(data); //这里传过来的颜色
                    if (getActivity() != null) {
                        getActivity().getWindow().setStatusBarColor(color);
                    }
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "setStatusBarColor: " + e);
                }
            }
        });
        // The page's data is only logged. The callback function is kept by the ad listener and is
        // answered from error or close.
        binding.web.registerHandler("loadAd", new BridgeHandler(){

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("registerHandler",data);
                AdManager.getFuliAd(getActivity(), new AdvertUtilsCsj.Showed() {
                    @Override
                    public void showed(boolean isReward) {
                    }

                    @Override
                    public void error(String error) {
                        // A connection failure is handled like a finished view, so the page gets a
                        // success reply and a report is posted. Any other error returns error=1
                        // with the message.
                        if (!StringUtils.isEmpty(error) && error.contains("java.net.ConnectException")){
                            close();
                        }else {
                            fuliBean.setError(1);
                            fuliBean.setMessage(error);
                            Gson gson = new Gson();
                            String json = gson.toJson(fuliBean);
                            function.onCallBack(json);
                        }

                    }

                    @Override
                    public void close() {
                        MainActivity.isSetTo = false;
                        fuliBean.setError(0);
                        fuliBean.setMessage("用户已经看完广告");
                        // aid is the prefix, then the seconds, then temp with no separators. For
                        // example, seconds 1234 and temp 48213 give the suffix "123448213".
                        timestamp = DateUtil.getSecondTimestamp(new Date());
                        aid = Constant.FULI_JI_AD+timestamp+temp;
                        fuliBean.setData(aid);
                        Gson gson = new Gson();
                        String json = gson.toJson(fuliBean);
                        LogUtils.e(TAG,json);
                        // The post is asynchronous, so the page is answered at once without
                        // waiting for the server.
                        setDataToHttp(timestamp,aid);
                        function.onCallBack(json);
                    }

                });
            }
        });
    }

    /**
     * The signature is the MD5 of "aid=<key>&timestamp=<time>&uid=<uid>&key=<HASH>". HASH only
     * goes into the digest and is never sent. Changing the field order, names or separators
     * changes the signature.
     */
    private void setDataToHttp(long time,String key){

        // This local variable hides the field of the same name. It is built from the same inputs
        // as uid in startWork, so the signed uid matches the one in the page URL.
        String deivceId = MD5Tool.md5Decode32(DeviceIdUtils.getDeviceId(mContext)+ AppUtils.getAppPackageName(mContext));
        String keyH =Constant.HASH;
        // For example, aid A, time 1234 and uid U give "aid=A&timestamp=1234&uid=U&key=" followed
        // by the key.
        String p = "aid="+key+"&timestamp="+time+"&uid="+deivceId+"&key="+keyH;
        String sh = MD5Tool.md5Decode32(""+p);
        // The time goes over the wire as a decimal string, the same digits that were signed.
        postData(key,deivceId,time+"",sh);
    }
    /**
     * Counts retries across every report made by this fragment instance.
     */
    private int reTrycount = 0;
    private void postData(String aid,String uid, String timestamp, String sign) {
        // addEncoded sends each value exactly as given, without percent-encoding it again.
        FormBody body = new FormBody.Builder()
                .addEncoded("aid",aid)
                .addEncoded("uid",uid)
                .addEncoded("timestamp",timestamp)
                .addEncoded("sign",sign)
                .build();

        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                .header("User-Agent", "OkHttp Example")
                .post(body)
                .url(post_url)
                .build();
        // Callbacks run on an OkHttp worker thread, so nothing here touches views.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: "+e.toString() );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string and parsed twice,
                // first with JSONObject and then with Gson.
                String  fuliDataBean = response.body().string();
                Log.e(TAG, "fuliDataBean: "+fuliDataBean );
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(fuliDataBean);
                    int error = jsonObject1.getInt("error");
                    // An error of -1 triggers a re-signed retry while fewer than two have been
                    // made. The first two -1 replies retry, and a third is ignored because
                    // reTrycount is already 2.
                    if (error == -1 && reTrycount <2){
                        FuliDataBean fuliDataBean1 = new Gson().fromJson(fuliDataBean, FuliDataBean.class);
                        if (fuliDataBean1!=null){
                            reTrycount++;
                            FuliDataBean.DataBean data = fuliDataBean1.getData();
                            // Here aid is postData's parameter, so the same ad id is re-signed
                            // with the timestamp the server supplied.
                            setDataToHttp(data.getTimestamp(),aid);
                        }
                    }

                } catch (JSONException e) {
                    // A reply without JSON or without an "error" integer is logged and not
                    // retried.
                    Log.e(TAG, "JSONException: "+e );
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        // The view is removed from its parent, stopped, cleared and only then destroyed, so a
        // destroyed view is never left attached.
        if (binding.web != null) {
            ViewParent parent = binding.web.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(binding.web);
            }
            binding.web.stopLoading();
            binding.web.getSettings().setJavaScriptEnabled(false);
            binding.web.clearHistory();
            binding.web.clearView();
            binding.web.removeAllViews();
            binding.web.destroy();
        }
        super.onDestroyView();
    }
}
