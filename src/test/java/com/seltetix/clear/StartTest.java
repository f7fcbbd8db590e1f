/*
 * Runs the app's first start through its manifest launcher activity, against a local API server
 * and a SpeedTestServer. Both servers start once per class; the app finds them through system
 * properties and MeltaRa.setServer. The test confirms the privacy dialog, grants the requested
 * permissions, follows the started activities to MainActivity, and waits until the home scan text
 * is gone. launch, answerPermissions and follow are public and static, so Screens.startToMain can
 * reuse them.
 */
package com.seltetix.clear;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.meltara.basis.MeltaRa;
import com.seltetix.clear.ui.home.main.MainActivity;
import com.seltetix.clear.ui.splash.SplashAct;
import com.seltetix.clear.uitl.Sp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import local.AppApiServer;
import local.SpeedTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README "Start"): the launcher activity with the real MyApp, the privacy
 * dialog confirmed and storage granted as a first-time user would, followed to MainActivity.
 * Each screen's texts are printed and a PNG of it saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    static AppApiServer api;
    static SpeedTestServer speed;

    @BeforeClass
    public static void startServers() throws Exception {
        api = AppApiServer.start(0);
        // Both base URLs point at the same local API server.
        System.setProperty("clear.api.base", api.getBaseUrl());
        System.setProperty("clear.fuli.base", api.getBaseUrl());
        speed = SpeedTestServer.start(0);
        MeltaRa.setServer(speed.getHostPort());
        System.setProperty("clear.ping.host", "127.0.0.1");
    }

    @AfterClass
    public static void stopServers() {
        api.stop();
        speed.stop();
        // MeltaRa's server setting is static, so it is cleared for classes that run later.
        MeltaRa.setServer(null);
    }

    /** Starts the launcher activity of the manifest, as the phone's launcher does. */
    public static ActivityController<SplashAct> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves the launcher intent from the manifest; the assertion checks
        // that it is SplashAct.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("a launcher activity", launcher);
        assertEquals(SplashAct.class.getName(), launcher.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its dialog and
        // permission request are already raised.
        return Robolectric.buildActivity(SplashAct.class, launcher).setup();
    }

    /** Answers the system's permission prompt the activity raised. */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("a permission request", request);
        // One result for each requested permission, all granted or all denied.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            // Granting in the shadow application as well makes later permission checks return
            // granted, not only this callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The result is sent straight to the activity with the request's own code and permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Follows the activities started until one of the class comes, and starts it. */
    public static <T extends Activity> ActivityController<T> follow(Class<T> type, long timeoutMs) {
        // A one-element array lets the lambda pass the found intent back out.
        final Intent[] next = new Intent[1];
        Screens.waitFor(type.getSimpleName() + " to start", timeoutMs, () -> {
            Intent intent;
            // Each round drains every started intent; non-matching ones are dropped, and the last
            // match wins.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    next[0] = intent;
                }
            }
            return next[0] != null;
        });
        // The activity is built from the captured intent, so its extras reach it.
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    @Test
    public void firstStartConfirmsPrivacyGrantsStorageAndOpensMain() {
        ActivityController<SplashAct> splash = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        Screens.show("01-splash-privacy", privacy.getWindow().getDecorView());

        privacy.findViewById(R.id.bt).performClick();
        // Confirming stores "show" as false, which the default true would otherwise hide.
        assertFalse(Sp.getSp(splash.get()).getBoolean("show", true));
        assertFalse(privacy.isShowing());

        answerPermissions(splash.get(), true);
        Screens.show("02-splash", splash.get());

        ActivityController<MainActivity> main = follow(MainActivity.class, 10000);
        // The home screen counts as ready once the scanning text no longer shows among its visible
        // texts.
        Screens.waitFor("the home scan", 20000, () -> !Screens.texts(main.get()).contains(
                main.get().getString(R.string.sacning)));
        Screens.show("03-main-home", main.get());
        // By the time MainActivity runs, the splash has finished itself.
        assertTrue(splash.get().isFinishing());
    }
}
