/*
 * Shows the result of a power-saving run. The number of apps passed in by the caller drives the
 * headline and info text, and an insert ad and web content are loaded through AdManager. The back
 * arrow and the back key both leave through fnishAct, except that the back key first steps back
 * through the web view's history.
 */
package com.seltetix.clear.ui.home.power_saving;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.databinding.ActivityDustSucceedBinding;
import com.seltetix.clear.uitl.advert.AdBaseActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;

public class PowerDoneActivity extends AdBaseActivity<ActivityDustSucceedBinding> {
    /**
     * Number of apps reported by the caller; stays 0 if the extra is missing, which selects the
     * no-result text.
     */
    private int count = 0;

    @Override
    public ActivityDustSucceedBinding getViewbinding() {
        return ActivityDustSucceedBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        Intent intent = getIntent();
        if (intent != null) {
            count = intent.getIntExtra("count", 0);
        }
    }

    @Override
    public void startWork() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_4CCDDB).init();
        viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_4CCDDB));
        viewBinding.title.setBackgroundColor(getResources().getColor(R.color.color_4CCDDB));
        viewBinding.title.setTitleText(getResources().getString(R.string.power)).setVisiableRight(View.GONE);
        if (count == 0) {
            viewBinding.tvDone.setText(getResources().getString(R.string.power_no_found));
            viewBinding.tvInfo.setVisibility(View.GONE);

        } else {
            // The saving percentage is twice the count, with the percent sign passed as a format
            // argument; for example, count 7 shows 14 and the info line reports 7 apps.
            String powernumber = String.format(getResources().getString(R.string.power_nummber), count * 2, "%");
            String power = String.format(getResources().getString(R.string.power_soft_number), count);
            viewBinding.tvDone.setText(powernumber);
            viewBinding.tvInfo.setText(power);
        }
        AdManager.getInsertAd(this,viewBinding.frame);
        // When getWebInfo returns an empty string, scroll flags on the scroll view's first child
        // are cleared so it no longer scrolls with the app bar. That child must carry
        // AppBarLayout.LayoutParams for the cast to succeed.
        boolean isWeb = StringUtils.isEmpty(AdManager.getWebInfo(this,viewBinding.web));
        if (isWeb) {
            View childAt = viewBinding.scroll.getChildAt(0);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
            params.setScrollFlags(0);
            childAt.setLayoutParams(params);
        }
    }


    @Override
    public void setClick() {
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                fnishAct();
            }

            @Override
            public void onRightClick() {

            }
        });

    }

    public static void startAct(Context activity, int count) {
        Intent intent = new Intent(activity, PowerDoneActivity.class);
        intent.putExtra("count", count);
        activity.startActivity(intent);
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the event: it walks back through web history while possible and only then
        // leaves the page.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (viewBinding.web.canGoBack())
                viewBinding.web.goBack();
            else
                fnishAct();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
