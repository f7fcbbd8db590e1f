/*
 * Simulates cleaning a random number of apps: TaskRunnable updates a progress label once per
 * second, then records the finish time and opens PowerDoneActivity with that number. The count and
 * handler are prepared in initParameters before startWork schedules the first tick. Pending ticks
 * are dropped on back press or destroy.
 */
package com.seltetix.clear.ui.home.power_saving;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityPowerSaveBinding;
import com.seltetix.clear.uitl.Sp;

import java.util.Random;

/**
 * 手机省电启动页面
 */
public class PowerSavingStartActivity extends BaseActivity<ActivityPowerSaveBinding> {

    private Handler mHandler;
    private int softCount = 5;
    private Random random;
    private int softClearCount = 0;
    TaskRunnable runnable;


    @Override
    public ActivityPowerSaveBinding getViewbinding() {
        return ActivityPowerSaveBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        random = new Random();
        // nextInt(10) yields 0 to 9, so between 5 and 14 apps are reported.
        softCount = random.nextInt(10) + 5;
        mHandler = new Handler();
        runnable = new TaskRunnable();
    }

    @Override
    public void startWork() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_4CCDDB).init();
        viewBinding.tile.setTitleText(getResources().getString(R.string.power)).setVisiableRight(View.GONE);
        mHandler.postDelayed(runnable, 300);
    }

    @Override
    public void setClick() {

    }

    private void toDoneAct() {
        PowerDoneActivity.startAct(this, softCount);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        //停止动画
        viewBinding.svg.cancelAnimation();
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            mHandler.removeCallbacksAndMessages(null);
            mHandler.removeMessages(0);
        }

        return super.onKeyDown(keyCode, event);
    }

    public class TaskRunnable implements Runnable {

        @Override
        public void run() {
            // The label shows the count before it is incremented, so it runs from 0 to softCount
            // minus 1. With softCount 5, the ticks at 300, 1300, 2300, 3300 and 4300 ms show 0/5
            // through 4/5, and the fifth tick moves on.
            viewBinding.tvClearNumber.setText(softClearCount + "/" + softCount + "款");
            softClearCount++;
            if (softClearCount == softCount) {
                long currentTimeMillis = System.currentTimeMillis();
                // The finish time is passed to Sp under Constant.POWERTIME before the done page
                // opens and this one finishes.
                Sp.getSp(PowerSavingStartActivity.this).putLong(Constant.POWERTIME, currentTimeMillis);
                toDoneAct();
                finish();
                return;
            }
            mHandler.postDelayed(runnable, 1000);
        }
    }

}
