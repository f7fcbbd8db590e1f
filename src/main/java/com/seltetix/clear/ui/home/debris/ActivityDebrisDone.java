/*
 * Result page after a debris clean. It reads the byte count passed in the size extra and shows it
 * as a formatted size inside a message, or shows a plain done message when FormatUtil returns
 * null. startAct writes the count under the same key that initParameters reads, so the two must
 * stay in step. ActivityDebrisStart opens this page with the value it received as its mb extra.
 */
package com.seltetix.clear.ui.home.debris;

import android.content.Context;
import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.qualalia.filemanager.util.FormatUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.databinding.ActivityCleanSucceedBinding;

public class ActivityDebrisDone extends BaseActivity<ActivityCleanSucceedBinding> {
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
        // Defaults to 0 when the extra is missing.
        size = getIntent().getLongExtra("size",0);
    }

    @Override
    public void setClick() {

    }

    @Override
    public void startWork() {
        FormatUtil.FileSize fileSize = FormatUtil.formatFileSize(size);
        if (fileSize != null) {
            viewBinding.tvSucceedSize.setText("清理释放"+fileSize.toFullString() +"空间");
        } else {
            viewBinding.tvSucceedSize.setText("清理完毕");
        }
    }

    /**
     * The value is stored under the size extra and formatted with FormatUtil.formatFileSize in
     * startWork.
     */
    public static void startAct(Context context , long Mb) {
        Intent intent = new Intent(context,ActivityDebrisDone.class);
        intent.putExtra("size",Mb);
        context.startActivity(intent);
    }
}
