/*
 * Full-screen menu drawn over other apps in place of the floating ball. It inflates one layout,
 * wires each shortcut to open a screen, and offers setters that FloatViewManager calls to refresh
 * the temperature, the memory wave and the backdrop. Taps on either background container hand
 * control back to FloatViewManager, which hides this menu and shows the ball again. Each shortcut
 * follows the same path: when the app is in front it clears the open activities and starts the
 * target; otherwise it opens the splash screen, and in both cases the menu then hides itself.
 */
package com.seltetix.clear.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.bean.event.ToDetailsBean;
import com.seltetix.clear.ui.app.MyApp;
import com.seltetix.clear.ui.deep_clean.about.ActivitySet;
import com.seltetix.clear.ui.home.battery.BatteryStartActivity;
import com.seltetix.clear.ui.home.net_test.ActivityNetTest;
import com.seltetix.clear.ui.home.notification.ActNotificationMain;
import com.seltetix.clear.ui.home.specially_clear.common.ActivityClearCommon;
import com.seltetix.clear.ui.home.specially_clear.common.ClearAllPresenter;
import com.seltetix.clear.ui.splash.SplashAct;
import com.seltetix.clear.uitl.NoDoubleClickListener;

import org.greenrobot.eventbus.EventBus;

public class FloatMenuView extends LinearLayout {
    private RelativeLayout ll;
    private Context context;
    private WaveView waveView;
    private TextView tv_tem;
    private ImageView iv_wechat, iv_net_speed, iv_notific;
    private RelativeLayout re_set;
    private TranslateAnimation animation;
    private RelativeLayout relativeLayout;

    public FloatMenuView(Context context) {
        super(context);
        this.context = context;
        // The layout is inflated without a parent and attached only at the end of the constructor
        // with addView, so every lookup below searches the detached view tree.
        View view = inflate(getContext(), R.layout.lay_voerlay_circle, null);
        ll = view.findViewById(R.id.re_over_lay);
        waveView = view.findViewById(R.id.wave);
        tv_tem = view.findViewById(R.id.tv_tem);
        iv_wechat = view.findViewById(R.id.iv_wechat);
        iv_net_speed = view.findViewById(R.id.iv_speed);
        iv_notific = view.findViewById(R.id.iv_notific);
        re_set = view.findViewById(R.id.re_set);
        relativeLayout = view.findViewById(R.id.re);
        waveView.setmRingWidth(15);
        // Both this container and ll return to the ball the same way. Below API 17
        // (JELLY_BEAN_MR1) the hide call is skipped, so there a tap on the backdrop leaves the
        // menu up.
        relativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatViewManager manager = FloatViewManager.getInstance(getContext());
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    manager.hideFloatView();
                }
            }
        });
        ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatViewManager manager = FloatViewManager.getInstance(getContext());
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    manager.hideFloatView();
                }
            }
        });
        // setClick dereferences the fields found above, so it must run after every findViewById
        // call.
        setClick();
        addView(view);
    }

    private void setClick() {
        tv_tem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same branch in every shortcut: with the app in front, BaseActivity.removeActs
                // clears the existing screens and the target is opened; otherwise the splash
                // screen opens instead of the target.
                if (MyApp.isAppRunningFront()) {
                    BaseActivity.removeActs();
                    Intent intent = new Intent(context, BatteryStartActivity.class);
                    // context need not be an Activity, and starting an activity from a
                    // non-Activity context without FLAG_ACTIVITY_NEW_TASK throws.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    toSplash();
                }
                // Hides only this menu; the ball is not made visible again here.
                setVisibility(GONE);
            }
        });
        iv_wechat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (MyApp.isAppRunningFront()) {
                    BaseActivity.removeActs();
                    ActivityClearCommon.startAct(context, ClearAllPresenter.WECHAT);
                } else {
                    toSplash();
                }
                setVisibility(GONE);
            }
        });
        iv_net_speed.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (MyApp.isAppRunningFront()) {
                    BaseActivity.removeActs();
                    Intent intent = new Intent(context, ActivityNetTest.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    toSplash();
                }
                setVisibility(GONE);
            }
        });
        iv_notific.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (MyApp.isAppRunningFront()) {
                    BaseActivity.removeActs();
                    Intent intent = new Intent(context, ActNotificationMain.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    toSplash();
                }
                setVisibility(GONE);
            }
        });
        re_set.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (MyApp.isAppRunningFront()) {
                    BaseActivity.removeActs();
                    Intent intent = new Intent(context, ActivitySet.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    toSplash();
                }
                setVisibility(GONE);
            }
        });
        // The wave area uses a plain OnClickListener rather than NoDoubleClickListener. Instead of
        // starting a screen, it posts a ToDetailsBean to the default EventBus.
        waveView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApp.isAppRunningFront()) {
                    BaseActivity.removeActs();
                    EventBus.getDefault().post(new ToDetailsBean());
                } else {
                    toSplash();
                }
                setVisibility(GONE);
            }
        });
    }

    /**
     * FloatViewManager passes black_80 when the app is in front and transparent otherwise, so the
     * backdrop is dimmed only while the app is in front.
     */
    public void setBack(int color) {
        ll.setBackgroundColor(color);
    }

    /**
     * 跳转至闪屏页
     */
    private void toSplash() {
        // Every shortcut falls back here when the app is not in front. It needs
        // FLAG_ACTIVITY_NEW_TASK for the same reason as the shortcuts do.
        Intent intent = new Intent(context, SplashAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public void startAnimation() {
        if (animation != null) {
            animation.start();
        }
    }

    /**
     * percent is a fraction: FloatViewManager divides the running memory percentage by 100, so 60
     * percent arrives as 0.6.
     */
    public void setPercent(float percent) {
        waveView.setProgressWithAnim(percent);
    }

    /**
     * 设置温度
     */
    public void setTem(int tem) {
        // Readings above 35 are shown in red, and 35 or below in green. For example, 40 shows
        // "40℃" in red, 35 shows "35℃" in green, and a reading of 0 is shown as "30℃" in green.
        if (tem > 35) {
            int color = context.getResources().getColor(R.color.red);
            tv_tem.setTextColor(color);
            tv_tem.setText(tem + "℃");
            setTvBack(color);
        } else {
            if (tem == 0) tem = 30;
            int color = context.getResources().getColor(R.color.color_3DBA42);
            tv_tem.setTextColor(color);
            tv_tem.setText(tem + "℃");
            setTvBack(color);
        }
    }

    /**
     * 设置温度背景颜色
     */
    private void setTvBack(int color) {
        // The cast requires the text view's background to be a GradientDrawable; a missing
        // background is skipped by the null check. The fill takes the same color as the text.
        GradientDrawable background = (GradientDrawable) tv_tem.getBackground();
        if (null != background) {
            background.setColor(color);
        }
    }
}
