/*
 * Reads the battery temperature to start the cooling flow. startWork registers a receiver for
 * ACTION_BATTERY_CHANGED; each delivery stores whole degrees in BatteryTemperatureReceiver.mTem
 * and, two seconds later, shows the reading. The first reading shown then, one second on, opens
 * BatteryStopActivity with the temperature in degrees and finishes this screen. onDestroy and back
 * clear pending handler posts, so no delayed navigation fires after leaving.
 */
package com.seltetix.clear.ui.home.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.databinding.ActivityBatteryStartBinding;
import com.seltetix.clear.receiver.BatteryTemperatureReceiver;

public class BatteryStartActivity extends BaseActivity<ActivityBatteryStartBinding> {

    public static final String BATTERY_KEY = "batteray_key";
    private Handler mHandler;
    /**
     * Only the first delayed update navigates; later battery broadcasts still refresh the text.
     */
    private boolean isToOnthrAct = false;


    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) return;
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // EXTRA_TEMPERATURE is in tenths of a degree Celsius; 356 gives mTem 35 by integer
                // division and shows 35.6. A missing value gives -1, so mTem is 0 and the display
                // shows -0.1.
                final int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1); // 电池当前温度
                BatteryTemperatureReceiver.mTem = temperature / 10;
                // mHandler is created in startWork before registerReceiver, so it is set by the
                // time a broadcast arrives.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewBinding.tvCw.setVisibility(View.INVISIBLE);
                        viewBinding.tvTem.setText(temperature / 10.0 + "");
                        viewBinding.tvTem.setVisibility(View.VISIBLE);
                        viewBinding.tvUint.setVisibility(View.VISIBLE);
                        if (isToOnthrAct) {
                            return;
                        }
                        isToOnthrAct = true;
                        toAct(temperature);
                    }
                }, 2000);

            }
        }
    };

    @Override
    public ActivityBatteryStartBinding getViewbinding() {
        return ActivityBatteryStartBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {

    }

    @Override
    public void startWork() {
        ImmersionBar.with(this).statusBarColor(R.color.color_FF5F5F).init();
        // Must exist before registering, since the battery broadcast can be delivered right after
        // registration.
        mHandler = new Handler();
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        //注册一个广播只能通过动态注册
        registerReceiver(mBroadcastReceiver, batteryFilter);
    }

    private void toAct(final int temperature) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewBinding.norSvg.cancelAnimation();
                // Passes degrees as a double, read back in BatteryStopActivity under the "tem"
                // key.
                BatteryStopActivity.startAct(BatteryStartActivity.this, temperature / 10.0);
                finish();
            }
        }, 1000);
    }


    private String getTemperature(int temperature) {
        return String.format("%.1f \u2103", temperature / 10.0);
    }


    @Override
    public void setClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including the delayed toAct
        // navigation.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.removeMessages(0);
        // Pairs with the registration in startWork.
        unregisterReceiver(mBroadcastReceiver);
        viewBinding.norSvg.cancelAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Clearing the posts means pressing back cannot later launch the next screen.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.removeMessages(0);
        }
        return super.onKeyDown(keyCode, event);
    }
}
