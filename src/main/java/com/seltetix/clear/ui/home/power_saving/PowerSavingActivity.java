/*
 * Plays an intro screen for power saving: after a fixed five-second delay it shows the done text,
 * opens PowerSavingStartActivity and finishes itself. The delayed task lives on mHandler, which is
 * cleared on back press and on destroy. The svg animation is cancelled when the page stops or is
 * destroyed.
 */
package com.seltetix.clear.ui.home.power_saving;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.databinding.ActivityPowerStartBinding;
import com.seltetix.clear.uitl.DensityUtils;
import com.seltetix.clear.uitl.LogUtils;

/**
 * 手机省电空白页
 */
public class PowerSavingActivity extends BaseActivity<ActivityPowerStartBinding> {


    private Handler mHandler;

    @Override
    public ActivityPowerStartBinding getViewbinding() {
        return ActivityPowerStartBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {


    }

    @Override
    public void startWork() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_51D2DD).init();
        viewBinding.tile.setTitleText(getResources().getString(R.string.power)).setVisiableRight(View.GONE);
        // The ring colour is applied only when the view has a background; the stroke is 6 dp
        // converted to pixels.
        GradientDrawable myGrad = (GradientDrawable) viewBinding.view.getBackground();
        if (myGrad != null) {
            myGrad.setStroke(DensityUtils.dip2px(this, 6), getResources().getColor(R.color.color_51D2DD));
        }

        initParameter();

    }

    /**
     * mHandler is created here, reached from startWork, and the later onDestroy and onKeyDown
     * calls rely on it.
     */
    private void initParameter() {
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewBinding.tvClearNumber.setText(getResources().getString(R.string.power_done));

                toAct();

            }
        }, 5000);
    }

    private void toAct() {
        Intent intent = new Intent(PowerSavingActivity.this, PowerSavingStartActivity.class);
        startActivity(intent);
        // Finishing keeps this intro page out of the back stack, so backing out of the next screen
        // does not replay it.
        finish();
    }

    @Override
    public void setClick() {

    }


    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.e("cshi", "onStop");

        //停止动画
        viewBinding.svg.cancelAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mHandler.removeMessages(0);
        //停止动画
        viewBinding.svg.cancelAnimation();
        LogUtils.e("cshi", "onDestroy");
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            // Clearing pending tasks before the default back handling stops the five-second jump
            // from firing after the user leaves.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.removeMessages(0);
        }

        return super.onKeyDown(keyCode, event);
    }

}
