/*
 * Runs the speed-test screen under Robolectric against two local servers. The API server is
 * started once per class and its address goes into system properties. Each test gets a fresh
 * SpeedTestServer, paced by its limits and registered with MeltaRa, and teardown stops it and
 * clears that registration. The first test measures at two paces from the home tile. It checks
 * each phase's figures against the pace and against the bytes the server counted, then checks the
 * result screen and the stored best and worst. The second test leaves mid-download to check that
 * the transfer stops, then stops the server to reach the failure state.
 */
package com.seltetix.clear.ui.home.net_test;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.meltara.basis.MeltaRa;
import com.seltetix.clear.R;
import com.seltetix.clear.Screens;
import com.seltetix.clear.StartTest;
import com.seltetix.clear.ui.home.main.MainActivity;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.widget.FloatMenuView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import local.AppApiServer;
import local.SpeedTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 网络测速 from the home tile (and the float menu's speed button) against local.SpeedTestServer:
 * operator, ping, download and upload with real bytes at two line speeds, the result screen; and
 * the failure with the server down, and leaving the screen mid-test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetTestScreenTest {

    /**
     * Shared by every test in the class. It is started in startApi and stopped in stopApi.
     */
    static AppApiServer api;
    SpeedTestServer server;

    @BeforeClass
    public static void startApi() throws Exception {
        // Port 0 lets the server take any free port, so the base URL is read back from it rather
        // than fixed.
        api = AppApiServer.start(0);
        // The properties are set before any test builds a screen, so every screen in the class
        // sees the local API and the loopback ping host.
        System.setProperty("clear.api.base", api.getBaseUrl());
        System.setProperty("clear.ping.host", "127.0.0.1");
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    @Before
    public void startServer() throws Exception {
        // A new server per test keeps its byte counters private to that test, which is why the
        // leaving test can expect an upload count of exactly 0.
        server = SpeedTestServer.start(0);
        server.setTestTime(2500);
        server.setIgnoreTime(500);
        // These limits are defaults. measureAt overwrites both before each run, e.g. 15 becomes
        // 15,000,000, and expects that to read back as 15 Mbps.
        server.setDownloadLimit(30000000L);
        server.setUploadLimit(100000000L);
        // The app's client is pointed at this server's host and port. It is reset to null after
        // the test so nothing later reaches a stopped server.
        MeltaRa.setServer(server.getHostPort());
        // granted on the first start (StartTest)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing after stop leaves no registration pointing at the closed port.
        MeltaRa.setServer(null);
    }

    private static String text(Activity activity, int id) {
        // Fails with a ClassCastException if the id is not a TextView, and with a
        // NullPointerException if the view is absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static double number(String text) {
        // Strips every character that is not a digit or a dot, so "23.5Mbps" gives 23.5. A text
        // with no digits, such as "---", leaves an empty string and parseDouble throws.
        return Double.parseDouble(text.replaceAll("[^0-9.]", ""));
    }

    /** Opens the app's home tab and taps its 网络测速 tile. */
    private static ActivityController<ActivityNetTest> openFromHome() {
        // setup() runs create, start and resume, so the tile exists and can take the click.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.re_cesu).performClick();
        // Picks up the ActivityNetTest the tap started, with 5000 as the limit given to
        // StartTest.follow.
        return StartTest.follow(ActivityNetTest.class, 5000);
    }

    @Test
    public void speedTestFollowsTheLineAndShowsResult() {
        // best kept from an earlier run; worst gets beaten by each run
        Sp.getSp(RuntimeEnvironment.getApplication()).putDouble("max_sp", 999.0);
        Sp.getSp(RuntimeEnvironment.getApplication()).putDouble("min_sp", 999.0);
        // The order matters: the 15 run comes second, so its worst must be at most its own
        // download figure, e.g. at most about 15 rather than 40.
        measureAt(40, "网速较慢，建议清理手机释放内存");
        measureAt(15, "龟速网络，建议进行全方面手机清理");
    }

    /**
     * One test from the home tile with the server paced to mbps both ways, up to the result
     * screen. Each figure shown is the last sample, so every sample has to follow the line.
     */
    private void measureAt(int mbps, String verdict) {
        server.setDownloadLimit(mbps * 1000000L);
        server.setUploadLimit(mbps * 1000000L);
        long downloaded = server.getDownloadedBytes();
        long uploaded = server.getUploadedBytes();
        ActivityController<ActivityNetTest> net = openFromHome();
        ActivityNetTest screen = net.get();
        // The operator line is filled in before the test is started. On the loopback connection it
        // begins with the given prefix.
        Screens.waitFor("the operator", 15000, () -> text(screen, R.id.tv_net).startsWith("当前网络：其他"));
        List<String> labels = new ArrayList<>();
        // The dial is drawn into a throwaway 100×100 bitmap. The Canvas subclass records each
        // drawText string instead of drawing it, so the labels can be compared in drawing order,
        // including the two empty strings at the end.
        screen.findViewById(R.id.dashboard).draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }
        });
        assertEquals("the dial ends at 1000M", List.of("0M", "20M", "50M", "100M", "200M", "500M", "1000M", "", ""), labels);

        screen.findViewById(R.id.bt_test).performClick();
        // The ping phase is over once the delay text ends with its suffix. Jitter must then be
        // digits followed by "ms", loss 0.0% and delay under 100 ms on loopback.
        Screens.waitFor("the ping figures", 20000, () -> text(screen, R.id.tv_delay).endsWith("ms延时"));
        assertTrue(text(screen, R.id.tv_shake), text(screen, R.id.tv_shake).matches("[0-9.]+ms"));
        assertEquals("0.0%", text(screen, R.id.tv_lost));
        assertTrue(number(text(screen, R.id.tv_delay)) < 100);

        Screens.waitFor("download figures", 20000, () -> text(screen, R.id.tv_net_down).endsWith("Mbps"));
        // The needle is the view's rotation in degrees. The wait is for it to pass 226 after
        // download figures appear.
        Screens.waitFor("the needle to move", 5000, () -> screen.findViewById(R.id.iv_mHand).getRotation() > 226);
        Screens.show("net-test-download-" + mbps, screen);
        Screens.waitFor("upload figures", 20000, () -> text(screen, R.id.tv_net_up).endsWith("Mbps"));
        Screens.waitFor("the end of the test", 20000, () -> "测速完成".equals(text(screen, R.id.tv_testing_down)));
        Screens.show("net-test-done-" + mbps, screen);
        double down = number(text(screen, R.id.tv_net_down));
        double up = number(text(screen, R.id.tv_net_up));
        // The tolerance is a quarter of the pace: at 40 any figure from 30 to 50 passes, at 15 any
        // figure from 11.25 to 18.75.
        assertEquals("download at " + mbps, mbps, down, mbps / 4.0);
        assertEquals("upload at " + mbps, mbps, up, mbps / 4.0);
        // More than 2,000,000 bytes each way during this run shows the figures came from real
        // transfers, not from a preset value.
        assertTrue(server.getDownloadedBytes() - downloaded > 2000000 && server.getUploadedBytes() - uploaded > 2000000);

        ActivityController<ActivityNetResult> result = StartTest.follow(ActivityNetResult.class, 5000);
        assertTrue(screen.isFinishing());
        ActivityNetResult r = result.get();
        Screens.show("net-test-result-" + mbps, r);
        // down + "" is Double.toString of the parsed figure, e.g. "39.8". The result screen must
        // show the same value in that form.
        assertEquals(down + "", text(r, R.id.tv_down));
        assertEquals(up + "", text(r, R.id.tv_up));
        // The result shows the whole-millisecond part of the test screen's delay as a double:
        // "12.6ms延时" gives 12.6, then 12, then "12.0".
        assertEquals((double) (long) number(text(screen, R.id.tv_delay)) + "", text(r, R.id.tv_delay));
        assertEquals("999.0", text(r, R.id.tv_max));
        double min = Double.parseDouble(text(r, R.id.tv_min));
        assertTrue("worst " + min, min > 0 && min <= down);
        assertEquals(verdict, text(r, R.id.tv_hide));
        // The stored worst must equal the shown worst, so the next run starts from it.
        assertEquals(min, Sp.getSp(r).getDouble("min_sp", 0), 0);
        assertEquals(999.0, Sp.getSp(r).getDouble("max_sp", 0), 0);
    }

    @Test
    public void serverDownShowsFailureAndLeavingStopsTheTest() throws Exception {
        // leaving mid-download stops the transfer
        ActivityController<ActivityNetTest> net = openFromHome();
        ActivityNetTest screen = net.get();
        screen.findViewById(R.id.bt_test).performClick();
        Screens.waitFor("download figures", 20000, () -> text(screen, R.id.tv_net_down).endsWith("Mbps"));
        // The back key is sent to onKeyDown directly, as the system would deliver it, while the
        // download is still running.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.waitFor("the screen to close", 5000, screen::isFinishing);
        // Robolectric does not run the lifecycle on finish, so the controller drives the screen to
        // destroy, as the system would after it closes.
        net.pause().stop().destroy();
        // The first sleep lets bytes already in flight arrive. The snapshot taken after it must
        // then stay unchanged through the next second.
        Thread.sleep(500);
        long bytes = server.getDownloadedBytes();
        Thread.sleep(1000);
        assertEquals("bytes after leaving", bytes, server.getDownloadedBytes());
        // The screen was left during download, so this fresh server has seen no upload at all.
        assertEquals(0, server.getUploadedBytes());

        // the float menu's speed button, with the servers down
        server.stop();
        // The float menu is built on the application context, and its speed button opens the same
        // test screen.
        FloatMenuView menu = new FloatMenuView(RuntimeEnvironment.getApplication());
        menu.findViewById(R.id.iv_speed).performClick();
        ActivityNetTest down = StartTest.follow(ActivityNetTest.class, 5000).get();
        down.findViewById(R.id.bt_test).performClick();
        // Failure is recognised by the test button coming back, visible, with the retry label. The
        // progress label must then be gone and download must show "---".
        Screens.waitFor("the failure", 20000, () -> "重新测速".equals(text(down, R.id.bt_test))
                && down.findViewById(R.id.bt_test).getVisibility() == View.VISIBLE);
        Screens.show("net-test-failed", down);
        assertEquals(View.GONE, down.findViewById(R.id.tv_testing_down).getVisibility());
        assertEquals("---", text(down, R.id.tv_net_down));
    }
}
