/*
 * Runs power saving from the home tab twice. The first tap goes through the saving screen to the
 * start screen, where the app count is read, and then to the done screen, whose texts must use
 * that count. The second tap falls within the cool-down and starts the done screen directly,
 * showing its no-found text.
 */
package com.seltetix.clear.ui.home.power_saving;

import android.content.Intent;

import com.seltetix.clear.R;
import com.seltetix.clear.Screens;
import com.seltetix.clear.StartTest;
import com.seltetix.clear.ui.home.main.HomeFrag;
import com.seltetix.clear.ui.home.main.HomeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Power saving from the home tab: the saving screen, the app count, the done screen; a second
 * try within the cool-down opens the done screen at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerSavingTest {

    @Test
    public void savesThenSecondTryWithinCoolDownIsDoneAtOnce() {
        HomeFrag home = HomeTab.home(HomeTab.open());
        home.binding.reShengDian.performClick();
        PowerSavingActivity saving = StartTest.follow(PowerSavingActivity.class, 5000).get();
        PowerSavingStartActivity start = StartTest.follow(PowerSavingStartActivity.class, 8000).get();
        // The saving screen must finish once the start screen opens.
        assertTrue(saving.isFinishing());
        Screens.waitFor("the app count", 3000, () -> start.viewBinding.tvClearNumber.getText().toString().matches("\\d+/\\d+款"));
        // The regex removes everything up to the last "/" and the trailing unit, so "3/9款" leaves
        // "9".
        int apps = Integer.parseInt(start.viewBinding.tvClearNumber.getText().toString().replaceAll(".*/|款", ""));
        assertTrue(apps >= 5 && apps <= 14);
        PowerDoneActivity done = StartTest.follow(PowerDoneActivity.class, 20000).get();
        assertTrue(Screens.texts(done).contains(done.getString(R.string.power_soft_number, apps)));
        // The percentage shown is twice the app count, e.g. 9 apps gives 18 with "%" as the second
        // argument.
        assertTrue(Screens.texts(done).contains(done.getString(R.string.power_nummber, apps * 2, "%")));

        home.binding.reShengDian.performClick();
        // The second tap is checked by the intent it started, which must name PowerDoneActivity
        // directly. That intent is then used to build the screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PowerDoneActivity.class.getName(), next.getComponent().getClassName());
        PowerDoneActivity again = Robolectric.buildActivity(PowerDoneActivity.class, next).setup().get();
        assertTrue(Screens.texts(again).contains(again.getString(R.string.power_no_found)));
    }
}
