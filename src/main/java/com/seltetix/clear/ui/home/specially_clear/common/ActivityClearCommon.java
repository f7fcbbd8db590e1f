/*
 * Shows a scan animation for one of three sources, chosen by the "from_where" extra, and asks
 * ClearAllPresenter to scan that source. The view shows the formatted size the presenter reports,
 * and when the scan ends it opens the matching cleaning screen and closes itself. Code 0 selects
 * WeChat, 1 selects QQ, and any other value selects short video. Two flags keep navigation from
 * happening while the activity is paused, and the move runs on resume instead.
 */
package com.seltetix.clear.ui.home.specially_clear.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

import com.gyf.immersionbar.ImmersionBar;
import com.qualalia.filemanager.util.FormatUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.databinding.ActivityClearCommonBinding;
import com.seltetix.clear.ui.home.specially_clear.ClearContact;
import com.seltetix.clear.ui.home.specially_clear.douyin.main.ActivityCleanDouYin;
import com.seltetix.clear.ui.home.specially_clear.qq.main.ActivityCleanQq;
import com.seltetix.clear.ui.home.specially_clear.wechat.main.ActivityCleanWechat;

public class ActivityClearCommon extends BaseActivity<ActivityClearCommonBinding> implements ClearContact.ClearView {
    ClearAllPresenter presenter;
    /**
     * Defaults to 0, so a missing extra selects the WeChat flow.
     */
    private int fromWhere = 0;
    private Handler handler;
    /**
     * True between onPause and onResume.
     */
    private boolean isStopTask = false;
    /**
     * Set when the delayed finish callback runs while paused, so that onResume can navigate later.
     */
    private boolean isPendingResult = false;

    @Override
    public ActivityClearCommonBinding getViewbinding() {
        return ActivityClearCommonBinding.inflate(getLayoutInflater());
    }

    public static void startAct(Activity activity, int fromWhere) {
        Intent intent = new Intent(activity, ActivityClearCommon.class);
        intent.putExtra("from_where", fromWhere);
        activity.startActivity(intent);
    }

    public static void startAct(Context context, int fromWhere) {
        Intent intent = new Intent(context, ActivityClearCommon.class);
        // Needed because a non-Activity context has no task for the new activity to join.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from_where", fromWhere);
        context.startActivity(intent);
    }

    @Override
    protected void initParameters() {
        Intent intent = getIntent();
        if (intent != null) {
            fromWhere = intent.getIntExtra("from_where", 0);
        }
        // A no-argument Handler uses the calling thread's Looper, so the delayed callback in
        // scannerFinish runs on this same thread.
        handler = new Handler();
        presenter = new ClearAllPresenter(this);
        // The presenter gets the view in its constructor and again through attachView.
        presenter.attachView(this);
    }

    @Override
    public void startWork() {
        // For example, fromWhere 1 loads "qq_scan.zip" and scans ClearAllPresenter.QQ. This
        // mapping must match the one in toAct.
        if (fromWhere == 0) {
            viewBinding.norSvg.setAnimation("wechat_scan.zip");
            viewBinding.re.setBackgroundResource(R.drawable.back_wechat_scanner);
            presenter.ScannerFile(ClearAllPresenter.WECHAT);
            setStatusBarColor(R.color.color_00EA98);
        } else if (fromWhere == 1) {
            viewBinding.norSvg.setAnimation("qq_scan.zip");
            viewBinding.re.setBackgroundResource(R.drawable.back_qq_scanner);
            presenter.ScannerFile(ClearAllPresenter.QQ);
            setStatusBarColor(R.color.color_65B3FF);
        } else {
            viewBinding.norSvg.setAnimation("video_scan.zip");
            viewBinding.re.setBackgroundResource(R.drawable.back_dsp_scanner);
            presenter.ScannerFile(ClearAllPresenter.DSP);
            setStatusBarColor(R.color.color_9B83FF);
        }
    }


    private void setStatusBarColor(int color) {
        ImmersionBar.with(this)
                .statusBarColor(color)
                .init();
    }

    @Override
    public void setClick() {

    }

    @Override
    public void getAllSize(FormatUtil.FileSize allSize) {
        viewBinding.size.setText(allSize.mSize);
        // The unit is shown through its toString value.
        viewBinding.unit.setText(allSize.mUnit.toString());
    }

    @Override
    public void scannerFinish(long allSize) {
        // Waits 500 ms before moving to the result screen. It is deferred until resume if the
        // activity was paused in the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isStopTask) {
                    toAct();
                    // Finishing removes the scan screen, so Back from the result screen does not
                    // return to it.
                    finish();
                } else {
                    isPendingResult = true;
                }
            }
        }, 500);


    }

    @Override
    public void noFund() {
    }

    /**
     * Opens the cleaning screen for fromWhere, with the same 0, 1 and other split as startWork.
     */
    private void toAct() {
        if (fromWhere == 0) {
            startActivity(new Intent(this, ActivityCleanWechat.class));
        } else if (fromWhere == 1) {
            startActivity(new Intent(this, ActivityCleanQq.class));
        } else {
            startActivity(new Intent(this, ActivityCleanDouYin.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the pending check, so later delayed callbacks navigate at once.
        isStopTask = false;
        if (isPendingResult) {
            isPendingResult = false;
            toAct();
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is reset in onResume, which opens the result page if the scan finished while
        // paused.
        isStopTask = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        viewBinding.norSvg.cancelAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On Back, the presenter is detached and the animation stopped before the default key
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.detachView();
            viewBinding.norSvg.cancelAnimation();
        }

        return super.onKeyDown(keyCode, event);
    }
}
