/*
 * Robolectric tests drive the splash activity through its privacy dialog, the storage permission
 * request and the hand-off to MainActivity, against a local API server whose base URL reaches the
 * app through the "clear.api.base" system property. The server starts once for the class. Tests
 * that point the property at a silent socket or a closed port restore it in finally, so the tests
 * after them still reach the shared server. Screens.reset runs around every test, and
 * ShadowDialog.reset is called before each relaunch within a test.
 */
package com.seltetix.clear.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.qualalia.filemanager.util.SharedUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.Screens;
import com.seltetix.clear.StartTest;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.ui.home.main.MainActivity;
import com.seltetix.clear.uitl.advert.AdManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import local.AppApiServer;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's privacy dialog and storage permission flow. */
@RunWith(RobolectricTestRunner.class)
public class SplashActTest {

    /**
     * Shared by every test in the class; set in startServers and stopped in stopServers.
     */
    static AppApiServer api;

    @BeforeClass
    public static void startServers() throws Exception {
        // Called with 0; the address actually used is read back through getBaseUrl on the next
        // line.
        api = AppApiServer.start(0);
        // Set before any test launches the splash, so each launch targets this server unless a
        // test overrides the property.
        System.setProperty("clear.api.base", api.getBaseUrl());
    }

    @AfterClass
    public static void stopServers() {
        api.stop();
    }

    @Before
    @After
    public void reset() {
        Screens.reset();
    }

    /**
     * Gives the newest dialog only if it is showing and has the bt_cancle button, which marks the
     * privacy dialog; otherwise it gives null, so tests can assert that the dialog is absent.
     */
    private static Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.bt_cancle) != null ? dialog : null;
    }

    @Test
    public void privacyCancelClosesAndReturnsConfirmStartsAppAndIsNotAskedAgain() {
        ActivityController<SplashAct> first = StartTest.launch();
        // A caller that clicks straight on the result fails with a NullPointerException if no
        // privacy dialog is showing, which is a test failure in itself.
        privacyDialog().findViewById(R.id.bt_cancle).performClick();
        assertTrue(first.get().isFinishing());

        // Without this, the latest dialog would still be the first launch's, and privacyDialog
        // could return a stale dialog.
        ShadowDialog.reset();
        ActivityController<SplashAct> second = StartTest.launch();
        Dialog dialog = privacyDialog();
        assertNotNull("the dialog returns after cancel", dialog);
        // Each link covers its whole title, tinted, and opens that page.
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_content)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] titles = {"《用户协议》", "《隐私政策》"};
        String[] urls = {Constant.USER_AGREEMENT, Constant.PRIVACY_AGREEMENT};
        // Drains the intents already started, so the read inside the loop sees only the activity
        // opened by each link click.
        while (shadowOf(second.get()).getNextStartedActivity() != null) {
        }
        // Index i pairs links[i] with titles[i] and urls[i], so the spans must appear in text
        // order: user agreement first, privacy policy second.
        for (int i = 0; i < 2; i++) {
            int start = text.getSpanStart(links[i]), end = text.getSpanEnd(links[i]);
            assertEquals(titles[i], text.subSequence(start, end).toString());
            // Exactly one colour span must overlap the link's start..end range.
            assertEquals(1, text.getSpans(start, end, ForegroundColorSpan.class).length);
            links[i].onClick(dialog.findViewById(R.id.tv_content));
            assertEquals(urls[i], shadowOf(second.get()).getNextStartedActivity().getStringExtra("url"));
        }
        dialog.findViewById(R.id.bt).performClick();
        assertNotNull("storage is asked for", shadowOf(second.get()).getLastRequestedPermission());
        StartTest.answerPermissions(second.get(), true);
        ActivityController<MainActivity> main = StartTest.follow(MainActivity.class, 10000);
        // The SDK start-up ran (first-run categorising done) and the config was fetched.
        assertFalse(SharedUtil.getBoolean(main.get(), "IS_FIRST", true));
        assertNotNull(AdManager.adBean);

        ShadowDialog.reset();
        ActivityController<SplashAct> later = StartTest.launch();
        // The acceptance made on the second launch persists, so this third launch must skip the
        // dialog and go straight on.
        assertNull("no dialog on a later launch", privacyDialog());
        StartTest.follow(MainActivity.class, 10000);
        assertTrue(later.get().isFinishing());
    }

    @Test
    public void storageDeniedDialogGoesToSettingsOrClosesAndGrantInSettingsGoesOn() {
        ActivityController<SplashAct> splash = StartTest.launch();
        privacyDialog().findViewById(R.id.bt).performClick();
        StartTest.answerPermissions(splash.get(), false);
        // After a denial the latest dialog is the permission dialog, which is recognised by its
        // text and not by bt_cancle.
        Dialog per = ShadowDialog.getLatestDialog();
        assertTrue(per.isShowing());
        assertTrue(Screens.texts(per).contains("应用需要您授权存储空间，点击授权开启"));

        per.findViewById(R.id.tv_confrim).performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + splash.get().getPackageName(), settings.getDataString());

        // Back from settings still denied: the dialog again; its cancel closes the splash.
        splash.pause().stop().restart().start().resume();
        assertTrue(per.isShowing());
        per.findViewById(R.id.tv_cancle).performClick();
        assertTrue(splash.get().isFinishing());

        // Another start, storage granted in settings this time: the splash goes on to main.
        ShadowDialog.reset();
        ActivityController<SplashAct> again = StartTest.launch();
        // No privacy click is needed on this launch because it was accepted earlier in this test.
        StartTest.answerPermissions(again.get(), false);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confrim).performClick();
        // The grant is made before the lifecycle replay, so the resume that follows already sees
        // both storage permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        again.pause().stop().restart().start().resume();
        StartTest.follow(MainActivity.class, 10000);
    }

    @Test
    public void leavingBeforeTheTimerOpensNoMain() throws Exception {
        // A server that takes the ad request and never answers, so only the 7 s timer is left.
        try (ServerSocket silent = new ServerSocket(0)) {
            // The socket is open but never accepted or answered, so the request hangs and only the
            // timer could end the splash.
            System.setProperty("clear.api.base", "http://127.0.0.1:" + silent.getLocalPort());
            ActivityController<SplashAct> splash = StartTest.launch();
            privacyDialog().findViewById(R.id.bt).performClick();
            StartTest.answerPermissions(splash.get(), true);
            splash.get().onBackPressed();
            splash.pause().stop().destroy();
            // The splash is left and destroyed first; idling 10 s then runs any task posted for
            // the 7 s timer.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            Intent started;
            // Checks every intent the application started, not only the last one.
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                assertFalse("main opened after the splash was left", started.getComponent() != null && MainActivity.class.getName().equals(started.getComponent().getClassName()));
            }
        } finally {
            System.setProperty("clear.api.base", api.getBaseUrl());
        }
    }

    @Test
    public void appServerDownStillEndsInMain() throws Exception {
        int closedPort;
        // Closing the socket at once frees the port, so nothing in this test listens there when
        // the app connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("clear.api.base", "http://127.0.0.1:" + closedPort);
        try {
            ActivityController<SplashAct> splash = StartTest.launch();
            privacyDialog().findViewById(R.id.bt).performClick();
            StartTest.answerPermissions(splash.get(), true);
            // Elapsed uptime under 7000 shows that the failed request, not the 7 s timer, moved
            // the splash on to main.
            long asked = SystemClock.uptimeMillis();
            StartTest.follow(MainActivity.class, 10000);
            assertTrue("the failed config ends the splash before its 7 s timer", SystemClock.uptimeMillis() - asked < 7000);
            assertTrue(splash.get().isFinishing());
            assertNull("no ad config without the server", AdManager.adBean);
        } finally {
            System.setProperty("clear.api.base", api.getBaseUrl());
        }
    }
}
