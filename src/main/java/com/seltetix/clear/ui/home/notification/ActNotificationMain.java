/*
 * Entry screen for notification cleaning, where the scan button checks whether the app has
 * notification-listener access. Without access, a dialog offers to open the system access
 * settings; with access, the scan result screen opens and this one finishes. isGetPer records that
 * the user was sent to the settings, so onResume can show a single confirmation toast once access
 * is found on return. Leaving through the title's left button or back shows a full-screen video ad
 * and finishes when the ad closes or fails.
 */
package com.seltetix.clear.ui.home.notification;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActNotifiMainBinding;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.NoDoubleClickListener;
import com.seltetix.clear.uitl.ToastUtil;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.uitl.advert.AdvertUtilsCsj;
import com.seltetix.clear.widget.TitleView;

/**
 * 通知栏页面
 */
public class ActNotificationMain extends BaseActivity<ActNotifiMainBinding> {

    /**
     * Set after the grant toast is shown, so later resumes do not repeat it.
     */
    boolean isShow = false;
    /**
     * True once the user chose to open the settings; onResume checks access only after that.
     */
    boolean isGetPer = false;

    @Override
    public ActNotifiMainBinding getViewbinding() {
        return ActNotifiMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_0ACCA9)
                .init();
        viewBinding.tile.setTitleText(getResources().getString(R.string.home_noti));
    }

    @Override
    public void setClick() {
        viewBinding.tile.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finishAct();
            }

            @Override
            public void onRightClick() {

            }
        });
        viewBinding.bt.setOnClickListener(new NoDoubleClickListener() {
            @Override

            public void onNoDoubleClick(View v) {
                MobclickUtils.onEvent(ActNotificationMain.this, Constant.NOTIFIC_SCAN);
                // Access is checked on every tap, so granting it in the settings and tapping again
                // goes straight to the result screen.
                if(!AppUtils.notificationListenerEnable(ActNotificationMain.this)){
                    DialogUtils.getNotificDialog(ActNotificationMain.this, new DialogUtils.DialogClickListener() {
                        @Override
                        public void click(boolean isOpen) {
                            if(isOpen){
                                isGetPer = true;
                                // A failure to open the settings is caught and printed, leaving
                                // the user on this screen with isGetPer already set.
                                try {
                                    AppUtils.gotoNotificationAccessSetting(ActNotificationMain.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }else {
                    startActivity(new Intent(ActNotificationMain.this,ActNotificationResult.class));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return, including from the settings; without access nothing happens and
        // the dialog path stays available.
        if(!isShow&&isGetPer){
            if(AppUtils.notificationListenerEnable(ActNotificationMain.this)){
                isShow = true;
                ToastUtil.showToast(ActNotificationMain.this,"授权通过");
            }
        }

    }
    @Override
    public void startWork() {


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * finish is called from both close and error, so the screen closes whether or not the ad
     * plays; showed does nothing.
     */
    private void finishAct(){
        AdManager.getFullVideoAd(this, new AdvertUtilsCsj.Showed() {
            @Override
            public void showed(boolean isShow) {

            }

            @Override
            public void close() {
                finish();
            }

            @Override
            public void error(String msg) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so only finishAct ends the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAct();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
