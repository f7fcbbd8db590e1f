/*
 * Reads the current WiFi connection into a WifiData on a background handler and reports to
 * OnWifiListener on the UI handler. It uses the same running flag, stored listener and cancel
 * rules as the terminal provider. A null result from read is reported as failure 20301, whether it
 * came from a non-WiFi network, missing connection info or any exception. read checks the network
 * type first, then the WifiManager connection info, and fills the remaining fields from
 * NetUtil.Wifi helpers.
 */
package com.meltara.sqmp.function.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.meltara.basis.MeltaRa;
import com.meltara.basis.base.BaseWorker;
import com.meltara.basis.util.NetUtil;
import com.meltara.sqmp.function.wifi.data.WifiData;

/**
 * 功能：获取当前连接的WiFi信息
 */
public class WifiProvider extends BaseWorker implements IWifi {

    /**
     * State of the request in progress, replaced by each accepted getWifi and read by the
     * background task and posted callbacks.
     */
    private Context context;
    private OnWifiListener listener;

    @Override
    public void getWifi(final Context context, final OnWifiListener listener) {
        // A second call while one runs, or a call before SDK init, fails only the new request.
        if (running || MeltaRa.getUserInfo() == null) {
            final int code = running ? 20304 : 20305;
            final String msg = running ? "WIFI_RUNNING" : "WIFI_SDK_NOTINIT";
            // Posted through the UI handler to the listener passed in, so even an immediate
            // refusal arrives asynchronously.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onGetWifiFail(code, msg);
                    }
                }
            });
            return;
        }
        // Set before posting, so an overlapping call is refused at once.
        running = true;
        startBackgroundThread();
        this.context = context;
        this.listener = listener;

        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (WifiProvider.this.listener != null) {
                            WifiProvider.this.listener.onGetWifi();
                        }
                    }
                });
                final WifiData data = read(WifiProvider.this.context);
                // A stop or release during read drops the result; the stop path posts the cancel
                // instead.
                if (!running) {
                    return;
                }
                // Cleared before posting, so a later stopGetWifi is a no-op and no cancel follows
                // the result.
                running = false;
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopBackgroundThread();
                        // A release after the post nulls the listener, and the result is
                        // discarded.
                        if (WifiProvider.this.listener == null) {
                            return;
                        }
                        if (data != null) {
                            WifiProvider.this.listener.onGetWifiSuccess(data);
                        } else {
                            WifiProvider.this.listener.onGetWifiFail(20301, "未连接WiFi");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void stopGetWifi() {
        if (!running) {
            return;
        }
        running = false;
        // Captured so the cancel is delivered only if the same listener is still stored when the
        // post runs.
        final OnWifiListener cancelListener = listener;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                stopBackgroundThread();
                if (cancelListener != null && cancelListener == listener) {
                    cancelListener.onGetWifiCancel();
                }
            }
        });
    }

    @Override
    public void release() {
        // Ends any request silently: no cancel is posted, and queued start or result callbacks
        // find a null listener.
        running = false;
        listener = null;
        stopBackgroundThread();
    }

    /**
     * 读取当前WiFi信息（同步），未连接WiFi时为 null。
     */
    public static WifiData read(Context context) {
        // Only network type 2, WiFi in NetUtil's numbering, continues; any other type returns
        // null.
        if (NetUtil.getNetType(context) != 2) {
            return null;
        }
        try {
            // The WifiManager is taken from the application context; the whole read is in a try,
            // so any failure yields null, the same as not being connected.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            if (info == null) {
                return null;
            }
            WifiData data = new WifiData();
            String ssid = info.getSSID();
            // Quoted SSIDs are unwrapped, e.g. "Home" in quotes becomes Home; a lone quote
            // character has length 1 and is kept as it is.
            if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            // 没有定位权限时系统返回 <unknown ssid>
            data.setSsid(WifiManager.UNKNOWN_SSID.equals(info.getSSID()) ? null : ssid);
            // BSSID, IP and gateway come from NetUtil.Wifi helpers rather than from the WifiInfo.
            data.setBssid(NetUtil.Wifi.getBSSID(context));
            data.setRssi(info.getRssi());
            data.setLinkSpeed(info.getLinkSpeed());
            data.setFrequency(info.getFrequency());
            data.setIp(NetUtil.Wifi.getIp(context));
            data.setGateway(NetUtil.Wifi.getGateway(context));
            return data;
        } catch (Exception e) {
            return null;
        }
    }
}
