package com.meltara.basis.function.strategy;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.meltara.basis.MeltaRa;
import com.meltara.basis.UserInfo;
import com.meltara.basis.base.BaseWorker;
import com.meltara.basis.function.strategy.data.StrategyData;
import com.meltara.basis.http.Http;
import com.meltara.basis.util.AppUtil;
import com.meltara.basis.util.HardwareUtil;
import com.meltara.basis.util.JsonUtil;
import com.meltara.basis.util.LtUtil;
import com.meltara.basis.util.NetUtil;
import com.meltara.basis.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StrategyFetcher extends BaseWorker implements IStrategy {

    private Context context;
    private StrategyConfig config;
    private UserInfo userInfo;
    private OnStrategyListener listener;

    @Override
    public void getStrategy(Context context, OnStrategyListener listener) {
        this.getStrategy(context, null, listener);
    }

    @Override
    public void getStrategy(final Context context, final StrategyConfig config, final OnStrategyListener listener) {

        if (running) {
            return;
        }

        if (MeltaRa.getUserInfo() == null) {
            return;
        }

        running = true;

        startBackgroundThread();

        userInfo  = MeltaRa.getUserInfo();

        this.context  = context;
        this.config   = config;
        this.listener = listener;

        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {

                if (!running) return;

                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (StrategyFetcher.this.listener != null) {
                            StrategyFetcher.this.listener.onGetStrategy();
                        }
                    }
                });

                // 获取本地策略，缓存 24 小时内有效
                final StrategyData cached = (StrategyData)SpUtil.get("COM_MELTARA_SCSP_STRATEGY");
                if (cached != null && System.currentTimeMillis() - cached.getUpdateTime() < 24 * 60 * 60 * 1000) {
                    if (!running) return;
                    running = false;

                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopBackgroundThread();

                            if (StrategyFetcher.this.listener != null) {
                                StrategyFetcher.this.listener.onGetStrategySuccess(cached);
                            }
                        }
                    });

                    return;
                }

                if (!running) return;

                Map<String, Object> params = new HashMap<>();
                params.put("requester",       "4");
                params.put("factory",         Build.BRAND);

                String gatewayMac = null;
                int netType       = NetUtil.getNetType(StrategyFetcher.this.context);
                switch (netType) {
                    case 1:
                        params.put("netType", 3);
                        int type = NetUtil.Mobile.getOperator(StrategyFetcher.this.context);
                        switch (type) {
                            case 0:
                                params.put("operator", "O");
                                break;
                            case 1:
                                params.put("operator", "M");
                                break;
                            case 2:
                                params.put("operator", "T");
                                break;
                            case 3:
                                params.put("operator", "U");
                                break;
                        }
                        break;
                    case 3:
                        params.put("netType", 2);
                        params.put("gateway", NetUtil.Ethernet.getGateway());
                        gatewayMac = NetUtil.Ethernet.getRouterMac(StrategyFetcher.this.context);
                        break;
                    case 2:
                        params.put("netType", 1);
                        params.put("gateway", NetUtil.Wifi.getGateway(StrategyFetcher.this.context));
                        gatewayMac = NetUtil.Wifi.getBSSID(StrategyFetcher.this.context);
                        break;
                    case -1:
                    case 0:
                        params.put("netType", 0);
                        break;
                }
                if (gatewayMac != null)
                    params.put("gatewayMac", gatewayMac);

                params.put("cpu",              Build.CPU_ABI);
                float memory = HardwareUtil.getRamSize(StrategyFetcher.this.context) / 1024f / 1024f;
                params.put("memory", memory > 0 ? memory : 0);
                params.put("mac",              NetUtil.getMac());
                params.put("hardware",         Build.MODEL);
                params.put("softwareVersion",  "1.2.3");
                params.put("osType",           "Android");
                params.put("osVersion",        Build.VERSION.RELEASE);

                params.put("stbId",            userInfo.getUuid());
                params.put("spId",             userInfo.getSpid());
                params.put("uid",              userInfo.getUid());

                float flash = HardwareUtil.getRomSize() / 1024f / 1024f;
                params.put("flash", flash > 0 ? flash : 0);
                DisplayMetrics dm = StrategyFetcher.this.context.getResources().getDisplayMetrics();
                params.put("pixelsWidth", dm.widthPixels);
                params.put("pixelsHeight", dm.heightPixels);

                LtUtil.MapLocationData loc = null;
                String lt = AppUtil.getApplicationMetaData(context, "com.meltara.scsp.lt.type");
                if ("auto".equals(lt) && AppUtil.isTopApp(StrategyFetcher.this.context)) {
                    loc = LtUtil.getDataSync(context);
                } else {
                    loc = LtUtil.getData();
                }
                if (loc != null) {
                    params.put("longitude", loc.getLongitude());
                    params.put("latitude",  loc.getLatitude());
                    params.put("province",  loc.getProvince());
                    params.put("city",      loc.getCity());
                    params.put("area",      loc.getDistrict());
                    params.put("region",    loc.getRegion());
                }

                Map<String, String> header = new HashMap<>();
                header.put("Content-Type", "application/x-www-form-urlencoded");
                header.put("Connection",   "close");
                header.put("User-Agent",   "vendor-androidtv:" + userInfo.getUuid() + "-" + System.currentTimeMillis() + "-" + AppUtil.getMyPid() + "-" + AppUtil.getPackageName(StrategyFetcher.this.context));

                if (!running) return;

                JSONObject json = new JSONObject(params);
                String body = "jsonParam=" + json.toString();

                String result = Http.post(StrategyFetcher.this.context, "http://strategy.example:10091/gnsts-tvdail-probe/servlet/getAttStrategy", body, 10000, 10000, header);

                if (!running) return;

                if (result == null) {
                    reportFailure(10101, "获取策略为空");
                    return;
                }

                try {
                    json = new JSONObject(result);
                } catch (JSONException e) {
                    reportFailure(10102, "策略解析失败");
                    return;
                }

                int status = JsonUtil.jsonToInt(json, "status");
                if (status == 1) {
                    if (!running) return;
                    final StrategyData data = new StrategyData();

                    data.setUpdateTime(System.currentTimeMillis());
                    data.setProbeId(JsonUtil.jsonToString(json, "probeId"));
                    data.setKafkaParam(JsonUtil.jsonToString(json, "kafkaParam"));
                    data.setEnable(JsonUtil.jsonToInt(json, "enable"));
                    data.setExt(JsonUtil.jsonToString(json, "ext"));
                    data.setSpeedType(JsonUtil.jsonToInt(json, "speedType"));
                    data.setProvince(JsonUtil.jsonToString(json, "province"));
                    data.setCity(JsonUtil.jsonToString(json, "city"));
                    data.setArea(JsonUtil.jsonToString(json, "area"));
                    data.setOpt(JsonUtil.jsonToString(json, "opt"));

                    if (!running) return;
                    running = false;

                    SpUtil.save("COM_MELTARA_SCSP_STRATEGY", data);

                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopBackgroundThread();

                            if (StrategyFetcher.this.listener != null) {
                                StrategyFetcher.this.listener.onGetStrategySuccess(data);
                            }
                        }
                    });

                } else {
                    int code   = JsonUtil.jsonToInt(json, "code");
                    String msg = JsonUtil.jsonToString(json, "msg");
                    reportFailure(code, msg);
                }
            }
        });

    }

    @Override
    public void stopGetStrategy() {
        if (!running) return;
        running = false;
        final OnStrategyListener cancelled = listener;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                stopBackgroundThread();
                if (cancelled != null && cancelled == listener) {
                    cancelled.onGetStrategyCancel();
                }
            }
        });
    }

    @Override
    public void release() {
        running  = false;
        listener = null;
        stopBackgroundThread();
    }

    private void reportFailure(final int code, final String msg) {
        if (!running) return;
        running = false;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                stopBackgroundThread();
                if (listener != null) {
                    listener.onGetStrategyFail(code, msg);
                }
            }
        });
    }
}
