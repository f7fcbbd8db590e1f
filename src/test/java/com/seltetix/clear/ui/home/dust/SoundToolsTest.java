/*
 * Checks the two sound-driven tools on the home tab using Robolectric's ShadowMediaPlayer. Before
 * each test, every created MediaPlayer is given a fixed media length and recorded in players. Each
 * test taps its tool's start button and checks that exactly one looping player was made from the
 * expected raw resource. It then follows the started done activity and checks that the player no
 * longer plays. JUnit builds a new instance for each test, so players always starts empty.
 */
package com.seltetix.clear.ui.home.dust;

import android.media.MediaPlayer;
import android.view.View;

import com.seltetix.clear.R;
import com.seltetix.clear.Screens;
import com.seltetix.clear.StartTest;
import com.seltetix.clear.ui.home.main.HomeFrag;
import com.seltetix.clear.ui.home.main.HomeTab;
import com.seltetix.clear.ui.home.out_water.WaterStartActivity;
import com.seltetix.clear.ui.home.out_water.WaterStoptActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Dust removal and water ejection from the home tab: the res/raw sound loops while the progress
 * fills, stops at 100 %, and the done screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundToolsTest {
    /**
     * Every MediaPlayer created during the current test, in creation order; fakeMedia's create
     * listener fills it.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void fakeMedia() {
        // a long sound: the player's looping stand-in floods the main looper at short lengths
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * Requires exactly one player, built from the given raw resource id, that is both playing and
     * looping.
     */
    private void assertLoops(int rawId) {
        assertEquals(1, players.size());
        ShadowMediaPlayer shadow = Shadow.extract(players.get(0));
        assertEquals(rawId, shadow.getSourceResId());
        assertTrue(players.get(0).isPlaying() && players.get(0).isLooping());
    }

    @Test
    public void dustSoundPlaysToHundredThenDone() {
        HomeFrag home = HomeTab.home(HomeTab.open());
        home.binding.reChuchen.performClick();
        DustActivity dust = StartTest.follow(DustActivity.class, 5000).get();
        dust.viewBinding.btDust.performClick();
        assertLoops(R.raw.dust);
        // The sound must still be playing once the progress bar has passed its midpoint.
        Screens.waitFor("half way", 15000, () -> dust.viewBinding.progressBarH.getProgress() >= 50);
        assertTrue(players.get(0).isPlaying());
        DustDoneActivity done = StartTest.follow(DustDoneActivity.class, 20000).get();
        // Once the done screen has started, the player must be in STOPPED state, not merely
        // paused.
        assertEquals(ShadowMediaPlayer.State.STOPPED, ((ShadowMediaPlayer) Shadow.extract(players.get(0))).getState());
        assertTrue(Screens.texts(done).contains(done.getString(R.string.dust_title)));
        // The dust screen's start button is visible again after the run.
        assertEquals(View.VISIBLE, dust.viewBinding.btDust.getVisibility());
    }

    @Test
    public void waterSoundPlaysToHundredThenDone() {
        HomeFrag home = HomeTab.home(HomeTab.open());
        home.binding.rePaiShui.performClick();
        WaterStartActivity water = StartTest.follow(WaterStartActivity.class, 5000).get();
        water.viewBinding.btPsStart.performClick();
        assertLoops(R.raw.paishui);
        // Water ejection gets up to 40 s to reach its done screen, twice the dust limit.
        WaterStoptActivity done = StartTest.follow(WaterStoptActivity.class, 40000).get();
        assertFalse(players.get(0).isPlaying());
        // Unlike the dust screen, the water start screen finishes when its done screen opens.
        assertTrue(water.isFinishing());
        assertTrue(Screens.texts(done).contains(done.getString(R.string.water_stop)));
    }
}
