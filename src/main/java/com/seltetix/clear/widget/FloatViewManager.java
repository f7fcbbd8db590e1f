/*
 * Owns two overlay windows added through WindowManager: a draggable wave ball and the full-screen
 * FloatMenuView. Both are created and added once in the private constructor and afterwards only
 * switched between VISIBLE and GONE. Tapping the ball calls showFloatMenuView, and the menu's
 * background taps call hideFloatView, which restarts the wave animation and returns to the ball
 * with a fresh memory reading. EventBus events turn the overlay on or off and mark a cleanup,
 * after which getPercent lowers the shown reading for six minutes. The instance stays registered
 * with EventBus until unRegister is called.
 */
package com.seltetix.clear.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.seltetix.clear.R;
import com.seltetix.clear.bean.event.OnOrOffOverlay;
import com.seltetix.clear.bean.event.RefreshMemory;
import com.seltetix.clear.receiver.BatteryTemperatureReceiver;
import com.seltetix.clear.ui.app.MyApp;
import com.seltetix.clear.uitl.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatViewManager {
    private static FloatViewManager instance;
    private Context context;
    private WindowManager wm;
    private WaveView circleView;
    private WindowManager.LayoutParams params;
    /**
     * Last raw touch position. It moves forward on every ACTION_MOVE, so each move adds only the
     * delta since the previous event.
     */
    private float startX, startY;
    private float x0, y0;//存放每次按下的值
    private FloatMenuView menuView;
    /**
     * Set by a RefreshMemory event, and cleared by getPercent once six minutes have passed since
     * reduceTime.
     */
    private boolean reduce = false;
    private long reduceTime;
    private long minute = 60 * 1000;//分钟

    /**
     * Ball size in pixels for both width and height. It is also the offset that puts the ball
     * flush against the right edge.
     */
    private int circleWidth = 120;

    //拖动悬浮球，松手后贴到屏幕左右边缘；移动超过6像素时消费事件，不触发点击
    private View.OnTouchListener circleViewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x, y;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getRawX();
                    startY = event.getRawY();
                    x0 = event.getRawX();
                    y0 = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    x = event.getRawX();
                    y = event.getRawY();
                    float moveX = x - startX;
                    float moveY = y - startY;
                    // params.x and params.y are ints, so each compound assignment truncates the
                    // sum; for example, 100 + 2.7 gives 102.
                    params.x += moveX;
                    params.y += moveY;
                    wm.updateViewLayout(circleView, params);//刷新显示
                    startX = x;
                    startY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    x = event.getRawX();
                    // Snapping uses the release point, not the ball position. On a 1080-pixel-wide
                    // screen a release at raw x 600 puts the ball at 1080 - 120 = 960, and a
                    // release at 540 or less puts it at 0.
                    if (x > (getScreenWidth() / 2)) {
                        params.x = getScreenWidth() - circleWidth;
                    } else {
                        params.x = 0;
                    }
                    wm.updateViewLayout(circleView, params);//刷新显示
                    // Travel on either axis counts. Returning true consumes UP so the click that
                    // opens the menu does not fire.
                    float moveX1 = Math.abs(x - x0);
                    float moveY1 = Math.abs(event.getRawY() - y0);
                    if (moveX1 > 6 || moveY1 > 6)
                        return true;
                    break;
            }
            // Returning false leaves the event to the view's own handling, which lets a short tap
            // reach the click listener that opens the menu.
            return false;
        }
    };

    private FloatViewManager(Context context) {
        // Registration comes first, so cleanup and on/off events reach this instance from its
        // creation until unRegister.
        EventBus.getDefault().register(this);
        this.context = context;
        wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        circleView = new WaveView(context);
        menuView = new FloatMenuView(context);
        circleView.setOnTouchListener(circleViewTouchListener);
        params = new WindowManager.LayoutParams();
        params.width = circleWidth;
        params.height = circleWidth;
        params.gravity = Gravity.LEFT | Gravity.TOP;

        // The ball starts at the right edge, halfway down the full display height; below API 17, y
        // stays 0.
        params.x = getScreenWidth() - circleWidth;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.y = getScreenHeight() / 2;
        }
        // From API 26 (O) overlays must use TYPE_APPLICATION_OVERLAY; below that,
        // TYPE_SYSTEM_ALERT is used. Either way, adding the window needs the permission to draw
        // over other apps.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Not focusable, so key input stays with the app beneath. Not touch-modal, so touches
        // outside the ball reach the windows behind it.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.format = PixelFormat.RGBA_8888;
        wm.addView(circleView, params);
        // Both windows stay attached for the life of the singleton; from here on they are shown
        // and hidden only through visibility.
        circleView.setVisibility(View.GONE);
        WindowManager.LayoutParams params2 = new WindowManager.LayoutParams();

        params2.width = getScreenWidth();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The menu spans the full display height minus the status bar. Below API 17 its height
            // keeps the LayoutParams default.
            params2.height = getScreenHeight() - getStatusHeight();
        }
        params2.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params2.x = 0;
        params2.y = 0;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            params2.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params2.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params2.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params2.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params2.format = PixelFormat.RGBA_8888;
        wm.addView(menuView, params2);
        menuView.setVisibility(View.GONE);

        circleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFloatMenuView();
            }
        });
    }

    /**
     * 获取屏幕宽
     */
    private int getScreenWidth() {
        // Width comes from Display.getWidth, while getScreenHeight uses getRealSize, which does
        // not subtract window decor.
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕高
     */
    private int getScreenHeight() {
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        return size.y;
    }


    /**
     * 用反射取状态栏高度
     */
    private int getStatusHeight() {
        int statusHeight = 0;
        try {
            // Reads the framework's internal status_bar_height dimension id by reflection. If any
            // step throws, the stack trace is printed and 0 is returned, so the menu then takes
            // the full display height.
            Class clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 单例
     */
    public static FloatViewManager getInstance(Context context) {
        // Only the first call's context is kept; later calls return the same instance whatever
        // context they pass.
        if (instance == null) {
            synchronized (FloatViewManager.class) {
                if (instance == null) {
                    instance = new FloatViewManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 显示概览界面
     */
    public void showFloatMenuView() {
        // The ball is hidden before the menu appears, so only one of the two windows shows at a
        // time.
        circleView.setVisibility(View.GONE);
        if (MyApp.isAppRunningFront()) {
            menuView.setBack(context.getResources().getColor(R.color.black_80));
        } else {
            menuView.setBack(context.getResources().getColor(R.color.transparent));
        }
        menuView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示波浪球界面
     */
    public void showFloatCircleView() {
        menuView.setVisibility(View.GONE);
        int visibility = circleView.getVisibility();
        // Example: a running percentage of 60 gives 0.6, and after a recent cleanup getPercent
        // lowers it further.
        float v = AppUtils.getUseRunningPercent(context) / 100f;
        if (reduce) {//是否是清理后更新
            v = getPercent(v);
        }
        // The fill animates only when the ball reappears from GONE; a ball already on screen jumps
        // straight to the new value.
        if (visibility == View.GONE) {
            circleView.setVisibility(View.VISIBLE);
            circleView.setProgressWithAnim(v);
        } else {
            circleView.setProgress(v);
        }
        // The menu is refreshed while hidden, with the temperature last stored in
        // BatteryTemperatureReceiver.mTem, so it is current when next shown.
        menuView.setTem(BatteryTemperatureReceiver.mTem);
        menuView.setPercent(v);
    }

    /**
     * 获取球的进度
     */
    private float getPercent(float v) {
        // After a cleanup the shown value is lowered, by less each minute. Within the first minute,
        // 0.60 becomes 0.54 (a tenth less); in the second, 0.55 becomes 0.50 (an eleventh less), and
        // so on to a fifteenth. After six minutes reduce is cleared and v is returned unchanged, as
        // it is with reduceTime 0.
        long l = System.currentTimeMillis();
        if (reduceTime != 0) {
            long reduce1 = l - reduceTime;
            if (reduce1 < minute) {
                v -= v / 10f;
            } else if (reduce1 < 2 * minute) {
                v -= v / 11f;
            } else if (reduce1 < 3 * minute) {
                v -= v / 12f;
            } else if (reduce1 < 4 * minute) {
                v -= v / 13f;
            } else if (reduce1 < 5 * minute) {
                v -= v / 14f;
            } else if (reduce1 < 6 * minute) {
                v -= v / 15f;
            } else {
                reduce = false;
            }
        }
        return v;
    }

    /**
     * 隐藏悬浮框
     */
    public void hideFloatView() {
        circleView.setStartWaveAnim();
        showFloatCircleView();
    }

    /**
     * 隐藏所有浮窗
     */
    public void hideFloatAllView() {
        if (null != menuView && null != circleView) {
            menuView.setVisibility(View.GONE);
            circleView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreMemory(RefreshMemory refreshMemory) {
        reduce = true;
        // Only marks the time; the lowered value appears on the next showFloatCircleView call, not
        // at once.
        reduceTime = System.currentTimeMillis();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopMService(OnOrOffOverlay onOrOffOverlay) {
        // When the overlay is on, isJustShowInDesk hides both windows; otherwise the ball appears
        // at the current reading without animation. When the overlay is off, both windows are
        // hidden.
        if (onOrOffOverlay.isOverlayOpen()) {
            if (onOrOffOverlay.isJustShowInDesk()) {
                hideFloatAllView();
            } else {
                float percent = AppUtils.getUseRunningPercent(context) / 100f;
                circleView.setProgress(percent);//好像不需要动画
                circleView.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != menuView && null != circleView) {
                hideFloatAllView();
            }
        }
    }

    public void unRegister() {
        // Undoes the constructor's registration. instance is not cleared, so a later getInstance
        // returns this same, now unregistered, object.
        EventBus.getDefault().unregister(this);
    }
}
