/*
 * Drives antivirus from the home tab through the scan, result and done screens, using the shared
 * HomeTab and StartTest helpers to open the tab and to build each started activity. The result
 * screen lists some of six risk names; the test counts how many appear and expects the done
 * screen's text to be formatted with that count. A second tap must go from the scan screen
 * straight to the done screen with the "no hidden risk" text.
 */
package com.seltetix.clear.ui.home.antivirus;


import com.seltetix.clear.R;
import com.seltetix.clear.Screens;
import com.seltetix.clear.StartTest;
import com.seltetix.clear.ui.home.main.HomeFrag;
import com.seltetix.clear.ui.home.main.HomeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Antivirus from the home tab: the animated scan, the result screen fixing each risk, the done
 * screen with their count; a second scan within 36 hours goes straight to "no risk".
 */
@RunWith(RobolectricTestRunner.class)
public class AntivirusTest {

    @Test
    public void scanFixesRisksThenRescanFindsNone() {
        HomeFrag home = HomeTab.home(HomeTab.open());
        home.binding.reShadu.performClick();
        ActivityVirus scan = StartTest.follow(ActivityVirus.class, 5000).get();
        // The scan screen shows this fixed count text as soon as it opens.
        assertTrue(Screens.texts(scan).contains("1509823个"));
        // The scan percentage ends with "(100%)" when the animation finishes, which can take up to
        // 30000 ms; only then does the result screen start.
        Screens.waitFor("the scan to end", 30000, () -> scan.viewBinding.tvPercent.getText().toString().endsWith("(100%)"));
        ActivityVriusResult result = StartTest.follow(ActivityVriusResult.class, 5000).get();
        List<String> risks = Screens.texts(result);
        int count = 0;
        // Counts how many of the six risk names the result screen shows.
        for (String name : new String[]{"网络安全", "账号保密", "木马攻击", "隐私风险", "系统应用", "支付加密"}) {
            count += risks.contains(name) ? 1 : 0;
        }
        // Between 1 and 4 risks must be listed, never none and never all six.
        assertTrue(count >= 1 && count <= 4);
        ActvityVirusDone done = StartTest.follow(ActvityVirusDone.class, 30000).get();
        // The done text is R.string.virus_done_hide formatted with the count of listed risks, so
        // the result screen must fix exactly the risks it showed.
        assertTrue(Screens.texts(done).contains(done.getString(R.string.virus_done_hide, count)));
        assertTrue(scan.isFinishing() && result.isFinishing());

        home.binding.reShadu.performClick();
        // The second scan screen is still started and is consumed here, but only the done screen
        // that follows it is checked.
        StartTest.follow(ActivityVirus.class, 5000);
        ActvityVirusDone none = StartTest.follow(ActvityVirusDone.class, 5000).get();
        assertTrue(Screens.texts(none).contains(none.getString(R.string.virus_no_hide)));
    }
}
