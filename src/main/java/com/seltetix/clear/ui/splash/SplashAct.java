/*
 * Splash screen that shows a privacy dialog until the user accepts it once, starts a seven-second
 * fallback timer and requests a splash ad, then opens MainActivity. The ad callbacks set
 * isCallback so the timer's onFinish does not navigate a second time. After an ad error or a
 * timeout, navigation waits 800 ms on the handler; closing the ad navigates at once. onDestroy
 * cancels the timer and any pending posts.
 */
package com.seltetix.clear.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Window;

import com.blankj.utilcode.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.base.BaseSplashActivity;
import com.seltetix.clear.databinding.ActivitySplashBinding;
import com.seltetix.clear.ui.app.MyApp;
import com.seltetix.clear.ui.home.main.MainActivity;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.uitl.advert.AdvertUtilsCsj;
import com.seltetix.clear.widget.PrivacyDialog;

public class SplashAct extends BaseSplashActivity<ActivitySplashBinding> {

    private Handler handler;
    String[] PERMS = {Manifest.permission.READ_PHONE_STATE};
    private boolean isCallback = false;
    /**
     * Calls onFinish after 7000 ms; the one-second ticks do nothing.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(7 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // If an ad callback already reported an error or a close, navigation has already
            // started from there.
            if (!isCallback) {
                toMain();
            }
        }
    };
    private PrivacyDialog privacyDialog;

    @Override
    public ActivitySplashBinding getViewbinding() {
        // A window feature must be requested before content is set, so this call sits where the
        // binding is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        // A Handler built without a looper argument binds to the current thread's looper, which is
        // the main one during activity setup.
        handler = new Handler();
        Utils.init(this);
        showDialog();
        ImmersionBar.with(this).init();
    }

    @Override
    public void setClick() {

    }

    @Override
    public void startWork() {
        // The timer starts before the ad request, so a request that never calls back still ends
        // the splash.
        countDownTimer.start();
        MyApp.app.setting();
        getAdData();
    }

    private void getAdData() {
        AdManager.getAdData(this);
        AdManager.getSplAd(this, viewBinding.frame, viewBinding.skipView, new AdvertUtilsCsj.Showed() {
            @Override
            public void showed(boolean isShoed) {

            }

            @Override
            public void error(String msg) {
                // Set before navigating so that the timer's onFinish skips toMain.
                isCallback = true;
                toMain();
            }

            @Override
            public void close() {
                isCallback = true;
                startActivity(new Intent(SplashAct.this, MainActivity.class));
                finish();
            }
        });
    }

    private void toMain() {
        // Waits 800 ms before leaving; onDestroy removes this post if the activity is destroyed
        // first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashAct.this, MainActivity.class));
                finish();
            }
        }, 800);
    }

    private void showDialog() {
        // "show" defaults to true, so the dialog appears until the user confirms once.
        boolean show = Sp.getSp(SplashAct.this).getBoolean("show", true);
        if (show) {
            privacyDialog = new PrivacyDialog(SplashAct.this);
            privacyDialog.setOnPrivacyClick(new PrivacyDialog.OnPrivacyClick() {
                @Override
                public void onConfirmClick() {
                    // Stored as false so later launches go straight to getPermissons.
                    Sp.getSp(SplashAct.this).putBoolean("show", false);
                    getPermissons();
                    privacyDialog.dismiss();
                }

                @Override
                public void onCancelClick() {
                    // Declining closes the splash without requesting permissions.
                    finish();
                }
            });
            if (!privacyDialog.isShowing()) {
                privacyDialog.show();
            }
        } else {
            getPermissons();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Stops a pending onFinish from calling toMain after destruction.
        countDownTimer.cancel();
    }

}
