/*
 * Plays the clearing animation while a number counts down to zero, then opens the result screen.
 * startAct passes the debris count and byte size as extras. A DbClearPresnter runs the countdown
 * on its own thread and posts each value to clearing. At zero, after 1.5 s, this screen opens
 * ActivityDebrisDone with the byte size, adds that size to a stored running total, closes, and
 * saves the clear time that gates the next scan.
 */
package com.seltetix.clear.ui.deep_clean.debris;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.databinding.ActivitySuiPianBinding;
import com.seltetix.clear.uitl.Sp;

public class ActivityDebrisStart extends BaseActivity<ActivitySuiPianBinding> implements DebrisClearStact.DebrisView {

    /**
     * mSize holds the debris count. bytes holds the byte size shown on the result screen.
     */
    public static final String MSIZE = "size";
    /**
     * Attached in initParameters and detached in onDestroy, which also shuts down its executor.
     */
    private DbClearPresnter presnter;
    private long mSize = 0;
    private long bytes = 0;
    private Handler handler;


    public static void startAct(Activity activity, long size, long bytes) {
        Intent intent = new Intent(activity, ActivityDebrisStart.class);
        intent.putExtra(MSIZE, size);
        intent.putExtra("mb", bytes);
        activity.startActivity(intent);

    }

    @Override
    public ActivitySuiPianBinding getViewbinding() {
        return ActivitySuiPianBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        handler = new Handler();
        presnter = new DbClearPresnter(this);
        presnter.attachView(this);
        mSize = getIntent().getLongExtra(MSIZE, 0);
        bytes = getIntent().getLongExtra("mb", 0);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_5978FC).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.sp_clear));
    }

    @Override
    public void clearing(long size) {

        // The presenter posts 0 once: at the end of its loop, or immediately when started with 0.
        // That single 0 schedules the hand-off below.
        viewBinding.tvSuipianNamver.setText(size + "");
        if (size == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityDebrisDone.startAct(ActivityDebrisStart.this, bytes);
                    saveSize(bytes);
                    finish();
                    DebrisPresenter.saveClearTime(ActivityDebrisStart.this);
                }
            }, 1500);
        }
    }

    @Override
    public void startWork() {
        viewBinding.norSvg.setAnimation("debris_clean_effect.zip");
        viewBinding.norSvg.playAnimation();
        // Starts the countdown from the scanned count received in the intent.
        presnter.setClearSize(mSize);

    }

    /**
     * Adds bytes to the cumulative "clear_size" preference, treating a negative stored value as 0.
     * For example, stored 500 plus 2048 saves 2548.
     */
    private void saveSize(long bytes) {
        long clearSize = Sp.getSp(this).getLong("clear_size");
        if (clearSize < 0) {
            clearSize = 0;
        }
        clearSize = clearSize + bytes;
        Sp.getSp(this).putLong("clear_size", clearSize);

    }

    @Override
    public void setClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presnter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the clear cannot be left partway through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
