/*
 * Hosts the main tabbed screen: a ViewPager holding a home fragment, a deep-clean fragment and,
 * only when AdManager.getAct returns a URL, a third Fuli fragment. The pager is switched by a
 * RadioGroup, by ivFuli and by callbacks from HomeFrag. initParameters builds the fragments,
 * registers four broadcast receivers and a GuardPresenter, then calls startWork to wire the pager
 * and load an ad into the quit dialog's container. The field posion records the shown tab and
 * picks the status bar color. onStop and onResume use two flags to open SplashAct on return from
 * the background. Back presses show a quit dialog once and finish afterwards, and onDestroy tears
 * everything down and ends the process.
 */
package com.seltetix.clear.ui.home.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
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
import com.seltetix.clear.bean.event.StartInceoterPhone;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.common.ViewPageFragmentAdapter;
import com.seltetix.clear.databinding.ActivityMainBinding;
import com.seltetix.clear.receiver.BatteryChangedReceiver;
import com.seltetix.clear.receiver.BatteryTemperatureReceiver;
import com.seltetix.clear.receiver.ConnectivityReceiver;
import com.seltetix.clear.receiver.ScreenStatusReceiver;
import com.seltetix.clear.ui.deep_clean.main.DeepFrag;
import com.seltetix.clear.ui.deep_clean.phone_guard.GuardPresenter;
import com.seltetix.clear.ui.deep_clean.phone_guard.GuardStact;
import com.seltetix.clear.ui.fuli.FuliFrag;
import com.seltetix.clear.ui.splash.SplashAct;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.ClickUtils;
import com.seltetix.clear.uitl.ImageUitls;
import com.seltetix.clear.uitl.LogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.NoDoubleClickListener;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.uitl.StringUtils;
import com.seltetix.clear.uitl.advert.AdManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements GuardStact.GuardView {
    private ViewPageFragmentAdapter adapter;
    private List<Fragment> fragments;
    private HomeFrag homeFrag;
    private FuliFrag fuliFrag;
    private DeepFrag deepFrag;
    /**
     * Home tab status bar color. It starts as a resource id and is replaced by whatever HomeFrag
     * passes to changeColor.
     */
    private int statusbarColor = R.color.color_0CEDB0;
    /**
     * Tab marker: 0 for home, 2 for deep and 1 for Fuli. It differs from the pager index, where
     * deep is page 1 and Fuli is page 2. setStatusbarColor depends on these values.
     */
    private int posion = 0;
    private GuardPresenter presenter;
    ImmersionBar immersionBar;
    /**
     * URL from AdManager.getAct. When it is empty, no Fuli fragment is added and the Fuli tab is
     * hidden, leaving a two-page pager.
     */
    String mUrl;
    BatteryTemperatureReceiver batteryTemperatureReceiver;
    ScreenStatusReceiver screenStatusReceiver;
    /**
     * Quit dialog layout, inflated once in startWork and reused by every showDialog call.
     */
    View viewDialog;
    private FrameLayout mExpressContainer;
    private ConnectivityReceiver connectivityReceiver;
    private BatteryChangedReceiver batteryChangedReceiver;
    /**
     * Static, so its value outlives this activity instance; onStop and onResume pair it with
     * isToSplash.
     */
    public static boolean isSetTo = true;
    boolean isToSplash = false;
    /**
     * Number of quit dialogs shown; once it reaches 1, the next back press finishes without a
     * dialog.
     */
    private int count = 0;
    boolean isStay = false;
    /**
     * Guards getPer so it runs only on the first onResume of this instance.
     */
    boolean isGetPhone = false;


    @Override
    public ActivityMainBinding getViewbinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        Utils.init(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarView(viewBinding.view).statusBarColor(statusbarColor).init();
        // Must run before the fragment list is built, because an empty result leaves FuliFrag out.
        mUrl = AdManager.getAct(this, viewBinding.ivFuli);
        homeFrag = new HomeFrag();
        deepFrag = new DeepFrag();
        fragments = new ArrayList<>();
        fragments.add(homeFrag);
        fragments.add(deepFrag);
        if (!StringUtils.isEmpty(mUrl)) {
            fuliFrag = new FuliFrag();
            fragments.add(fuliFrag);
        }

        // The pages are 0 home, 1 deep and 2 Fuli when present, which matches the setCurrentItem
        // calls below.
        adapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), 0, fragments);
        setFuliIv(mUrl);
        presenter = new GuardPresenter(this);
        presenter.attachView(this);
        // Every receiver registered here is unregistered in onDestroy, so the two lists must stay
        // in step.
        registerNetReceiver();
        isSplash = true;
        startWork();
    }

    private void registerNetReceiver() {
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, filter);
        batteryChangedReceiver = new BatteryChangedReceiver();
        // Two separate receivers both listen for ACTION_BATTERY_CHANGED, each through its own
        // filter.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryChangedReceiver, intentFilter);
        batteryTemperatureReceiver = new BatteryTemperatureReceiver();
        IntentFilter filter2 = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryTemperatureReceiver, filter2);
        screenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter filter3 = new IntentFilter();
        filter3.addAction(Intent.ACTION_SCREEN_ON);
        filter3.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenStatusReceiver, filter3);
    }

    private void setFuliIv(String mUrl) {
        if (!StringUtils.isEmpty(mUrl)) {
            viewBinding.ivFuli.setVisibility(View.VISIBLE);
            viewBinding.raFuli.setVisibility(View.VISIBLE);
            ImageUitls.loadImGif(this, viewBinding.ivFuli, R.drawable.tabbar_box_effect);
        } else {
            viewBinding.ivFuli.setVisibility(View.GONE);
            viewBinding.raFuli.setVisibility(View.GONE);
        }
    }

    @Override
    public void startWork() {
        // Inflated without a parent; showDialog attaches it to a dialog later.
        viewDialog = LayoutInflater.from(this).inflate(R.layout.layout_quit, null);
        mExpressContainer = viewDialog.findViewById(R.id.dialog_frame);
        viewBinding.homeVp.setAdapter(adapter);
        // A limit of 2 keeps all three pages in memory, so switching tabs does not rebuild
        // fragments.
        viewBinding.homeVp.setOffscreenPageLimit(2);
        viewBinding.homeVp.setNoScroll(true);
        viewBinding.raHome.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        viewBinding.raDeep.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!StringUtils.isEmpty(mUrl)) {
            // Posted to the view's queue, so HomeFrag receives ivFuli after the current setup code
            // finishes.
            viewBinding.ivFuli.post(new Runnable() {
                @Override
                public void run() {
                    if (homeFrag != null) {
                        homeFrag.setIv(viewBinding.ivFuli);
                    }
                }
            });
        }
        // Ad width is 90% of the screen width after AppUtils.px2dip converts it, truncated to int;
        // for example, a converted width of 360 gives 324.
        int widthDp = (int) (AppUtils.px2dip(this, getScreenWidthPix(this)) * 0.9f);
        AdManager.getInsertAdWithWeight(this, mExpressContainer, widthDp);
    }

    @Override
    public void setClick() {
        viewBinding.homeRag.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.ra_home:
                        // The home tab reapplies the stored statusbarColor, so a color HomeFrag
                        // set earlier persists.
                        immersionBar.statusBarColor(statusbarColor).init();
                        viewBinding.homeVp.setCurrentItem(0, false);
                        posion = 0;
                        MobclickUtils.onEvent(MainActivity.this, Constant.EVENT_HOME);
                        break;
                    case R.id.ra_deep:
                        immersionBar.statusBarColor(R.color.color_0CEDB0).init();
                        viewBinding.homeVp.setCurrentItem(1, false);
                        MobclickUtils.onEvent(MainActivity.this, Constant.EVENT_DEEP);
                        posion = 2;
                        // The deep tab refreshes its data each time it is selected.
                        if (deepFrag!=null){
                            deepFrag.getDatas();
                        }
                        break;
                    case R.id.ra_fuli:
                        setFuli();
                        break;
                }
            }
        });
        viewBinding.ivFuli.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                setFuli();
            }
        });
        // Colors from HomeFrag are always stored, but are applied to the bar only while posion is
        // 0 (the home tab).
        homeFrag.setChangeStatebarColor(new HomeFrag.changeStatebarColor() {
            @Override
            public void changeColor(int color) {
                if (homeFrag != null) {
                    if (posion == 0) {
                        immersionBar.statusBarColor(color).init();
                    }
                }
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
     * Also reached from ivFuli and HomeFrag, so the radio buttons are set here directly. Page 2
     * exists only when FuliFrag was added. A new ImmersionBar with fitsSystemWindows is built here
     * instead of using the field.
     */
    private void setFuli() {
        viewBinding.raHome.setChecked(false);
        viewBinding.raDeep.setChecked(false);
        viewBinding.raFuli.setChecked(true);
        viewBinding.homeVp.setCurrentItem(2, false);
        MobclickUtils.onEvent(MainActivity.this, Constant.EVENT_FULI);
        posion = 1;
        ImmersionBar.with(MainActivity.this).fitsSystemWindows(true).statusBarColor(R.color.CC3C3C).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: first onStop sets isToSplash. The next onResume, if AdManager.isGoSpl, opens
        // SplashAct and clears both flags. The onStop caused by SplashAct then only resets
        // isSetTo, so returning from the splash does not open it again.
        if (isSetTo && isToSplash) {
            if (AdManager.isGoSpl) {
                startActivity(new Intent(MainActivity.this, SplashAct.class));
                isToSplash = false;
                isSetTo = false;
            }
        }
        // Permission-gated phone data is requested only on the first resume.
        if (!isGetPhone) {
            getPer();
            isGetPhone = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While isSetTo is true, every stop arms a splash for the next resume; when it is false,
        // the stop only restores it to true.
        if (isSetTo) {
            isToSplash = true;
        } else {
            isSetTo = true;
        }
    }

    /**
     * Maps posion to a color: 0 gives the stored home color, 1 gives the Fuli color, and anything
     * else gives the deep-clean color.
     */
    public void setStatusbarColor() {
        if (posion == 0) {
            immersionBar.statusBarColor(statusbarColor).init();
        } else if (posion == 1) {
            immersionBar.statusBarColor(R.color.CC3C3C).init();
        } else {
            immersionBar.statusBarColor(R.color.color_0CEDB0).init();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When ClickUtils.isFastClick reports a fast repeat, the key is consumed and nothing
        // happens.
        if (ClickUtils.isFastClick()) {
            return true;
        }
        // The first back press shows the quit dialog and raises count. Any later back press
        // finishes directly, even after the user chose to stay. Other keys fall through to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) { // 按下的如果是BACK
            if (count >= 1) {
                MainActivity.this.finish();
            } else {
                quite();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private void quite() {
        showDialog();
        count += 1;
    }

    private void showDialog() {
        // Each call creates a new Dialog but reuses viewDialog. On the first call viewDialog has
        // no parent, so the removal throws and the catch prints it. On later calls the removal
        // detaches the view from the previous dialog before setContentView.
        Dialog dialog = new Dialog(this, R.style.mydialogstyle2);
        TextView dialog_title = viewDialog.findViewById(R.id.dialog_title);
        dialog_title.setText("是否退出?");
        TextView tv_quit = viewDialog.findViewById(R.id.tv_quit);
        tv_quit.setText("退出");
        TextView tv_stay = viewDialog.findViewById(R.id.tv_stay);
        tv_stay.setText("再看一会");
        // The dialog is shown first, and its window size and content are set afterwards.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        try {
            ((ViewGroup) viewDialog.getParent()).removeView(viewDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }


        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Window width is 90% of the screen width in pixels; for example, 1080 gives 972.
        double width = getScreenWidthPix(MainActivity.this)*0.9;
        lp.width = (int) width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        LogUtils.e("width1",width+"");

        LogUtils.e("width",dialog.getWindow().getAttributes().width+"");

        dialog.setContentView(viewDialog);


        // Back presses and outside touches cannot close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        tv_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MainActivity.this.finish();
            }
        });
        tv_stay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isStay = true;
            }
        });
    }

    /**
     * Screen width in pixels from the default display's metrics, returned as a float.
     */
    public static float getScreenWidthPix(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Runs only on API 23 and above, when the "open_tag" preference is true and overlay permission
     * is granted. It then clears the base-class isFinish flag and asks the presenter for phone
     * data.
     */
    private void getPer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Sp.getSp(this).getBoolean("open_tag", false)) {
                if (Settings.canDrawOverlays(this)) {
                    if (presenter != null) {
                        isFinish = false;
                        presenter.getPhoneData();
                    }
                }
            }
        }
    }

    /**
     * Called by EventBus on the main thread for each StartInceoterPhone event. Unlike getPer, it
     * skips the preference and overlay checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startIncepter(StartInceoterPhone phone) {
        if (presenter != null) {
            presenter.getPhoneData();
        }
    }


    @Override
    protected void onDestroy() {
        // super.onDestroy runs first. Then the presenter is detached, all four receivers are
        // unregistered, removeActs is called, and System.exit(0) ends the process.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        unregisterReceiver(connectivityReceiver);
        unregisterReceiver(batteryChangedReceiver);
        unregisterReceiver(batteryTemperatureReceiver);
        unregisterReceiver(screenStatusReceiver);
        removeActs();
        System.exit(0);


    }

}
