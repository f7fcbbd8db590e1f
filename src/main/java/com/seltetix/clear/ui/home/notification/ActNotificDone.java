/*
 * Shows the result of a notification clean: the count passed in the intent, a running total kept
 * in shared preferences, an interstitial ad and a web panel. startAct is the entry point, and
 * initParameters reads the count before startWork uses it. On start it posts FinishActBean, so the
 * scanning and counting screens subscribed to that event close and this one stays on top. Back
 * first steps back through the web panel's history, then leaves through fnishAct.
 */
package com.seltetix.clear.ui.home.notification;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.bean.event.FinishActBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityVirusDoneBinding;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.uitl.advert.AdBaseActivity;
import com.seltetix.clear.uitl.advert.AdManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知栏清理结束
 */
public class ActNotificDone extends AdBaseActivity<ActivityVirusDoneBinding> {

    /**
     * Preferences key for the total number of notifications cleared across all runs.
     */
    private static final String CLEAR_NOTIFAIC_NUM = "clear_notific_num";
    /**
     * Count from this run; 0 means nothing was found and the stored total is left unchanged.
     */
    private int clearNumber = 0;

    /**
     * The extra key must match the one read in initParameters.
     */
    public static void startAct(Context context, int clearNumber) {
        Intent intent = new Intent(context, ActNotificDone.class);
        intent.putExtra("clear_number", clearNumber);
        context.startActivity(intent);
    }

    @Override
    public ActivityVirusDoneBinding getViewbinding() {
        return ActivityVirusDoneBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_0ACCA9)
                .init();
        // A missing extra defaults to 0, which takes the nothing-found branch in startWork.
        clearNumber = getIntent().getIntExtra("clear_number", 0);
    }

    @Override
    public void startWork() {
        MobclickUtils.onEvent(this, Constant.NOTIFIC_CLEAR_STOP);
        EventBus.getDefault().post(new FinishActBean());
        viewBinding.title.setBackgroundColor(getResources().getColor(R.color.color_0ACCA9));
        viewBinding.re.setBackgroundColor(getResources().getColor(R.color.color_0ACCA9));
        viewBinding.titleTv.setText(getResources().getString(R.string.home_noti));
        if (clearNumber == 0) {
            viewBinding.tvSucceedSize.setText(getResources().getString(R.string.notific_no_found));
            viewBinding.tvInfo.setText(getResources().getString(R.string.notific_no_found_hide));
        } else {
            viewBinding.tvSucceedSize.setText(clearNumber + "条通知已经被清理");
            // Adds this run to the stored total: a stored 5 and a clearNumber of 3 give 8, and
            // with no stored value the total starts at clearNumber.
            int clearAllNum = Sp.getSp(this).getInt(CLEAR_NOTIFAIC_NUM, 0);
            if (clearAllNum == 0) {
                clearAllNum = clearNumber;
            } else {
                clearAllNum = clearAllNum + clearNumber;
            }
            Sp.getSp(this).putInt(CLEAR_NOTIFAIC_NUM, clearAllNum);
            viewBinding.tvInfo.setText("累计清理" + clearAllNum + "条");
        }
        AdManager.getInsertAd(this, viewBinding.frame);
        String url = AdManager.getWebInfo(this, viewBinding.web);
        // An empty URL clears the scroll flags of the scroll layout's first child, so it no longer
        // scrolls or collapses with the content.
        if (StringUtils.isEmpty(url)) {
            // The cast requires that child's layout params to be AppBarLayout.LayoutParams; any
            // other type throws ClassCastException.
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) viewBinding.scroll.getChildAt(0).getLayoutParams();
            params.setScrollFlags(0);
            viewBinding.scroll.getChildAt(0).setLayoutParams(params);
        }

    }

    @Override
    public void setClick() {

        viewBinding.titleLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fnishAct();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes back in both branches, so the system never finishes the
            // activity directly and fnishAct decides how it leaves.
            if (viewBinding.web.canGoBack()) {
                viewBinding.web.goBack();
            } else {
                fnishAct();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
