/*
 * Displays an antivirus page whose title can be supplied by the caller; the back arrow in the
 * title bar closes it.
 */
package com.seltetix.clear.ui.home.phone_ant;

import android.content.Context;
import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.databinding.ActivityAntBinding;
import com.seltetix.clear.uitl.StringUtils;
import com.seltetix.clear.widget.TitleView;

/**
 * 手机杀毒页面
 */
public class AntivirusActivity extends BaseActivity<ActivityAntBinding> {
    private String title;

    /**
     * Entry point for callers; the title travels as the "title" extra that initParameters reads
     * back.
     */
    public static void startAct(Context context, String title) {
        Intent intent = new Intent(context, AntivirusActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);

    }

    @Override
    public ActivityAntBinding getViewbinding() {
        return ActivityAntBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
        }
    }

    @Override
    public void startWork() {
        // If StringUtils.isEmpty reports the title empty, the title text set in the layout is left
        // unchanged.
        if (!StringUtils.isEmpty(title)) {
            viewBinding.title.setTitleText(title);
        }
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0ACCA9).init();

    }


    @Override
    public void setClick() {
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

    }

}
