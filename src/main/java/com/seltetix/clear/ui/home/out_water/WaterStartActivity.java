/*
 * Plays a looping sound while a progress percentage and a frequency readout climb, then opens
 * WaterStoptActivity once progress reaches 100. Pressing the start button reveals the progress
 * views and calls play. play restarts the MediaPlayer and schedules two tasks on one Timer: a fast
 * task raises the frequency, and a slower task advances progress only while the player is playing.
 * Leaving through the title's back button or the back key first requests a full-screen video ad
 * and finishes on its close callback. onDestroy cancels the timer and releases the player.
 */
package com.seltetix.clear.ui.home.out_water;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.utils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.databinding.ActivityWaterBinding;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.uitl.advert.AdvertUtilsCsj;
import com.seltetix.clear.widget.TitleView;

import java.util.Timer;
import java.util.TimerTask;

//排水启动页
public class WaterStartActivity extends BaseActivity<ActivityWaterBinding> {

    private Timer timer;
    private TimerTask timerTask;
    TimerTask timerTask1;
    /**
     * Progress percentage, capped at 100 and changed only on the UI thread.
     */
    private int count = 0;
    /**
     * Frequency shown in tvHz. It starts at 520, is capped at 2000, and is incremented on the
     * timer thread.
     */
    private int mHz= 520;
    private MediaPlayer mPlayer;
    /**
     * Set by toAct so the completion branch runs only once, even if another tick arrives before
     * the timer stops.
     */
    boolean isDone=false;

    @Override
    public ActivityWaterBinding getViewbinding() {
        return ActivityWaterBinding.inflate(getLayoutInflater());
    }

    @Override
    public void startWork() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_10ACFF)
                .init();

        viewBinding.title.setTitleText(getResources().getString(R.string.water));

    }



    @Override
    public void setClick() {
        viewBinding.btPsStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.btPsStart.setVisibility(View.GONE);
                viewBinding.progressBarWater.setVisibility(View.VISIBLE);
                viewBinding.tvProgress.setVisibility(View.VISIBLE);
                play();
            }
        });

        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // Finishing waits for the ad's close callback; showed and error do nothing, so the
                // screen stays open when the ad reports an error.
                AdManager.getFullVideoAd(WaterStartActivity.this, new AdvertUtilsCsj.Showed() {
                    @Override
                    public void showed(boolean loaded) {

                    }

                    @Override
                    public void close() {
                        finish();
                    }

                    @Override
                    public void error(String error) {

                    }
                });
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void play() {
        // Releases any earlier player before creating a new one.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }

        mPlayer = MediaPlayer.create(WaterStartActivity.this, R.raw.paishui);
        mPlayer.start();
        mPlayer.setLooping(true);

        viewBinding.progressBarWater.setMax(100);
        viewBinding.svg.setVisibility(View.VISIBLE);
        viewBinding.svg.playAnimation();

        if (timer != null) {
            timer = null;
            timerTask = null;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The progress tick does nothing until a player exists and is playing, so progress
                // pauses whenever playback stops.
                if (mPlayer == null) {
                    return;
                }
                if (!mPlayer.isPlaying()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        count++;
                        if (count > 100) {
                            count = 100;
                        }

                        // At 100 the frequency jumps to its 2000 cap, playback and the timer stop,
                        // and toAct navigates away; isDone keeps this from repeating.
                        if (count >= 100&&!isDone) {
                            mHz = 2000;
                            mPlayer.stop();
                            timer.cancel();
                            viewBinding.tvHz.setText(""+mHz);
                            toAct();
                        }

                        viewBinding.progressBarWater.setProgress(count);
                        viewBinding.tvProgress.setText(count + "%");
                    }
                });
            }
        };
        timerTask1 = new TimerTask() {
            @Override
            public void run() {
                mHz++;
                if (mHz > 2000) {
                    mHz = 2000;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewBinding.tvHz.setText(""+mHz);
                    }
                });
            }
        };
        // Frequency ticks every 20 ms and progress every 300 ms, both starting at once. Progress
        // reaches 100 after about 30 s (100 ticks), and frequency reaches 2000 after 1480 ticks,
        // about 29.6 s.
        timer.schedule(timerTask1, 0, 20);
        timer.schedule(timerTask, 0, 300);
    }

    private void toAct() {
        // Completion is marked before navigating, so any later tick skips the completion branch.
        isDone=true;
        startActivity(new Intent(WaterStartActivity.this,WaterStoptActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("outwater","onDestroy");
        // A non-null timer means play has run and created both tasks, so all three can be
        // cancelled.
        if(timer!=null){
            timer.cancel();
            timerTask1.cancel();
            timerTask.cancel();
        }

        if(mPlayer!=null&&mPlayer.isPlaying()){
            mPlayer.stop();
        }
        if(mPlayer!=null){
            mPlayer.release();
            mPlayer = null;
        }

        viewBinding.svg.cancelAnimation();
        viewBinding.svg1.cancelAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key. The screen finishes only after the ad closes, once the
            // progress timer and sound have been stopped.
            AdManager.getFullVideoAd(this, new AdvertUtilsCsj.Showed() {
                @Override
                public void showed(boolean loaded) {

                }

                @Override
                public void close() {
                    if(timer!=null){
                        timer.cancel();
                        timerTask.cancel();
                    }

                    if(mPlayer!=null&&mPlayer.isPlaying()){
                        mPlayer.stop();
                    }
                    finish();
                }

                @Override
                public void error(String error) {

                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initParameters() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
