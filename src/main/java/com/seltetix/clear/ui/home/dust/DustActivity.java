/*
 * Runs a speaker dust-removal session. The start button swaps the screen to an animation and a
 * progress bar and starts a looping sound. A Timer ticks every 200 ms, and each tick adds 1 to
 * count on the UI thread. At 100 ticks, about 20 seconds, the tick stops the sound, cancels the
 * timer and opens DustDoneActivity. That screen posts DUSTDONE, which this activity receives
 * through its EventBus registration to reset count and show the start button again. While the
 * sound plays, both the title's back arrow and the Back key are ignored. Leaving goes through a
 * full-screen video ad, and onDestroy unregisters, cancels the timer and releases the player.
 */
package com.seltetix.clear.ui.home.dust;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.bean.EventBusBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityDustBinding;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.uitl.advert.AdvertUtilsCsj;
import com.seltetix.clear.widget.TitleView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DustActivity extends BaseActivity<ActivityDustBinding> {
    private MediaPlayer mPlayer;
    /**
     * Counts timer ticks from 0 to 100 and is shown directly as the percent. Only setStatus resets
     * it.
     */
    private int count = 0;
    private Timer timer;
    private TimerTask timerTask;
    private boolean isDone = false;


    @Override
    public ActivityDustBinding getViewbinding() {
        return ActivityDustBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        // Registering here pairs with the unregister in onDestroy; without it, setStatus would
        // never receive DUSTDONE.
        EventBus.getDefault().register(this);
    }

    @Override
    public void startWork() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_1DDDB2)
                .init();
        viewBinding.title.setVisiableRight(View.GONE).setTitleText(getResources().getString(R.string.dust_title));
        viewBinding.tvYsq.setTag(true);
    }

    @Override
    public void setClick() {
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // Back from the title works only when no player exists or it is not playing. After
                // a finished run, mPlayer.stop() makes isPlaying false, so leaving is allowed
                // again.
                if (mPlayer != null) {
                    if (!mPlayer.isPlaying()) {
                        fnishAct();
                    }
                } else {
                    fnishAct();
                }
            }

            @Override
            public void onRightClick() {

            }
        });
        viewBinding.btDust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the idle image and start button for the animation and progress views
                // before playback begins.
                viewBinding.svg.setVisibility(View.VISIBLE);
                viewBinding.ivDust.setVisibility(View.INVISIBLE);
                viewBinding.btDust.setVisibility(View.GONE);
                viewBinding.progressBarH.setVisibility(View.VISIBLE);
                viewBinding.tvProgress.setVisibility(View.VISIBLE);
                MobclickUtils.onEvent(DustActivity.this, Constant.EVENT_HOME_DUST_START);
                play();
            }
        });


        viewBinding.tvYsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two tabs act as a single visual selection: the tapped one gets the drawable
                // and white text, the other loses its background and takes the accent text color.
                // play does not read this selection and always uses the same raw sound.
                viewBinding.tvYsq.setBackground(getResources().getDrawable(R.drawable.back_dust_tv));
                viewBinding.tvYsq.setTextColor(getResources().getColor(R.color.white));
                viewBinding.tvTt.setBackgroundDrawable(null);
                viewBinding.tvTt.setTextColor(getResources().getColor(R.color.color_1DDDB2));
            }
        });

        viewBinding.tvTt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBinding.tvTt.setBackground(getResources().getDrawable(R.drawable.back_dust_tv));
                viewBinding.tvTt.setTextColor(getResources().getColor(R.color.white));
                viewBinding.tvYsq.setBackgroundDrawable(null);
                viewBinding.tvYsq.setTextColor(getResources().getColor(R.color.color_1DDDB2));

            }
        });
    }

    private void play() {
        // Releases any earlier player so a repeated start does not leave two sounds playing.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }

        if (mPlayer == null) {
            mPlayer = MediaPlayer.create(this, R.raw.dust);
        }
        mPlayer.start();
        // Looping keeps the sound running until the 100th tick calls stop.
        mPlayer.setLooping(true);

        viewBinding.tvClear.setVisibility(View.VISIBLE);
        // The maximum matches the count cap, so one tick equals one percent.
        viewBinding.progressBarH.setMax(100);
        if (timer != null) {
            timer = null;
            timerTask = null;
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The player is checked again on the UI thread because onDestroy can release it
                // and set it to null between the timer thread's check and the posted runnable.
                if (mPlayer != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mPlayer == null) {
                                return;
                            }
                            // Disables the tab buttons on each tick while the session runs; they
                            // are re-enabled only when count reaches 100.
                            setClickable(false);
                            count += 1;
                            // The progress update below still runs after this block, so the bar
                            // ends at 100%.
                            if (count >= 100) {
                                mPlayer.stop();
                                timer.cancel();
                                setClickable(true);
                                viewBinding.svg.setVisibility(View.GONE);
                                viewBinding.svg.playAnimation();
                                viewBinding.ivDust.setVisibility(View.VISIBLE);
                                isDone = true;
                                toDoneAct();
                                viewBinding.tvClear.setVisibility(View.INVISIBLE);
                            }
                            viewBinding.progressBarH.setProgress(count);
                            viewBinding.tvProgress.setText(count + "%");
                        }
                    });

                }
            }
        };
        // With no initial delay and a 200 ms period, the first tick fires at once and the 100th
        // arrives after about 19.8 seconds.
        timer.schedule(timerTask, 0, 200);
    }

    private void toDoneAct() {
        startActivity(new Intent(DustActivity.this, DustDoneActivity.class));
    }

    /**
     * Runs on the main thread. DUSTDONE is posted by DustDoneActivity as it starts, so this screen
     * is already reset when the user comes back. Resetting count to 0 makes the next run start
     * from 0%.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setStatus(EventBusBean bean) {
        if (bean.getFlag() == EventBusBean.DUSTDONE) {
            count =0;
            viewBinding.tvProgress.setVisibility(View.GONE);
            viewBinding.tvProgress.setText("0%");
            viewBinding.btDust.setVisibility(View.VISIBLE);
        }
    }

    private void setClickable(boolean clickable) {
        viewBinding.tvYsq.setClickable(clickable);
        viewBinding.tvTt.setClickable(clickable);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops EventBus from delivering into a destroyed screen. Cancelling
        // the timer stops further ticks from touching released views or the player.
        EventBus.getDefault().unregister(this);
        viewBinding.svg.cancelAnimation();
        if (timer != null) {
            timer.cancel();
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. It does nothing while the sound plays and otherwise leaves
        // through fnishAct.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPlayer == null) {
                fnishAct();
                return true;
            }
            if (mPlayer.isPlaying()) {
                return true;
            }else {
                fnishAct();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    private void fnishAct() {
        // The activity finishes only from the ad's close callback; the error and showed callbacks
        // do nothing here.
        AdManager.getFullVideoAd(this, new AdvertUtilsCsj.Showed() {
            @Override
            public void error(String mesaage) {

            }

            @Override
            public void showed(boolean isShow) {

            }

            @Override
            public void close() {
                finish();
            }
        });
    }


}
