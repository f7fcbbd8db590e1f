/*
 * Shows a screen titled with R.string.mine, with rows for an upgrade check, the user agreement,
 * the privacy agreement, feedback and the about page. getViewbinding keeps the inflated binding in
 * a field that initParameters, setClick and startWork all read, so it has to run before them.
 * startWork hands binding.frame to AdManager.getFeedsAd. Every row except the about one logs an
 * event through MobclickUtils. The agreement, privacy and feedback rows all reuse FeedBackActivity
 * with a different Constant and title.
 */
package com.seltetix.clear.ui.home.about;

import android.content.Intent;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityAboutBinding;
import com.seltetix.clear.ui.home.feedback.FeedBackActivity;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.NoDoubleClickListener;
import com.seltetix.clear.uitl.advert.AdBaseFullVideoActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;
import com.tencent.bugly.beta.Beta;

public class AboutActivity extends AdBaseFullVideoActivity {
    /**
     * Set only in getViewbinding and null until then.
     */
    ActivityAboutBinding binding;
    @Override
    public void startWork() {
        AdManager.getFeedsAd(this,binding.frame);
    }

    @Override
    public ViewBinding getViewbinding() {
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initParameters() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0ACCA9).init();
        // The right title button is hidden, which matches the empty onRightClick below.
        binding.title.setVisiableRight(View.GONE).setTitleText(getResources().getString(R.string.mine));
    }

    @Override
    public void setClick() {
        binding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                fnishAct();
            }

            @Override
            public void onRightClick() {

            }
        });
        binding.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bugly's Beta.checkUpgrade runs the upgrade check, and the tap is then logged
                // under EVENT_UPDATE.
                Beta.checkUpgrade();
                MobclickUtils.onEvent(AboutActivity.this,Constant.EVENT_UPDATE);
            }
        });
        binding.tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FeedBackActivity gets the Constant for the page to show and a title string.
                FeedBackActivity.startAct(AboutActivity.this,
                        Constant.USER_AGREEMENT,getResources().getString(R.string.xieyi));
                MobclickUtils.onEvent(AboutActivity.this,Constant.EVENT_USER_AGREEMENT);
            }
        });
        binding.tvYinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.startAct(AboutActivity.this,
                        Constant.PRIVACY_AGREEMENT,getResources().getString(R.string.yinsi));
                MobclickUtils.onEvent(AboutActivity.this,Constant.EVENT_PRIVACY_AGREEMENT);
            }
        });
        // This row and the about row use NoDoubleClickListener, whose callback is onNoDoubleClick,
        // instead of a plain OnClickListener.
        binding.tvYjfk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FeedBackActivity.startAct(AboutActivity.this,Constant.FEEDBACKURL,getResources().getString(R.string.feedback));
                MobclickUtils.onEvent(AboutActivity.this,Constant.EVENT_FEEDBACK);
            }
        });
        binding.tvAbout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens ActvityAboutApp directly and logs no event.
                startActivity(new Intent(AboutActivity.this,ActvityAboutApp.class));
            }
        });
    }
}
