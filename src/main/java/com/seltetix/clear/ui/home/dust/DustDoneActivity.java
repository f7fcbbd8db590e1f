/*
 * Shows the completion screen after a dust-removal run. Its EventBus post as it starts tells the
 * waiting DustActivity to reset its progress and show the start button again. startWork sets the
 * title, hides the title's right button and loads an interstitial ad into the frame, plus web
 * content whose absence freezes the header. Back from the title or the Back key leaves through
 * fnishAct. The Back key first steps back through the web view's history.
 */
package com.seltetix.clear.ui.home.dust;

import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.bean.EventBusBean;
import com.seltetix.clear.databinding.ActivityDustSucceedBinding;
import com.seltetix.clear.uitl.advert.AdBaseActivity;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.TitleView;

import org.greenrobot.eventbus.EventBus;

public class DustDoneActivity extends AdBaseActivity<ActivityDustSucceedBinding> {


    @Override
    public ActivityDustSucceedBinding getViewbinding() {
        return ActivityDustSucceedBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        // Posting during setup rather than on exit means DustActivity is already reset when the
        // user returns to it.
        EventBusBean<Object> bean = new EventBusBean<>();
        bean.setFlag(EventBusBean.DUSTDONE);
        EventBus.getDefault().post(bean);
    }

    @Override
    public void startWork() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_1DDDB2)
                .init();
        viewBinding.title.setTitleText(getResources().getString(R.string.dust_title)).setVisiableRight(View.GONE);
        AdManager.getInsertAd(this, viewBinding.frame);
        //为空即没有广告  没有广告就取消布局的滚动
        if (StringUtils.isEmpty(AdManager.getWebInfo(this, viewBinding.web))) {
            View childAt = viewBinding.scroll.getChildAt(0);
            // The cast only works while the scroll's first child sits inside an AppBarLayout.
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
            params.setScrollFlags(0);
            childAt.setLayoutParams(params);
        }
        setScroll();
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
        // Back is always consumed: it steps back in the web view when it can and otherwise leaves
        // through fnishAct.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
