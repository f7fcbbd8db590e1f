/*
 * Debris scan screen: it runs a DebrisPresenter scan, shows the running count and, once the scan
 * is done, offers a button that hands the scan totals to ActivityDebrisStart. initParameters
 * builds the presenter and the list. startWork attaches the view and gives the presenter six image
 * views before calling ScannerFile, so the presenter has both when scanning starts, and then
 * inflates the dialog layout. The presenter reports back through scanner, getAllSize and
 * finishScan. canFinish, set in finishScan, gates both the leave dialog and the back key.
 */
package com.seltetix.clear.ui.home.debris;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.qualalia.filemanager.util.FormatUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.bean.EventBusBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivitySuiPianBinding;
import com.seltetix.clear.ui.home.clear_details.SucceedActivity;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ActivityDebrisMain extends BaseActivity<ActivitySuiPianBinding> implements DebrisStact.DebrisView {
    DebrisPresenter debrisPresenter;
    List<ImageView> imageViews;
    /**
     * False until finishScan runs. While it is false, showDialog does nothing and the back key
     * falls through to the default handling.
     */
    private boolean canFinish = false;
    @Override
    public ActivitySuiPianBinding getViewbinding() {
        return ActivitySuiPianBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        debrisPresenter = new DebrisPresenter(this);
        imageViews = new ArrayList<>();
    }

    @Override
    public void setClick() {
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                showDialog();
            }

            @Override
            public void onRightClick() {

            }
        });
        viewBinding.btClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startClear();
            }
        });
    }

    @Override
    public void startWork() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_5978FC).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.sp_clear));
        debrisPresenter.attachView(this);
        addViews();
        debrisPresenter.ScannerFile();
        // Inflated once here and reused by every dialog that showDialog builds.
        viewDialog = LayoutInflater.from(this).inflate(R.layout.lay_clear_back,null);
    }

    private void addViews() {
        imageViews.add(viewBinding.ivOne);
        imageViews.add(viewBinding.ivTwo);
        imageViews.add(viewBinding.ivThree);
        imageViews.add(viewBinding.ivFour);
        imageViews.add(viewBinding.ivFive);
        imageViews.add(viewBinding.ivSix);
        debrisPresenter.addViews(imageViews);
    }

    /**
     * Total from getAllSize; finishScan shows the clear button only if this has been set.
     */
    FormatUtil.FileSize fileSize;
    @Override
    public void getAllSize(FormatUtil.FileSize fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public void scanner(long Size) {
        // Shows the number the presenter reports as plain text.
        viewBinding.tvSuipianNamver.setText(Size +"");
    }

    @Override
    public void noFund() {

    }

    @Override
    public void finishScan() {
        canFinish = true;
        viewBinding.norSvg.cancelAnimation();
        viewBinding.norSvg.setVisibility(View.GONE);
        if (fileSize != null) {
            // The button label carries the formatted total, and the button stays hidden if no
            // total arrived.
            viewBinding.btClear.setText("一共清理（" + fileSize.toFullString() + ")");
            viewBinding.btClear.setVisibility(View.VISIBLE);
        }
        // Hides all six image views that addViews gave the presenter.
        if (imageViews.size() >0) {
            for (int i = 0; i < imageViews.size(); i++) {
                imageViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays the scan animation on every resume; onStop cancels it.
        viewBinding.norSvg.playAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewBinding.norSvg.cancelAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        debrisPresenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always calls showDialog. Once the scan has finished, the key is consumed so the
        // dialog stays up; before that, the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            if (canFinish) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    View viewDialog;
    private void showDialog() {
        if (canFinish) {
            // A new Dialog is built on every call, while the content view is shared.
            final Dialog dialog = new Dialog(this, R.style.mydialogstyle2);
            if (!this.isFinishing()) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
            // viewDialog is shared, so it is removed from the dialog that last held it before
            // setContentView. On the first show it has no parent, so the call throws and the catch
            // absorbs it.
            try {
                ((ViewGroup)viewDialog.getParent()).removeView(viewDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Dialog width is 90 % of the screen width, for example 972 px on a 1080 px screen.
            attributes.width = (int) (AppUtils.getScreenWidthPix(this) * 0.9);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            dialog.setContentView(viewDialog);
            // Neither the back key nor an outside tap closes the dialog; only its two buttons do.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            View btcancle = viewDialog.findViewById(R.id.tv_cancle);
            btcancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel leaves the screen without cleaning.
                    dialog.dismiss();
                    finish();
                    MobclickUtils.onEvent(ActivityDebrisMain.this, Constant.EVENT_CLEAR_DETALS_CANCLE);
                }
            });
            View btconfrim =  viewDialog.findViewById(R.id.tv_confrim);
            btconfrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Confirm starts the clean, just as the clear button does.
                    startClear();
                    MobclickUtils.onEvent(ActivityDebrisMain.this, Constant.EVENT_CLEAR_DETALS_CONFIRM);
                }
            });
        }
    }

    private void startClear() {
        // Passes the presenter's size and mMb values on, then finishes so this screen leaves the
        // back stack.
        ActivityDebrisStart.startAct(ActivityDebrisMain.this,debrisPresenter.getSize(),debrisPresenter.getmMb());
        finish();
    }

    public static void startAct(Activity activity) {
        // The time is saved by DebrisPresenter.saveClearTime, which ActivityDebrisStart calls
        // after its countdown. For example, a clean 10 s ago gives a gap of 10000 ms, which is not
        // over 15000, so the result page opens instead of the scan.
        long debriseTime = Sp.getSp(activity).getLong(DebrisPresenter.DEBRISE_TIME);
        if (System.currentTimeMillis() - debriseTime > (1000 * 15)) {//当时间超过15s才允许清理
            activity.startActivity(new Intent(activity, ActivityDebrisMain.class));
        } else {
            //跳转到清理结果页面
            SucceedActivity.startAct(activity, EventBusBean.NO_FOUND,null,null,5);
        }
    }
}
