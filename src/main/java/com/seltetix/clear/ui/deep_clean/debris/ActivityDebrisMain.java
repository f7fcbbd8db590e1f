/*
 * Runs the debris scan screen and hands off to the clear screen. startAct lets the screen open
 * only if enough time has passed since the last clear. The screen gives six icons to a
 * DebrisPresenter, starts its scan, and receives progress through the DebrisView callbacks:
 * scanner for the running count, getAllSize for the total size, and finishScan once both scan
 * tasks end. The clear button, or confirming the exit dialog, passes the presenter's count and
 * byte size to ActivityDebrisStart and closes this screen. Leaving before the scan ends skips the
 * dialog and closes after a full-screen video ad.
 */
package com.seltetix.clear.ui.deep_clean.debris;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.seltetix.clear.uitl.LogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.uitl.advert.AdvertUtilsCsj;
import com.seltetix.clear.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ActivityDebrisMain extends BaseActivity<ActivitySuiPianBinding> implements DebrisStact.DebrisView {

    /**
     * Exit confirmation dialog built in startWork; viewDialog is its content and also hosts a tips
     * ad.
     */
    Dialog dialog;
    View viewDialog;
    DebrisPresenter debrisPresenter;

    List<ImageView> imageViews;

    /**
     * Four hours in milliseconds (14,400,000), the minimum gap since the last clear that startAct
     * requires before a new scan.
     */
    public static long hour4 = 4 * 60 * 60 * 1000;

    /**
     * Total scan size from the presenter, null until getAllSize arrives; finishScan shows the
     * clear button only when it is set.
     */
    FormatUtil.FileSize fileSize;
    /**
     * Set by finishScan. Until then, back and the title's left button close the screen without
     * asking.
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
    public void startWork() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_5978FC).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.sp_clear));
        // The view is attached and the icons handed over before ScannerFile, because the scan
        // tasks call back into the view and fill these icons.
        debrisPresenter.attachView(this);
        addViews();
        debrisPresenter.ScannerFile();
        // showDialog uses dialog and viewDialog directly, so both must be created here before any
        // back press.
        dialog = new Dialog(this, R.style.mydialogstyle2);
        viewDialog = LayoutInflater.from(this).inflate(R.layout.lay_clear_back, null);
        FrameLayout framelayout = viewDialog.findViewById(R.id.frame);
        AdManager.gettTipsAdData(this, framelayout);
    }

    /**
     * Six icons in display order. The presenter maps app i to icon i and reveals them one per
     * second, and finishScan hides them all again.
     */
    private void addViews() {
        imageViews.add(viewBinding.ivOne);
        imageViews.add(viewBinding.ivTwo);
        imageViews.add(viewBinding.ivThree);
        imageViews.add(viewBinding.ivFour);
        imageViews.add(viewBinding.ivFive);
        imageViews.add(viewBinding.ivSix);
        debrisPresenter.addViews(imageViews);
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


        //  一键清理
        viewBinding.btClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickUtils.onEvent(ActivityDebrisMain.this, Constant.DEBRIS_START);
                startClear();
            }
        });
    }

    @Override
    public void getAllSize(FormatUtil.FileSize fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public void scanner(long sendSize) {
        viewBinding.tvSuipianNamver.setText(sendSize + "");
    }

    @Override
    public void finishScan() {
        canFinish = true;
        viewBinding.norSvg.cancelAnimation();
        viewBinding.norSvg.setVisibility(View.GONE);
        if (fileSize != null) {
            viewBinding.btClear.setText("一键清理（" + fileSize.toFullString() + ")");
            viewBinding.btClear.setVisibility(View.VISIBLE);
        }
        if (imageViews.size() > 0) {
            for (int i = 0; i < imageViews.size(); i++) {
                LogUtils.e("debris", "" + i);
                imageViews.get(i).setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // With the view cleared, posts still pending from the presenter's threads find null and
        // skip their update.
        debrisPresenter.detachView();
    }

    @Override
    public void noFund() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showDialog() {
        if (!canFinish) {
            finishAct();
            return;
        }
        // The dialog is shown only while the activity is not finishing, since showing a window for
        // a finishing activity can fail.
        if (!isFinishing()) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        // viewDialog is reused on every call, so it is detached from any earlier parent before
        // setContentView adds it again. On the first call it has no parent; the resulting
        // exception is caught and printed.
        try {
            ((ViewGroup) viewDialog.getParent()).removeView(viewDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window dialog_window = dialog.getWindow();
        dialog_window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialog_window.getAttributes();
        // Width is 90% of the screen width, e.g. 972 px on a 1080 px screen; height wraps the
        // content.
        layoutParams.width = (int) (AppUtils.getScreenWidthPix(this) * 0.9);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog_window.setAttributes(layoutParams);
        dialog.setContentView(viewDialog);
        // Neither back nor an outside touch dismisses it, so the two buttons below are the only
        // ways out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        viewDialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishAct();
                MobclickUtils.onEvent(ActivityDebrisMain.this, Constant.EVENT_CLEAR_DETALS_CANCLE);
            }
        });

        viewDialog.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startClear();
                MobclickUtils.onEvent(ActivityDebrisMain.this, Constant.EVENT_CLEAR_DETALS_CONFIRM);
            }
        });
    }

    /**
     * Passes on the count and byte size computed in the presenter's addDebrise, then finishes so
     * back from the clear screen cannot return here.
     */
    private void startClear() {
        ActivityDebrisStart.startAct(this,debrisPresenter.getSize(), debrisPresenter.getmMb());
        finish();
    }

    /**
     * The scan opens only if more than hour4 ms have passed since the saved clear time.
     * Otherwise the result screen opens with NO_FOUND.
     */
    public static void startAct(final Activity context) {
        long curTime = Sp.getSp(context).getLong(DebrisPresenter.DEBRISE_TIME);
        long subTime = System.currentTimeMillis() - curTime;
        // For example, a clear saved 3 hours ago gives subTime 10,800,000 ms, below hour4, so
        // SucceedActivity opens with NO_FOUND instead of a new scan.
        if (subTime > hour4) {
            Intent intent = new Intent(context, ActivityDebrisMain.class);
            context.startActivity(intent);
        } else {
            SucceedActivity.startAct(context, EventBusBean.NO_FOUND, null, null, 5);
        }

    }

    /**
     * The screen closes only when the full-screen video ad reports close; the showed and error
     * callbacks do nothing.
     */
    private void finishAct(){
        AdManager.getFullVideoAd(this, new AdvertUtilsCsj.Showed() {
            @Override
            public void showed(boolean isShow) {

            }

            @Override
            public void error(String errorMsg) {

            }


            @Override
            public void close() {
                finish();
            }
        });
    }

}
