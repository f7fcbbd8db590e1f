/*
 * Shows the result screen after a cleaning run. startAct packs a flag, a number, a unit and a
 * source code into intent extras, and startWork reads them back to pick the result text, the title
 * and the theme color. startWork then loads an interstitial ad into the frame and fetches web
 * content, which may disable the header's scrolling. startWork uses the title view that
 * initParameters looks up, so initParameters must have run first. onResume posts an EventBus event
 * on every resume, and Back walks the web view's history before calling fnishAct.
 */
package com.seltetix.clear.ui.home.clear_details;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.bean.EventBusBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityCleanSucceedBinding;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.advert.AdBaseActivity;
import com.seltetix.clear.uitl.advert.AdManager;

import org.greenrobot.eventbus.EventBus;

public class SucceedActivity extends AdBaseActivity<ActivityCleanSucceedBinding> {
    private TextView title;
    private ImageView iv_back;
    /**
     * Stays 0 when no intent arrives. It is compared with EventBusBean.NO_FOUND in startWork and
     * with 0 in onResume.
     */
    private int flag=0;
    private String muber;
    private String unit;
    private Handler mHandler;
    /**
     * Defaults to 1, so a missing extra gives the first title and color branch.
     */
    private  int fromWhere = 1;

    public SucceedActivity() {
    }

    @Override
    public ActivityCleanSucceedBinding getViewbinding() {
        return ActivityCleanSucceedBinding.inflate(this.getLayoutInflater());
    }

    protected void initParameters() {
        this.mHandler = new Handler();
        this.title = this.viewBinding.title.findViewById(R.id.title_tv);
        this.iv_back = this.viewBinding.title.findViewById(R.id.title_left_iv);
    }

    public void startWork() {
        // Sets the default status bar color first; setColor below re-inits the bar with the color
        // chosen for the source.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_0ACCA9).init();
        Intent intent = this.getIntent();
        if (intent != null) {
            // The key "falg" has to stay identical to the one written in startAct, or the flag
            // silently reads as 0.
            this.flag = intent.getIntExtra("falg", 0);
            this.muber = intent.getStringExtra("number");
            this.unit = intent.getStringExtra("unit");
            this.fromWhere = intent.getIntExtra("fromWhere",1);
            // NO_FOUND wins even when a number is passed. Otherwise an empty number or unit gives
            // the generic "done" text. For example, number "12.5" and unit "MB" are joined with no
            // space, giving "成功清理12.5MB垃圾".
            if (this.flag == EventBusBean.NO_FOUND) {
                this.viewBinding.tvSucceedSize.setText("未发现可清理文件");
            }else  if(StringUtils.isEmpty(muber)||StringUtils.isEmpty(unit)){
               this.viewBinding.tvSucceedSize.setText("清理完毕");
            }else {
                this.viewBinding.tvSucceedSize.setText("成功清理" + this.muber + this.unit + "垃圾");
            }

        }
        // Any value outside 1 to 4, including 0, falls through to the final branch.
        if (fromWhere == 1){  //微信清理
            title.setText(getResources().getString(R.string.wechat_clear));
            setColor(R.color.color_00EA98);
        }else if(fromWhere ==2){  //qq清理
            title.setText(getResources().getString(R.string.qq_clear));
            setColor(R.color.color_65B3FF);
        }else if(fromWhere ==3){  //短视频清理
            title.setText(getResources().getString(R.string.short_video_clear));
            setColor(R.color.color_9B83FF);
        }else if(fromWhere ==4){  //首页清理
            title.setText(getResources().getString(R.string.home_clear));
            setColor(R.color.color_0ACCA9);
        }else {//专项清理
            title.setText(getResources().getString(R.string.sp_clear));
            setColor(R.color.color_5978FC);
        }
        AdManager.getInsertAd(this, this.viewBinding.frame);
        // The cast only works while the scroll's first child sits inside an AppBarLayout; any
        // other parent throws ClassCastException here.
        if (StringUtils.isEmpty(AdManager.getWebInfo(this, this.viewBinding.web))) {
            View childAt = this.viewBinding.scroll.getChildAt(0);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams)childAt.getLayoutParams();
            params.setScrollFlags(0);
            childAt.setLayoutParams(params);
        }
        // The analytics event is sent only for the nothing-found case, not for successful cleans.
        if (this.flag == EventBusBean.NO_FOUND) {
            MobclickUtils.onEvent(this, Constant.EVENT_SPECIAL_CLEAR_SUCCEED_NO_FOUND);
        }
    }
    /**
     * Uses one color resource for the status bar, the title bar and the re view, so the three
     * always match.
     */
    private void setColor(int resource) {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(resource).init();
        this.viewBinding.title.setBackgroundColor(this.getResources().getColor(resource));
        this.viewBinding.re.setBackgroundColor(this.getResources().getColor(resource));
    }

    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, so subscribers may get the
        // same event more than once. A flag of 0 posts FORM_CLEAR_DETAILS; any other flag posts
        // FORM_HONME_BT.
        if (flag == 0) {
            EventBus.getDefault().post((new EventBusBean<>()).setFlag(EventBusBean.FORM_CLEAR_DETAILS));
        }else {
            EventBus.getDefault().post((new EventBusBean<>()).setFlag(EventBusBean.FORM_HONME_BT));
        }
    }

    public void setClick() {
        // Guards against findViewById having found no back icon in the title layout.
        if (this.iv_back != null) {
            this.iv_back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SucceedActivity.this.fnishAct();
                }
            });
        }

    }

    /**
     * Only starts the screen; the calling activity stays on the back stack. The extra keys must
     * match the ones read in startWork.
     */
    public static void startAct(Activity act, int flag, String number, String unit,int fromWhere) {
        Intent intent = new Intent(act, SucceedActivity.class);
        intent.putExtra("falg", flag);
        intent.putExtra("number", number);
        intent.putExtra("unit", unit);
        intent.putExtra("fromWhere",fromWhere);
        act.startActivity(intent);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view history, and the key
        // is always consumed so the system does not finish the screen on its own.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.viewBinding.web.canGoBack()) {
                this.viewBinding.web.goBack();
            } else {
                this.fnishAct();
            }
            return true;
        } else {
            // Keys other than Back keep their default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
