/*
 * Shows the completion screen after water ejection by reusing the dust-success layout with the
 * water title, color and message, plus an insert ad and web content supplied by AdManager. Back
 * navigation steps through the web view's history before leaving through fnishAct.
 */
package com.seltetix.clear.ui.home.out_water;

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

public class WaterStoptActivity extends AdBaseActivity<ActivityDustSucceedBinding> {
    @Override
    protected void initParameters() {

    }

    @Override
    public ActivityDustSucceedBinding getViewbinding() {
        return ActivityDustSucceedBinding.inflate(getLayoutInflater());
    }

    @Override
    public void startWork() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_10ACFF)
                .init();
        viewBinding.title.setTitleText(getResources().getString(R.string.water))
                .setBackgroundColor(getResources().getColor(R.color.color_10ACFF));
        viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_10ACFF));
        viewBinding.tvDone.setText(getResources().getString(R.string.water_stop));

        // The insert ad is placed inside viewBinding.frame.
        AdManager.getInsertAd(this,viewBinding.frame);

        // When getWebInfo returns an empty string, the scroll flags on the scroll view's first
        // child are cleared, so that content no longer scrolls with the app bar.
        String str = AdManager.getWebInfo(this, viewBinding.web);
        if(StringUtils.isEmpty(str)){
            View content = viewBinding.scroll.getChildAt(0);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) content.getLayoutParams();
            params.setScrollFlags(0);
            content.setLayoutParams(params);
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first moves back in the web history and leaves only when no history is left;
            // the key is consumed either way.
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
