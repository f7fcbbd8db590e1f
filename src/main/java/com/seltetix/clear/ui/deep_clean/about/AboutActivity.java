/*
 * Shows the user's profile page: a feed ad, how many whole days have passed since a stored start
 * time, and the total cleaned size, plus links to an update check, agreement pages, feedback, the
 * about page and settings. getViewbinding inflates the layout and keeps it in binding, which
 * initParameters, startWork and setClick all read, so it must run before them. Each link that
 * opens a web page passes a URL constant and a title to FeedBackActivity and logs a matching
 * analytics event.
 */
package com.seltetix.clear.ui.deep_clean.about;

import android.content.Intent;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.qualalia.filemanager.util.FormatUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityAboutBinding;
import com.seltetix.clear.ui.home.feedback.FeedBackActivity;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.NoDoubleClickListener;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.uitl.advert.AdBaseFullVideoActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;
import com.tencent.bugly.beta.Beta;

public class AboutActivity extends AdBaseFullVideoActivity {


    /**
     * Assigned only in getViewbinding; every other method here dereferences it.
     */
    ActivityAboutBinding binding;

    @Override
    public void startWork() {
        AdManager.getFeedsAd(this, binding.frame);

        // use_days holds a start time in milliseconds; a negative value is clamped to 0 before the
        // subtraction.
        long day = Sp.getSp(AboutActivity.this).getLong("use_days");
        day = day < 0 ? 0 : day;
        // Integer division truncates to whole days: a start time 3.5 days ago gives 302,400,000 /
        // 86,400,000 = 3.
        int days =  (int) ((System.currentTimeMillis() - day) / (24 * 60 * 60 * 1000));
        binding.tvDays.setText(days+"");
        // clear_size is a byte count, clamped to 0 if negative; FormatUtil splits it into a number
        // and a unit shown in two separate views.
        long size = Sp.getSp(AboutActivity.this).getLong("clear_size");
        size = size < 0 ? 0 : size;
        FormatUtil.FileSize fileSize = FormatUtil.formatFileSize(size);
        binding.tvMbs.setText(fileSize.mSize);
        binding.tvUnit.setText(fileSize.mUnit.toString());
    }

    @Override
    public ViewBinding getViewbinding() {
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initParameters() {
        // The status bar is tinted and the layout padded for it before the title is set; the right
        // title button is hidden, so onRightClick below is left empty.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0ACCA9).init();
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
                // Hands the upgrade check to Bugly, then records the click as an analytics event.
                Beta.checkUpgrade();
                MobclickUtils.onEvent(AboutActivity.this, Constant.EVENT_UPDATE);
            }
        });

        binding.tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement, privacy and feedback pages all reuse FeedBackActivity, differing
                // only in the URL constant and title string passed.
                FeedBackActivity.startAct(AboutActivity.this, Constant.USER_AGREEMENT, getResources().getString(R.string.xieyi));
                MobclickUtils.onEvent(AboutActivity.this,Constant.EVENT_USER_AGREEMENT);
            }
        });

        binding.tvYinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.startAct(AboutActivity.this, Constant.PRIVACY_AGREEMENT, getResources().getString(R.string.yinsi));
                MobclickUtils.onEvent(AboutActivity.this,Constant.EVENT_PRIVACY_AGREEMENT);
            }
        });
        binding.tvYjfk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                FeedBackActivity.startAct(AboutActivity.this, Constant.FEEDBACKURL, getResources().getString(R.string.feedback));
                MobclickUtils.onEvent(AboutActivity.this, Constant.EVENT_FEEDBACK);
            }
        });

        binding.tvAbout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startActivity(new Intent(AboutActivity.this,ActvityAboutApp.class));
            }
        });

        binding.tvSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                startActivity(new Intent(AboutActivity.this,ActivitySet.class));

            }
        });
    }
}
