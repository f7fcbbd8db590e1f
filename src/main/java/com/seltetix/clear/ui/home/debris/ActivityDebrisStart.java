/*
 * Runs the clean countdown. It reads the size and mb extras set by startAct, plays an animation
 * and has DbClearPresnter count the size down to 0, showing each value. When 0 arrives, it waits
 * 1.5 s, opens ActivityDebrisDone with the mb value, finishes and saves the clear time that
 * ActivityDebrisMain.startAct checks. The back key is ignored here, and onDestroy drops pending
 * posts and detaches the presenter.
 */
package com.seltetix.clear.ui.home.debris;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.databinding.ActivitySuiPianBinding;

public class ActivityDebrisStart extends BaseActivity<ActivitySuiPianBinding> implements DebrisClearStact.DebrisView {
    public static final String MSIZE = "size";
    private long mSize = 0;
    private long bytes = 0;
    private Handler handler;

    /**
     * size is the number counted down on screen; bytes is passed on unchanged to the result page.
     */
    public static void startAct(Context context, long size, long bytes) {
        Intent intent = new Intent(context, ActivityDebrisStart.class);
        intent.putExtra(MSIZE, size);
        intent.putExtra("mb", bytes);
        context.startActivity(intent);
    }

    private DbClearPresnter presnter;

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
    public void setClick() {

    }

    @Override
    public void startWork() {
        // Loads the named asset into the animation view of the shared scan layout before playing
        // it.
        viewBinding.norSvg.setAnimation("debris_clean_effect.zip");
        viewBinding.norSvg.playAnimation();
        presnter.setClearSize(mSize);
    }

    @Override
    public void clearing(long size) {
        viewBinding.tvSuipianNamver.setText(size + "");
        // Zero is the last value the presenter posts, so this branch runs once per countdown.
        if (size == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityDebrisDone.startAct(ActivityDebrisStart.this,bytes);
                    finish();
                    DebrisPresenter.saveClearTime(ActivityDebrisStart.this);
                }
            }, 1500);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks cancels the delayed jump if the activity is destroyed within the
        // 1.5 s.
        handler.removeCallbacksAndMessages(null);
        presnter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true swallows back entirely on this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
