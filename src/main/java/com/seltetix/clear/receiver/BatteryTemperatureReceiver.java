/*
 * Reads the battery temperature from battery-changed broadcasts, keeps the last whole-degree value
 * in the static mTem, and above 30 degrees posts a type-3 OverlayBean on EventBus at most once per
 * day. The day of the last prompt has its own SpBackOverlay key, separate from the battery-level
 * receiver's, so both prompts can appear on the same day.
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

public class BatteryTemperatureReceiver extends BroadcastReceiver {
    private String BATTERY = "battery_tem";
    public static int mTem;
    private String title;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void onReceive(Context context, Intent intent) {
        //获取电池温度，支持粘性广播的获取
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // The extra is in tenths of a degree Celsius: 352 becomes 35.2 and mTem 35. A missing
            // extra gives -1, which becomes -0.1 and mTem 0.
            int temperature = intent.getIntExtra("temperature", -1);
            double tem = (double) temperature / 10;
            mTem = (int) tem;
            if (tem > 30){
                if (StringUtils.isEmpty(title)){
                    int key = R.string.overlay_battery_title;
                    title = context.getResources().getString(key);
                }
                String date_old = SpBackOverlay.getSp(context).getString(BATTERY, "0");
                String date_pre = AppUtils.getTime(System.currentTimeMillis(), format);
                if (!date_old.equals(date_pre)){
                    // Both spans go on the same builder. The first colours the word for battery
                    // red, and the second colours the word for hot in the same title.
                    SpannableStringBuilder color = TextUitl.setColor(title, "电池", context.getResources().getColor(R.color.color_FF0000));
                    TextUitl.setColor(color, title, "发烫", context.getResources().getColor(R.color.color_FF0000));
                    OverlayBean bean = new OverlayBean();
                    bean.setTitle(color);
                    bean.setType(3);
                    EventBus.getDefault().post(bean);
                    SpBackOverlay.getSp(context).putString(BATTERY,date_pre);
                }
            }
        }
    }

}
