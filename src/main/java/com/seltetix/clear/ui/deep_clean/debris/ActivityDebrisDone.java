/*
 * Shows the result screen after a debris clear. startAct passes the freed byte count under the
 * "size" extra, and initParameters reads it back. startWork turns it into either a freed-space
 * message or a plain completion message, logs an analytics event, and loads an interstitial ad and
 * web content. A back press first walks back through the web view's history and only then leaves
 * through fnishAct.
 */
package com.seltetix.clear.ui.deep_clean.debris;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.qualalia.filemanager.util.FormatUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityCleanSucceedBinding;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.advert.AdBaseActivity;
import com.seltetix.clear.uitl.advert.AdManager;

public class ActivityDebrisDone extends AdBaseActivity<ActivityCleanSucceedBinding> {

    /**
     * Freed bytes from the "size" extra; stays 0 when the extra is absent.
     */
    private long size = 0;

    @Override
    public ActivityCleanSucceedBinding getViewbinding() {
        return ActivityCleanSucceedBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_5978FC).init();
        viewBinding.title.setBackgroundColor(getResources().getColor(R.color.color_5978FC));
        viewBinding.re.setBackgroundColor(getResources().getColor(R.color.color_5978FC));
        viewBinding.titleTv.setText(getResources().getString(R.string.sp_clear));
        size = getIntent().getLongExtra("size", 0);

    }

    @Override
    public void startWork() {

        // A null FileSize selects the plain completion text instead of the size message.
        FormatUtil.FileSize fileSize = FormatUtil.formatFileSize(size);
        if (fileSize != null) {
            viewBinding.tvSucceedSize.setText("清理释放" + fileSize.toFullString() + "空间");
        } else {
            viewBinding.tvSucceedSize.setText("清理完毕");
        }
        MobclickUtils.onEvent(this, Constant.DEBRIS_STOP);
        AdManager.getInsertAd(this, viewBinding.frame);

        // When getWebInfo returns an empty string, the scroll view's first child gets its
        // AppBarLayout scroll flags cleared, so it stays fixed instead of scrolling with the app
        // bar.
        String s = AdManager.getWebInfo(this, viewBinding.web);
        if (StringUtils.isEmpty(s)) {
            View childAt = viewBinding.scroll.getChildAt(0);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
            //AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL = 0, 相反AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL = 1(默认值)
            params.setScrollFlags(0);
            childAt.setLayoutParams(params);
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


    /**
     * Launch helper; size is the freed byte count this screen displays, stored under the same
     * "size" key that initParameters reads.
     */
    public static void startAct(Context context, long size) {
        Intent intent = new Intent(context, ActivityDebrisDone.class);
        intent.putExtra("size", size);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in both branches. The web view goes back a page if it has history;
        // otherwise the screen closes through fnishAct.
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
}
