/*
 * Drives battery cooling from the home tab through the start, stop and done screens, building each
 * from the intent the previous one started with StartTest.follow. The temperature comes from a
 * sticky ACTION_BATTERY_CHANGED broadcast sent before the home tab opens. The test checks the
 * shown temperature, its fall while cooling, and the value stored in
 * BatteryTemperatureReceiver.mTem.
 */
package com.seltetix.clear.ui.home.battery;

import android.content.Intent;
import android.os.BatteryManager;

import com.seltetix.clear.R;
import com.seltetix.clear.Screens;
import com.seltetix.clear.StartTest;
import com.seltetix.clear.receiver.BatteryTemperatureReceiver;
import com.seltetix.clear.ui.home.main.HomeFrag;
import com.seltetix.clear.ui.home.main.HomeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Battery cooling from the home tab: the temperature of the sticky battery broadcast, the cooling
 * count-down to 90 %, the done screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryTest {

    @Test
    public void readsBatteryTemperatureCoolsDownAndShowsDone() {
        // The broadcast is sticky and sent before any screen opens, so a receiver registered later
        // still gets it; EXTRA_TEMPERATURE is in tenths of a degree, so 412 reads "41.2".
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 412));
        HomeFrag home = HomeTab.home(HomeTab.open());
        home.binding.reYanShou.performClick();
        BatteryStartActivity start = StartTest.follow(BatteryStartActivity.class, 5000).get();
        Screens.waitFor("the temperature", 5000, () -> Screens.texts(start).contains("41.2"));
        // The start screen starts the stop screen by itself and must finish.
        BatteryStopActivity stop = StartTest.follow(BatteryStopActivity.class, 5000).get();
        assertTrue(start.isFinishing());
        // Cooling must reach 38.2 (3.0 below the starting 41.2) within 10000 ms.
        Screens.waitFor("cooling", 10000, () -> Screens.texts(stop).contains("38.2"));
        BatteryDoneActivity done = StartTest.follow(BatteryDoneActivity.class, 15000).get();
        assertTrue(Screens.texts(done).contains(done.getString(R.string.battery_mormal)));
        // After the done screen, the static mTem in BatteryTemperatureReceiver must hold 37.
        assertEquals(37, BatteryTemperatureReceiver.mTem);
    }
}
