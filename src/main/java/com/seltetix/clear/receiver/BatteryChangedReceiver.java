/*
 * Turns battery-level broadcasts into a low-battery overlay prompt, posted on EventBus as a type-2
 * OverlayBean at most once per calendar day. The percentage comes from the level and scale extras.
 * The day of the last prompt is kept in SpBackOverlay under the battery key and compared with
 * today's yyyy-MM-dd string.
 */
package com.seltetix.clear.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;

import com.seltetix.clear.R;
import com.seltetix.clear.bean.event.OverlayBean;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.SpBackOverlay;
import com.seltetix.clear.uitl.StringUtils;
import com.seltetix.clear.uitl.TextUitl;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class BatteryChangedReceiver extends BroadcastReceiver {
    private  String BATTERY = "battery";
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private String title;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The title format string is loaded once per receiver instance and reused on later
        // broadcasts.
        if (StringUtils.isEmpty(title)){
            int key = R.string.overlay_power_title;
            title = context.getResources().getString(key);
        }
        int current = intent.getIntExtra("level", 0);// 获得当前电量
        // Scale defaults to 1, so a missing extra cannot cause division by zero; level 45 with
        // scale 100 gives 45.
        int total = intent.getIntExtra("scale", 1);// 获得总电量
        int percent = current * 100 / total;
        String date_old = SpBackOverlay.getSp(context).getString(BATTERY, "0");
        String date_pre = AppUtils.getTime(System.currentTimeMillis(), format);
        if (percent <= 30 && !date_old.equals(date_pre)) {
            String title0 = String.format(title, percent + "%");
            if (!StringUtils.isEmpty(title0)) {
                OverlayBean bean = new OverlayBean();
                bean.setType(2);
                SpannableStringBuilder title3 = TextUitl.setColor(title0,percent+"%",context.getResources().getColor(R.color.color_FF0000));
                bean.setTitle(title3);
                EventBus.getDefault().post(bean);
                // Today's date is stored only after posting, so an empty title leaves the day open
                // for another try.
                SpBackOverlay.getSp(context).putString(BATTERY, date_pre);;
            }
        }
    }
}
