package com.meltara.basis;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.meltara.basis.util.AppUtil;
import com.meltara.basis.util.BuildUtil;
import com.meltara.basis.util.NetUtil;
import com.meltara.sqmp.function.signal.data.SignalData;
import com.meltara.sqmp.function.terminal.TerminalProvider;
import com.meltara.sqmp.function.terminal.data.TerminalData;
import com.meltara.sqmp.function.wifi.WifiProvider;
import com.meltara.sqmp.function.wifi.data.WifiData;

/**
 * SDK 入口：初始化后各组件才可使用（getUserInfo 为 null 表示未初始化）。
 *
 * The SDK's server addresses are placeholders. The setting "server" (host or host:port) names the
 * machine that answers for them: setServer, else the system property "meltara.server", else the
 * manifest meta-data "com.meltara.server". Without it, requests to placeholder hosts fail at once.
 */
public class MeltaRa {

    /**
     * Application context, kept by initialize. SpUtil and the report cache use it.
     */
    public static Context context;

    private static volatile UserInfo userInfo;

    private static volatile String server;

    private static volatile String manifestServer;

    /**
     * @param appKey 测速SDK分配的标识
     * @param spid   业务方标识
     */
    public static synchronized void initialize(Context context, String appKey, String spid) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        MeltaRa.context = app != null ? app : context;
        if (server == null) {
            String metaServer = AppUtil.getApplicationMetaData(MeltaRa.context, "com.meltara.server");
            if (!TextUtils.isEmpty(metaServer)) {
                manifestServer = metaServer;
            }
        }
        String uuid = BuildUtil.getUuid(MeltaRa.context);
        UserInfo info = new UserInfo();
        info.setAppKey(appKey);
        info.setSpid(spid);
        // 没有账号体系，用户标识取设备标识
        info.setUid(uuid);
        info.setUuid(uuid);
        int uiMode = MeltaRa.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        info.setEquipmentType(uiMode == Configuration.UI_MODE_TYPE_TELEVISION ? "tv" : "phone");
        info.setManufacturer(Build.MANUFACTURER);
        info.setModel(Build.MODEL);
        userInfo = info;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Points the placeholder server hosts at hostPort ("127.0.0.1:18085", or a host alone to keep
     * each URL's own port). Null clears it.
     */
    public static void setServer(String hostPort) {
        server = hostPort;
    }

    public static String getServer() {
        if (!TextUtils.isEmpty(server)) {
            return server;
        }
        String property = System.getProperty("meltara.server");
        return TextUtils.isEmpty(property) ? manifestServer : property;
    }

    /**
     * 终端信息的当前值，测速没有取到时使用。
     */
    public static TerminalData getTerminalData() {
        if (context == null) {
            return null;
        }
        return TerminalProvider.read(context, null);
    }

    /**
     * 信号信息的当前值（不等待信号回调），测速没有取到时使用。
     */
    public static SignalData getSignalData() {
        if (context == null) {
            return null;
        }
        SignalData signal = new SignalData();
        signal.setMnc(NetUtil.Mobile.getMNC(context));
        signal.setCid(NetUtil.Mobile.getGsmCID(context));
        signal.setLac(NetUtil.Mobile.getGsmLAC(context));
        signal.setTac(NetUtil.Mobile.getLteTAC(context));
        signal.setPsc(NetUtil.Mobile.getGsmPSC(context));
        signal.setPci(NetUtil.Mobile.getLtePCI(context));
        signal.setNodeBid(NetUtil.Mobile.getNodeBID(context));
        signal.setCqi(NetUtil.Mobile.getLteCQI(context));
        signal.setDbm(NetUtil.Mobile.getDbm(context));
        signal.setSnr(NetUtil.Mobile.getCdmaSNR(context));
        signal.setRssnr(NetUtil.Mobile.getLteRSSNR(context));
        signal.setRsrq(NetUtil.Mobile.getLteRSRQ(context));
        signal.setRsrp(NetUtil.Mobile.getLetRSRP(context));
        signal.setRscp(-999);
        signal.setGeneration(NetUtil.Mobile.getGeneration(context));
        signal.setG5(NetUtil.Mobile.get5GInfo(context));
        signal.setG4(NetUtil.Mobile.get4GInfo(context));
        signal.setG3(NetUtil.Mobile.get3GInfo(context));
        signal.setG2(NetUtil.Mobile.get2GInfo(context));
        return signal;
    }

    /**
     * 当前WiFi信息，未连接WiFi时为 null。
     */
    public static WifiData getWifiData() {
        if (context == null) {
            return null;
        }
        return WifiProvider.read(context);
    }
}
