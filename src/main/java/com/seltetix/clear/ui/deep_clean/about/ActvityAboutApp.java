/*
 * Shows the app's about page: initParameters tints the status bar and sets the title, startWork
 * fills in the version, and setClick makes the back button close the page.
 */
package com.seltetix.clear.ui.deep_clean.about;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.databinding.ActivityAboutClearBinding;
import com.seltetix.clear.widget.TitleView;

public class ActvityAboutApp extends BaseActivity<ActivityAboutClearBinding> {
    @Override
    public ActivityAboutClearBinding getViewbinding() {
        return ActivityAboutClearBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        ImmersionBar.with(this).statusBarColor(R.color.color_0ACCA9).fitsSystemWindows(true).init();
        viewBinding.title.setTitleText(getResources().getString(R.string.about2));
    }

    @Override
    public void startWork() {
        // A version name of 1.2.0 is shown as v1.2.0; when the name is empty, the text view keeps
        // whatever the layout defines.
        String name = AppUtils.getAppVersionName(ActvityAboutApp.this);
        if (!StringUtils.isEmpty(name)) {
            viewBinding.tvVersion.setText("v" + name);
        }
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
