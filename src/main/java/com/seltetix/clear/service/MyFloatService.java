/*
 * Keeps a floating circle view in step with two stored switches and with whether the app is in
 * front. On creation the service applies the switches once and registers itself as the single
 * MyApp status callback, so each foreground change applies them again. Destruction clears that
 * callback and unregisters the float view manager.
 */
package com.seltetix.clear.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.seltetix.clear.ui.app.MyApp;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.widget.FloatViewManager;

public class MyFloatService extends Service {

    private Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        FloatViewManager viewManager = FloatViewManager.getInstance(this);
        mGetStatus(viewManager);
        MyApp.setAppStatus(new MyApp.AppStatus() {
            @Override
            public void getStatus(boolean isFront) {
                mGetStatus(viewManager);

            }
        });
        super.onCreate();
    }

    /**
     * Shows the circle when the overlay switch is on and either desk-only mode is off or the app
     * is not in front; every other combination hides all float views. For example, switch on,
     * desk-only on and app in front gives hidden.
     */
    private void mGetStatus(FloatViewManager viewManager) {
        boolean switchStatus = Sp.getSp(this).getBoolean("overlayStatus");
        boolean justShowInDesk = Sp.getSp(this).getBoolean("justShowInDesk");
        boolean isAppRunningFront = MyApp.isAppRunningFront();
        if (switchStatus) {
            if (!justShowInDesk) {
                viewManager.showFloatCircleView();
            } else {
                if (isAppRunningFront) {
                    viewManager.hideFloatAllView();
                } else {
                    viewManager.showFloatCircleView();
                }
            }
        } else {
            viewManager.hideFloatAllView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApp.setAppStatus(null);
        FloatViewManager.getInstance(this).unRegister();
    }

}
