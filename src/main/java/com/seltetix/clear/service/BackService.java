/*
 * Shows a floating overlay banner with an icon, a title, a text and a button, whose contents come
 * from OverlayBean events delivered through EventBus. Construction registers for events, builds
 * the window parameters and inflates the layout hidden. Each event attaches the view to the window
 * manager once, fills it according to the event type and shows it for three seconds. Tapping the
 * panel or the button opens the splash activity and hides the banner, and onDestroy unregisters
 * and detaches the window.
 */
package com.seltetix.clear.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltetix.clear.R;
import com.seltetix.clear.bean.event.OverlayBean;
import com.seltetix.clear.ui.splash.SplashAct;
import com.seltetix.clear.uitl.NoDoubleClickListener;
import com.seltetix.clear.uitl.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Not an Android Service: the owner creates it with a Context and must call onDestroy to end the
 * EventBus registration and remove the window.
 */
public class BackService {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View displayView;
    /**
     * Kept as one instance so that setVisiableView and onDestroy can remove the pending hide from
     * the view's queue before reposting it or tearing down.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            BackService.this.displayView.setVisibility(View.GONE);
        }
    };


    public static final String PONE_BEAN = "phone_bean";
    /**
     * Guards against adding the same view twice, which WindowManager rejects; set after addView
     * and cleared after removeView.
     */
    boolean isAddView = false;
    private Context context;
    /**
     * Set true during setup; nothing in this class sets it back to false.
     */
    public static boolean isStarted = false;
    /**
     * Last received overlay type, stored in setVisiableView; only 0 to 7 select content.
     */
    private int type = 0;
    private Button bt;
    private ImageView iv;
    private TextView tv_title, tv_content;
    private RelativeLayout re;

    /**
     * Setup runs at once, so the Context must already supply the window service and be able to
     * inflate layouts.
     */
    public BackService(Context context) {
        this.context = context;
        onCreate();
    }

    public void onCreate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isStarted = true;
        //获取WindowManager
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //设置LayoutParams(全局变量）相关参数
        layoutParams = new WindowManager.LayoutParams();
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlay windows, and older
        // releases use TYPE_PHONE.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // NOT_FOCUSABLE leaves key input with the app underneath, and NOT_TOUCH_MODAL passes
        // touches outside the banner to the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Inflated without a parent, so the size comes from layoutParams when the view is added.
        displayView = LayoutInflater.from(context).inflate(R.layout.lay_overlay, null);
        bt = displayView.findViewById(R.id.bt);
        iv = displayView.findViewById(R.id.iv);
        tv_title = displayView.findViewById(R.id.tv_ttle);
        tv_content = displayView.findViewById(R.id.tv_content);
        // Stays hidden until the first event fills and shows it.
        displayView.setVisibility(View.GONE);
        // 宽度为屏幕宽度的90%，高度固定
        layoutParams.width = (int) getScreenWidthPix();
        // Height is 230 raw pixels, not scaled by density, while the width above is 90% of the
        // screen, e.g. 972 px on a 1080 px display.
        layoutParams.height = 230;
        // With CENTER_HORIZONTAL | TOP gravity, zero offsets place the banner at the top centre.
        layoutParams.x = 0;
        layoutParams.y = 0;

        re = displayView.findViewById(R.id.re_over_lay);
        setClick();
    }

    /**
     * Both the whole panel and the button lead to the same action.
     */
    private void setClick() {
        re.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                gotoAct();
            }
        });
        bt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                gotoAct();

            }
        });
    }

    /**
     * NEW_TASK is required to start an activity from a non-activity Context; the banner is then
     * hidden, but the window stays attached.
     */
    private void gotoAct() {
        Intent intent = new Intent(context, SplashAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        setVisiableView(false);
    }


    /**
     * Returns a float; the caller truncates it to whole pixels.
     */
    public float getScreenWidthPix() {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels * (0.9f);
    }

    /**
     * 显示桌面悬浮窗口
     */
    private void showFloatingWindow() {
        // Attaches the window only on Android M and later, and only when overlay permission is
        // granted; otherwise nothing is added and later visibility changes do not reach the
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //有悬浮窗权限时添加视图
            if (Settings.canDrawOverlays(context)) {
                //添加悬浮窗的视图
                if (displayView != null && !isAddView) {
                    windowManager.addView(displayView, layoutParams);
                    isAddView = true;
                }
            }

        }
    }

    /**
     * 显示view
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVisiableView(OverlayBean overlayBean) {
        // EventBus calls this on the main thread, which view and window calls need. The window is
        // attached before the contents are set and shown.
        if (displayView != null) {
            showFloatingWindow();
            // The assignment stores the type in the field and also passes it on; e.g. type 2
            // selects the battery icon and its button text.
            setViews(type = overlayBean.getType(), overlayBean);
        }
    }

    private void setViews(int type, OverlayBean overlayBean) {
        // A type outside 0 to 7 matches no case, so the contents stay as they were and the banner
        // is not shown again.
        switch (type) {
            //垃圾
            case 0:
                setToLaji(overlayBean);
                break;
            //网络
            case 1:
                setToNet(overlayBean)
                ;
                break;
            //电池
            case 2:
                setToView(R.mipmap.desktop_popup_window_electricity, overlayBean.getTitle(), context.getResources().getString(R.string.overlay_power_info), "立即省电");
                break;
            //温度
            case 3:
                setToView(R.mipmap.desktop_popup_window_battery_cool, overlayBean.getTitle(), context.getResources().getString(R.string.overlay_battery_info), "立即降温");
                break;
            //碎片
            case 4:
                // A null label leaves the button with whatever text the layout or an earlier event
                // set.
                setToView(R.mipmap.desktop_popup_window_debris, overlayBean.getTitle(), context.getResources().getString(R.string.overlay_suipian_info), null);
                break;
            //微信
            case 5:
                setToView(R.mipmap.desktop_popup_window_wechat, overlayBean.getTitle(), context.getResources().getString(R.string.overlay_wechat_info), null);
                break;
            //QQ
            case 6:
                // Types 5, 6 and 7 share one info string and differ only in icon and title.
                setToView(R.mipmap.desktop_popup_window_qq, overlayBean.getTitle(), context.getResources().getString(R.string.overlay_wechat_info), null);
                break;
            //视频
            case 7:
                setToView(R.mipmap.desktop_popup_window_video, overlayBean.getTitle(), context.getResources().getString(R.string.overlay_wechat_info), null);
                break;
        }
    }

    private void setToLaji(OverlayBean overlayBean) {
        setToView(R.mipmap.desktop_icon, overlayBean.getTitle(), context.getResources().getString(R.string.overlay_laji_info), null);
    }

    private void setToNet(OverlayBean overlayBean) {
        setToView(R.mipmap.desktop_popup_window_speed, overlayBean.getTitle(), context.getResources().getString(R.string.overlay_net_info), "立即测速");
    }

    /**
     * Fills all visible fields and then shows the banner, so every case that reaches here also
     * starts the three-second hide timer.
     */
    private void setToView(int img, SpannableStringBuilder spannableStringBuilder, String info, String bt) {
        iv.setImageResource(img);
        tv_title.setText(spannableStringBuilder);
        tv_content.setText(info);
        // Only a non-empty label overwrites the button text.
        if (!StringUtils.isEmpty(bt)) {
            this.bt.setText(bt);
        }
        setVisiableView(true);
    }

    private void setVisiableView(boolean isVisiable) {
        if (displayView != null) {
            if (isVisiable) {
                this.displayView.setVisibility(View.VISIBLE);
                // Each show posts its own hide after 3000 ms, and earlier pending hides are
                // removed first, so the view is hidden 3 s after the latest show.
                displayView.removeCallbacks(hideRunnable);
                displayView.postDelayed(hideRunnable, 3000);
            } else {
                // Hides at once; a hide still queued from an earlier show later sets GONE again,
                // which has no visible effect.
                this.displayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unregisters from EventBus and removes the window from the window manager if it was added.
     */
    public void onDestroy() {
        // Unregisters first, so no event can reach the view while it is being detached.
        EventBus.getDefault().unregister(this);
        // Removes the window only if it was added, because removeView on a view that is not
        // attached fails.
        if (displayView != null && isAddView) {
            displayView.removeCallbacks(hideRunnable);
            windowManager.removeView(displayView);
            isAddView = false;
        }
    }

    /**
     * 给悬浮窗设置拖动事件，使其在屏幕上可拖动
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        private int x;
        private int y;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    // 更新悬浮窗控件布局
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
                default:
                    break;
            }
            return false;
        }
    }

}
