/*
 * Shows a cooling animation that counts the displayed battery temperature down by one degree every
 * 1.5 seconds toward 90 percent of its starting value, while a red layer fades over six seconds.
 * When the fade ends, it writes the lowered whole-degree value to BatteryTemperatureReceiver.mTem
 * and hides the layer; a second later it opens BatteryDoneActivity and finishes. A zero or missing
 * temperature skips both the countdown and the fade.
 */
package com.seltetix.clear.ui.home.battery;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.databinding.ActivityBatteryStopBinding;
import com.seltetix.clear.receiver.BatteryTemperatureReceiver;

import java.text.DecimalFormat;

public class BatteryStopActivity extends BaseActivity<ActivityBatteryStopBinding> {
    /**
     * Starting temperature in degrees from the "tem" extra; CoolingTask decrements it in place.
     */
    double tem = 0;

    /**
     * Stop point for the countdown, 90 percent of tem.
     */
    double coolTem = 0;

    private Handler mHnadler;
    CoolingTask coolingTask;
    /**
     * "#.0" keeps one decimal and drops a zero integer part: 35.6 shows as 35.6, and 0.5 as .5.
     */
    DecimalFormat df = new DecimalFormat("#.0");
    Animation animation;

    @Override
    public ActivityBatteryStopBinding getViewbinding() {
        // requestWindowFeature only takes effect if it is called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return ActivityBatteryStopBinding.inflate(getLayoutInflater());

    }

    @Override
    protected void initParameters() {
        Intent intent = getIntent();
        // Created before the intent check, so the handler and task exist even when no temperature
        // is passed.
        mHnadler = new Handler();
        coolingTask = new CoolingTask();
        if (null == intent) {
            return;
        }
        tem = intent.getDoubleExtra("tem", 0);
        viewBinding.tvTem.setText(tem + "");
        viewBinding.tvUint.setVisibility(View.VISIBLE);

    }

    @Override
    public void startWork() {
        cooling();
    }


    private void cooling() {
        // Zero is also the default when the extra is missing; in that case nothing animates and
        // the screen stays open.
        if (tem == 0) {
            return;
        }
        // For example, 35.6 gives 32.04.
        coolTem = tem - tem / 10;


        // The first tick comes after 200 ms, then every 1500 ms, so the countdown ends within the
        // 6-second fade.
        mHnadler.postDelayed(coolingTask, 200);
        startAnim();

    }

    private void startAnim() {
        animation = new AlphaAnimation(1.0f, 0.1f);
        setListener();
        animation.setDuration(6000);
        viewBinding.backRed.setAnimation(animation);


    }

    private void setListener() {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The cast truncates, so 32.04 becomes 32.
                BatteryTemperatureReceiver.mTem = (int) coolTem;
                viewBinding.backRed.setVisibility(View.GONE);
                mHnadler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(BatteryStopActivity.this, BatteryDoneActivity.class));
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private class CoolingTask implements Runnable {
        @Override
        public void run() {
            // Shows the value before decrementing; from 35.6 the ticks display 35.6, 34.6, 33.6
            // and 32.6, then stop once tem is 31.6, at or below 32.04.
            viewBinding.tvTem.setText(df.format(tem));
            tem = tem - 1;
            viewBinding.tvUint.setVisibility(View.VISIBLE);

            if (tem <= coolTem) {
                return;
            }
            mHnadler.postDelayed(this, 1500);
        }
    }


    public static void startAct(Context context, double tem) {
        Intent intent = new Intent(context, BatteryStopActivity.class);
        intent.putExtra("tem", tem);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks drops any pending cooling tick and the delayed launch of
        // BatteryDoneActivity.
        viewBinding.svg.cancelAnimation();
        if (mHnadler != null) {
            mHnadler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void setClick() {

    }
}
