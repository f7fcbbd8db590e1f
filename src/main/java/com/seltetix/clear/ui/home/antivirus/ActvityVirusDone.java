/*
 * Shows the result screen after a virus scan. initParameters reads the count passed in by
 * startAct, fills the title and result text, and posts a FinishActBean on the default EventBus.
 * startWork then loads an interstitial into the frame and web content into the web view, and logs
 * an analytics event. Back, from either the title arrow or the hardware key, first steps back
 * through the web view's history and closes the screen only when there is none left.
 */
package com.seltetix.clear.ui.home.antivirus;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.bean.event.FinishActBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityVirusDoneBinding;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.NoDoubleClickListener;
import com.seltetix.clear.uitl.StringUtils;
import com.seltetix.clear.uitl.advert.AdBaseActivity;
import com.seltetix.clear.uitl.advert.AdManager;

import org.greenrobot.eventbus.EventBus;

public class ActvityVirusDone extends AdBaseActivity<ActivityVirusDoneBinding> {
    /**
     * Intent extra key written by startAct and read back in initParameters, so both sides must use
     * this same constant for the count to arrive.
     */
    public static final String VIRUS_DONE_NUMBER = "virus_done_number";

    private int virus_number = 0;

    /**
     * hideNumber becomes the count shown on this screen; when the extra is absent, the reader
     * falls back to 0.
     */
    public static void startAct(Activity activity, int hideNumber) {
        Intent intent = new Intent(activity, ActvityVirusDone.class);
        intent.putExtra(VIRUS_DONE_NUMBER, hideNumber);
        activity.startActivity(intent);

    }


    @Override
    public ActivityVirusDoneBinding getViewbinding() {
        return ActivityVirusDoneBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0ED96D).init();
        viewBinding.titleTv.setText(R.string.virus_sha);
        // A missing extra yields 0, which takes the no-virus branch below.
        virus_number = getIntent().getIntExtra(VIRUS_DONE_NUMBER, 0);
        // The string is formatted before the branch even when it goes unused; for example, a count
        // of 3 is substituted into the virus_done_hide format.
        String virus_done_hide = String.format(getResources().getString(R.string.virus_done_hide), virus_number);
        if (virus_number != 0) {
            if (!StringUtils.isEmpty(virus_done_hide)) {
                viewBinding.tvSucceedSize.setText(virus_done_hide);
            }
        } else {
            // With zero found, both the info line and the result line switch to the no-virus
            // texts.
            viewBinding.tvInfo.setText(getResources().getString(R.string.virus_no_info));
            viewBinding.tvSucceedSize.setText((getResources().getString(R.string.virus_no_hide)));
        }
        EventBus.getDefault().post(new FinishActBean());
    }

    @Override
    public void startWork() {


        AdManager.getInsertAd(this, viewBinding.frame);


        String data = AdManager.getWebInfo(this, viewBinding.web);
        // When the web helper returns nothing, the scroll flags of the scroll view's first child
        // are cleared so the app bar no longer scrolls away with it. The cast requires that
        // child's layout params to be AppBarLayout params.
        if (com.blankj.utilcode.utils.StringUtils.isEmpty(data)) {
            View scrollView = viewBinding.scroll.getChildAt(0);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.setScrollFlags(0);
            scrollView.setLayoutParams(layoutParams);
        }


        MobclickUtils.onEvent(this, Constant.VIRUS_STOP);
    }



    @Override
    public void setClick() {
        viewBinding.titleLeftIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                fnishAct();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the default handler does not also finish
            // the activity.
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
