/*
 * Builds a MainActivity ready for home-tab tests and finds its HomeFrag. On its first call, open
 * starts one local API server and keeps it for later calls. On every call it then points
 * clear.api.base at that server, grants storage, stores show=false in Sp, builds the activity and
 * waits until the first home scan shows the clear button.
 */
package com.seltetix.clear.ui.home.main;

import android.Manifest;
import android.view.View;

import com.seltetix.clear.Screens;
import com.seltetix.clear.uitl.Sp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import local.AppApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity as SplashAct leaves it for a returning user (privacy confirmed, storage granted),
 * with the app API pointed at a local server; the home tab's rows are tapped through it.
 */
public final class HomeTab {
    /**
     * Started on the first open and reused for every later call in the JVM; nothing here stops it.
     */
    private static AppApiServer api;

    private HomeTab() {
    }

    public static ActivityController<MainActivity> open() {
        try {
            if (api == null) {
                api = AppApiServer.start(0);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Set on every call, because other tests may point the same property at their own server.
        System.setProperty("clear.api.base", api.getBaseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Sp.getSp(RuntimeEnvironment.getApplication()).putBoolean("show", false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The clear button becoming visible marks the end of the first scan; up to 20 s is
        // allowed.
        Screens.waitFor("the home scan", 20000, () -> home(main).binding.btClear.getVisibility() == View.VISIBLE);
        return main;
    }

    /**
     * Returns the first attached HomeFrag, failing the test with AssertionError if there is none.
     */
    public static HomeFrag home(ActivityController<MainActivity> main) {
        for (androidx.fragment.app.Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFrag) {
                return (HomeFrag) fragment;
            }
        }
        throw new AssertionError("no HomeFrag");
    }
}
