/*
 * Shows the app's about page with a title and the installed version name. startWork reads the
 * version through AppUtils and shows it with a leading v, so a name X is shown as vX. If the name
 * is null or empty, the layout text stays as it is. The left title button closes the page.
 */
package com.seltetix.clear.ui.home.about;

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
        String versionName = AppUtils.getAppVersionName(this);
        if (!StringUtils.isEmpty(versionName)) {
            viewBinding.tvVersion.setText("v" + versionName);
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
