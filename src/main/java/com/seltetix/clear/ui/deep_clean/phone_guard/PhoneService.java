/*
 * Shows the caller card from lay_phone as a full-width overlay window anchored at the top-left of
 * the screen. onCreate registers with EventBus, prepares the window parameters and inflates the
 * view once. Each start command fills the text fields from the PhoneRealBean extra and adds the
 * view to WindowManager the first time overlay permission allows. After that the window stays
 * attached, and VisiableBean events posted by GuardPresenter switch it between visible and gone on
 * the main thread. onDestroy unregisters and removes the window if it was added.
 */
package com.seltetix.clear.ui.deep_clean.phone_guard;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.seltetix.clear.R;
import com.seltetix.clear.bean.PhoneRealBean;
import com.seltetix.clear.bean.event.VisiableBean;
import com.seltetix.clear.uitl.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneService extends Service {
    public static final String PONE_BEAN = "phone_bean";
    private WindowManager windowManager;
    /**
     * Keeps the same view from being added twice, which WindowManager rejects; set after addView
     * and cleared after removeView.
     */
    boolean isAddView = false;
    private WindowManager.LayoutParams layoutParams;
    private PhoneRealBean realBean;
    private View displayView;
    /**
     * Static, so other code can check it without a reference to the service; set when the service
     * is created.
     */
    public static boolean isStarted = false;
    private TextView tv_type;
    private TextView tv_phone;
    private TextView tv_aera;

    @Override
    public void onCreate() {
        super.onCreate();
        // The isRegistered check avoids EventBus throwing on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isStarted = true;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is required for overlays from API 26; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // NOT_TOUCH_MODAL lets touches outside the card reach the windows below; NOT_FOCUSABLE
        // leaves key input and focus with the screen underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        displayView = LayoutInflater.from(this).inflate(R.layout.lay_phone, null);
        // Screen width in pixels, fixed height of 260 raw pixels (not dp), at offset 0,0 with
        // top-left gravity, so the card sits along the top edge.
        layoutParams.width = (int) getScreenWidthPix();
        layoutParams.height = 260;
        layoutParams.x = 0;
        layoutParams.y = 0;

    }

    /**
     * A field is only overwritten when the new value is non-empty, so an empty value keeps the
     * earlier text; if a second caller has no area, the first caller's area stays shown.
     */
    private void setViews() {
        if (displayView != null && realBean != null) {
            tv_type = displayView.findViewById(R.id.tv_phone_name);
            tv_phone = displayView.findViewById(R.id.tv_phone_number);
            tv_aera = displayView.findViewById(R.id.tv_phone_area);
            if (!StringUtils.isEmpty(realBean.getType())) {
                tv_type.setText(realBean.getType());
            }

            if (!StringUtils.isEmpty(realBean.getPhone())) {
                tv_phone.setText(realBean.getPhone());
            }
            if (!StringUtils.isEmpty(realBean.getArea())) {
                tv_aera.setText(realBean.getArea());
            }
        }

    }

    /**
     * Uses windowManager, so it is only valid after onCreate has assigned it.
     */
    public float getScreenWidthPix() {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the service; the view then keeps its
        // previous text and is only shown.
        if (intent != null) {
            realBean = (PhoneRealBean) intent.getSerializableExtra(PONE_BEAN);
            setViews();
        }

        // Called on every start, but the view is added only once.
        showFloatingWindow();
        // The base Service implementation returns START_STICKY on current API levels, which is why
        // a null intent can arrive above.
        return super.onStartCommand(intent, flags, startId);
    }


    private void showFloatingWindow() {

        // Without overlay permission nothing is added; a later start after the permission is
        // granted adds the card.
        if (Settings.canDrawOverlays(this)) {

            if (displayView != null && !isAddView) {
                windowManager.addView(displayView, layoutParams);
                isAddView = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVisiableView(VisiableBean visiableBean) {
        if (displayView != null) {
            if (visiableBean.isVisi()) {
                displayView.setVisibility(View.VISIBLE);
            } else {
                displayView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public IBinder onBind(Intent intent) {

        // A started service only; binding is not supported.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // removeView is called only for a view that was added, since removing an unattached view
        // throws.
        if (isAddView && displayView != null) {
            windowManager.removeView(displayView);
            isAddView = false;
        }
    }

    /**
     * Each move adds the finger's offset since the previous event to the window position; pressing
     * at 100,200 and moving to 130,190 shifts the window by +30 horizontally and -10 vertically.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        private int x;
        private int y;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();

                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    // The stored point is moved to the current position so the next move measures
                    // only the new distance.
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
            // Returning false leaves the event to the view's own handling.
            return false;
        }
    }
}
