/*
 * Posts a type-1 OverlayBean on EventBus when the active network switches between Wi-Fi and mobile
 * data. The last network kind is kept in SpBackOverlay under NETTYPE (1 for Wi-Fi, 0 for mobile, 0
 * also when nothing is stored). A prompt is posted only when the new kind differs from the stored
 * one. The title format takes the old and new network labels, and both are coloured red.
 */
package com.seltetix.clear.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableStringBuilder;

import com.seltetix.clear.R;
import com.seltetix.clear.bean.event.OverlayBean;
import com.seltetix.clear.uitl.SpBackOverlay;
import com.seltetix.clear.uitl.TextUitl;

import org.greenrobot.eventbus.EventBus;

public class ConnectivityReceiver extends BroadcastReceiver {
    private String fourG = "4g";
    private String wifi = "WIFI";
    public static final String NETTYPE = "netType";
    /**
     * Reloaded from preferences on every broadcast, so the value held between calls is never
     * relied on.
     */
    int type = 0;
    private String title;
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null and nothing is posted or stored, so the remembered
        // kind survives a disconnect; going Wi-Fi, offline, then Wi-Fi again posts nothing.
        NetworkInfo netType = manager.getActiveNetworkInfo();
        type = SpBackOverlay.getSp(context).getInt(NETTYPE, 0);
        OverlayBean bean = new OverlayBean();
        bean.setType(1);
        title = context.getString(R.string.overlay_net_title);
        if (netType != null) {
            switch (netType.getType()) {
                // 判断网络类型是否为wifi
                case ConnectivityManager.TYPE_WIFI:
                    // The stored default is 0, so the first Wi-Fi connection with nothing saved
                    // does post a 4G-to-Wi-Fi prompt, while a first mobile connection does not.
                    if (type != 1) {
                        String title0 = String.format(title, fourG,wifi);
                        SpannableStringBuilder title1 = TextUitl.setColor(title0,fourG,context.getResources().getColor(R.color.color_FF0000));
                        TextUitl.setColor(title1,title0,wifi,context.getResources().getColor(R.color.color_FF0000));
                        bean.setTitle(title1);
                        EventBus.getDefault().post(bean);
                    }
                    // Stored whether or not a prompt was posted, so repeated Wi-Fi broadcasts
                    // produce only one prompt.
                    SpBackOverlay.getSp(context).putInt(NETTYPE, 1);
                    break;
                // 判断网络类型是否为2g/3g/4g
                case ConnectivityManager.TYPE_MOBILE:
                    if (type != 0) {
                        String title0 = String.format(title,wifi, fourG);
                        SpannableStringBuilder title1 = TextUitl.setColor(title0,wifi,context.getResources().getColor(R.color.color_FF0000));
                        TextUitl.setColor(title1,title0,fourG,context.getResources().getColor(R.color.color_FF0000));
                        bean.setTitle(title1);
                        EventBus.getDefault().post(bean);
                    }
                    SpBackOverlay.getSp(context).putInt(NETTYPE, 0);
                    break;
                // Other network kinds neither post nor change the stored kind.
                default:
                    break;
            }
        }
    }
}
