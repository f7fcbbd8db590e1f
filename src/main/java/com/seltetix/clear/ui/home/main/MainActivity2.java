/*
 * Hosts the main screen: a non-swiping pager holding the home, fuli and deep fragments, switched
 * by a radio group and a gif icon, with a status bar colour for each page. The home fragment
 * reports colour changes through a callback, and they are stored but applied only while the home
 * page is shown. Back shows a quit dialog first and finishes on a later press, and onDestroy ends
 * the process. onStop and onResume together open the splash screen when the app comes back from
 * the background, if AdManager.isGoSpl allows it.
 */
package com.seltetix.clear.ui.home.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.utils.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.common.ViewPageFragmentAdapter;
import com.seltetix.clear.databinding.ActivityMainBinding;
import com.seltetix.clear.ui.deep_clean.DeepFrag;
import com.seltetix.clear.ui.fuli.FuliFrag;
import com.seltetix.clear.ui.splash.SplashAct;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.ClickUtils;
import com.seltetix.clear.uitl.ImageUitls;
import com.seltetix.clear.uitl.LogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.NoDoubleClickListener;
import com.seltetix.clear.uitl.advert.AdManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity2 extends BaseActivity<ActivityMainBinding> {
    private HomeFrag homeFrag;
    private FuliFrag fuliFrag;
    private DeepFrag deepFrag;
    private List<Fragment> fragments;
    private ViewPageFragmentAdapter adapter;
    ImmersionBar immersionBar;
    /**
     * Home page colour, replaced by the home fragment's callback and reapplied whenever page 0 is
     * shown again.
     */
    private int statusbarColor = R.color.color_0CEDB0;
    /**
     * Static flag for the splash round trip: onStop with it true arms isToSplash, and onResume
     * opens the splash and clears both. The onStop caused by that launch then sees false and only
     * restores true, so coming back from the splash does not open it again.
     */
    public static boolean isSetTo = true;
    private FrameLayout mExpressContainer;
    /**
     * Current pager index (0 home, 1 fuli, 2 deep); it decides which colour changeColor and
     * setStatusbarColor apply.
     */
    private int posion = 0;
    boolean isToSplash = false;

    /**
     * Number of quit dialogs shown; once it reaches 1, Back finishes the activity directly.
     */
    private int count = 0;


    @Override
    public ActivityMainBinding getViewbinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        Utils.init(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(viewBinding.view)
                .statusBarColor(statusbarColor)
                .init();
        homeFrag = new HomeFrag();
        deepFrag = new DeepFrag();
        fuliFrag = new FuliFrag();
        fragments = new ArrayList<>();
        fragments.add(homeFrag);
        fragments.add(fuliFrag);
        fragments.add(deepFrag);
        // List order sets the pager indices 0, 1, 2 that setClick and setFuli use.
        adapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), 0, fragments);
        setFuliIv();
    }

    private void setFuliIv() {
        ImageUitls.loadImGif(this, viewBinding.ivFuli, R.drawable.tabbar_box_effect);
    }

    @Override
    public void startWork() {
        LogUtils.e("MainActivity2","create");
        // The dialog layout is inflated once and reused by every dialog, with the ad container
        // inside it.
        viewDialog = LayoutInflater.from(this).inflate(R.layout.layout_quit, null);
        mExpressContainer = viewDialog.findViewById(R.id.dialog_frame);
        viewBinding.homeVp.setAdapter(adapter);
        // A limit of 2 keeps all three fragments alive while switching.
        viewBinding.homeVp.setOffscreenPageLimit(2);
        viewBinding.homeVp.setNoScroll(true);
        viewBinding.raHome.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        viewBinding.raDeep.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Posted so the home fragment gets the icon after it has been laid out.
        viewBinding.ivFuli.post(new Runnable() {
            @Override
            public void run() {
                if (homeFrag != null)
                    homeFrag.setIv(viewBinding.ivFuli);
            }
        });
        // Ad width is 90% of the screen in dp, e.g. 1080 px at density 3 gives 360 dp, then 324.
        int wd=(int)(AppUtils.px2dip(this, MainActivity2.getScreenWidthPix(this))*0.9f);
        AdManager.getInsertAdWithWeight(this,mExpressContainer,wd);
    }

    @Override
    public void setClick() {
        viewBinding.homeRag.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // ra_fuli has no case and falls to default, so checking it changes nothing
                    // here; setFuli does that switch itself.
                    case R.id.ra_home:
                        immersionBar.statusBarColor(statusbarColor)
                                .init();
                        viewBinding.homeVp.setCurrentItem(0, false);
                        posion = 0;
                        MobclickUtils.onEvent(MainActivity2.this, Constant.EVENT_HOME);
                        break;
                    default:
                        break;
                    case R.id.ra_deep:
                        immersionBar.statusBarColor(R.color.color_0CEDB0)
                                .init();
                        viewBinding.homeVp.setCurrentItem(2, false);
                        MobclickUtils.onEvent(MainActivity2.this, Constant.EVENT_DEEP);
                        posion = 2;
                        if (deepFrag != null)
                            deepFrag.getDatas();
                        break;


                }
            }
        });
        viewBinding.ivFuli.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setFuli();
            }
        });
        // The colour is always stored but applied only when the home page is current.
        homeFrag.setChangeStatebarColor(new HomeFrag.changeStatebarColor() {
            @Override
            public void changeColor(int color) {
                if (homeFrag != null)
                    if (posion == 0)
                        //修改状态栏颜色
                        immersionBar.statusBarColor(color)
                                .init();
                statusbarColor = color;
            }
        });
        homeFrag.setToFuli(new HomeFrag.ToFuli() {
            @Override
            public void toFuli() {
                setFuli();
            }
        });
    }

    /**
     * Unchecks the other buttons by hand and switches the page and colour directly, because the
     * radio listener ignores ra_fuli.
     */
    private void setFuli() {
        viewBinding.raHome.setChecked(false);
        viewBinding.raDeep.setChecked(false);
        viewBinding.raFuli.setChecked(true);
        viewBinding.homeVp.setCurrentItem(1, false);
        MobclickUtils.onEvent(MainActivity2.this, Constant.EVENT_FULI);
        posion = 1;
        // Uses a new ImmersionBar with fitsSystemWindows, unlike the field used on the other
        // pages.
        ImmersionBar.with(MainActivity2.this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.CC3C3C)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSetTo)
            if (isToSplash)
                if (AdManager.isGoSpl) {
                    startActivity(new Intent(this, SplashAct.class));
                    isToSplash=false;
                    isSetTo=false;
                }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isSetTo)
            isToSplash = true;
        else
            isSetTo = true;
    }

    /**
     * Reapplies the colour for the current page; the fuli colour here goes through the field
     * without fitsSystemWindows.
     */
    public void setStatusbarColor() {
        if (posion == 0) {
            immersionBar.statusBarColor(statusbarColor)
                    .init();
        } else if (posion == 1) {
            immersionBar.statusBarColor(R.color.CC3C3C).init();
        } else {
            immersionBar.statusBarColor(R.color.color_0CEDB0).init();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events arriving too close together are consumed and ignored.
        if (ClickUtils.isFastClick()) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // count is never reset, so once the dialog has been shown, the next Back finishes even
            // if the user chose to stay.
            if (count >= 1) {
                finish();
            } else {
                quite();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void quite() {
        showDialog();
        count++;
    }

    private void showDialog() {
        // A new Dialog each time, but the same viewDialog, which is why it is detached from its
        // old parent below.
        Dialog dialog = new Dialog(MainActivity2.this, R.style.mydialogstyle2);
        TextView title = viewDialog.findViewById(R.id.dialog_title);
        title.setText("是否退出?");
        TextView quit = viewDialog.findViewById(R.id.tv_quit);
        quit.setText("退出");
        TextView stay = viewDialog.findViewById(R.id.tv_stay);
        stay.setText("再看一会");
        // Shown before its content is set; the content is attached further down.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        // Detaching stops setContentView from failing because the view already has a parent; on
        // the first call the parent is null and the resulting exception is caught.
        try {
            ((ViewGroup) viewDialog.getParent()).removeView(viewDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dialog width is 90% of the screen width in pixels; height wraps the content.
        double w = MainActivity2.getScreenWidthPix(this);
        w *= 0.9;
        lp.width = (int) w; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        LogUtils.e("width1", w + "");
        LogUtils.e("width", dialog.getWindow().getAttributes().width + "");
        dialog.setContentView(viewDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        stay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isStay=true;
            }
        });
    }

    View viewDialog;

    /**
     * Width in pixels of the default display, taken from its DisplayMetrics.
     */
    public static float getScreenWidthPix(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    boolean isStay=false;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the whole process after the activity is destroyed, which also resets static state
        // such as isSetTo.
        System.exit(0);

    }
}
