/*
 * Final screen of the battery cooling flow, opened by BatteryStopActivity; it reuses the
 * dust-succeed layout and recolours it for the battery result. startWork sets the status bar,
 * title and result texts, then loads an interstitial and web content, and disables the collapsing
 * scroll when the web content is empty. Back, from the title or the key, first walks back the web
 * history and then closes.
 */
package com.seltetix.clear.ui.home.battery;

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

public class BatteryDoneActivity extends AdBaseActivity<ActivityDustSucceedBinding> {

    @Override
    public ActivityDustSucceedBinding getViewbinding() {
        return ActivityDustSucceedBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {

    }

    @Override
    public void startWork() {
        // All view setup happens here; initParameters does nothing for this screen.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_0CD6CA)
                .init();
        viewBinding.title.setBackgroundColor(getResources().getColor(R.color.color_0CD6CA));
        viewBinding.view.setBackgroundColor(getResources().getColor(R.color.color_0CD6CA));
        // The chained call hides the right-side title item, which is why onRightClick below is
        // left empty.
        viewBinding.title.setTitleText(getResources().getString(R.string.battery)).setVisiableRight(View.GONE);
        viewBinding.tvDone.setText(getResources().getString(R.string.battery_mormal));
        viewBinding.tvInfo.setText(getResources().getString(R.string.battery_info));

        AdManager.getInsertAd(this, viewBinding.frame);

        String data = AdManager.getWebInfo(this, viewBinding.web);
        // With no web content, the scroll view's first child stops scrolling with the app bar; the
        // cast requires AppBarLayout params on that child.
        if (StringUtils.isEmpty(data)) {
            View scrollView = viewBinding.scroll.getChildAt(0);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.setScrollFlags(0);
            scrollView.setLayoutParams(layoutParams);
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
            // Returning true consumes back, so leaving goes only through fnishAct.
            if (viewBinding.web.canGoBack()) {
                viewBinding.web.goBack();
            } else {
                fnishAct();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setScroll() {
    }


}
