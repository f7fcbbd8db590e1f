/*
 * Static helpers for Robolectric UI tests. They read what a screen shows by walking the view tree,
 * skipping invisible branches. They save a rendered PNG of a view. waitFor polls a condition while
 * moving the main looper's clock on. reset() clears static app state by reflection and direct
 * writes, so the next test starts fresh. startToMain chains StartTest's launch, permission and
 * follow helpers into a first start that ends in MainActivity.
 */
package com.seltetix.clear;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.ui.app.MyApp;
import com.seltetix.clear.ui.home.main.MainActivity;
import com.seltetix.clear.ui.splash.SplashAct;
import com.seltetix.clear.uitl.ClickUtils;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.uitl.SpBackOverlay;
import com.seltetix.clear.uitl.advert.AdManager;
import com.seltetix.clear.widget.FloatViewManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: what a person sees on a screen (visible texts, a PNG of it), and waiting for
 * work that finishes on other threads (HTTP, scans) while the main looper runs.
 */
public final class Screens {

    private Screens() {
    }

    /** The texts of every visible TextView (buttons included) under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Depth-first walk in child order; an INVISIBLE or GONE view cuts off its whole subtree.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and blank ones dropped, so the list holds only what a reader would
            // see.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** Prints the screen's texts and saves target/screens/NAME.png. */
    public static void show(String name, View root) {
        System.out.println("[" + name + "] " + texts(root));
        // Before layout a view measures 0, so 1080x1920 is used in that case.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white fill first, so transparent areas come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // Relative to the working directory; mkdirs creates missing parents and does nothing if
        // the folder exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void show(String name, Activity activity) {
        show(name, activity.getWindow().getDecorView());
    }

    /**
     * Runs the main looper until the condition holds, giving background threads time; the
     * looper's clock moves on 100 ms a round, so timers and delayed posts come due.
     */
    public static void waitFor(String what, long timeoutMs, Callable<Boolean> condition) {
        // The deadline is wall-clock time, while the looper clock moves on its own 100 ms steps,
        // so the two do not match.
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // A last idle runs tasks posted by the work that just made the condition true.
        ShadowLooper.idleMainLooper();
    }

    /** Clears the app's static state (stores, config cache, EventBus, float ball) an earlier test left. */
    public static void reset() {
        try {
            // Sets each named static field to null; a renamed field throws NoSuchFieldException,
            // which is wrapped and rethrown.
            for (Object[] f : new Object[][]{{Sp.class, "spUtils"}, {SpBackOverlay.class, "spUtils"},
                    {EventBus.class, "defaultInstance"}, {FloatViewManager.class, "instance"}}) {
                Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
            Field click = ClickUtils.class.getDeclaredField("lastClickTime");
            click.setAccessible(true);
            // lastClickTime is a long, so it is reset to 0L rather than null.
            click.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        AdManager.adBean = null;
        AdManager.isGoSpl = true;
        MainActivity.isSetTo = true;
        BaseActivity.activities.clear();
        MyApp.setAppStatus(null);
    }

    /** A first start as StartTest does it: privacy confirmed, storage granted, up to MainActivity. */
    public static ActivityController<MainActivity> startToMain() {
        // Relies on StartTest's servers and on the privacy dialog being the latest one shown, with
        // its R.id.bt button.
        ActivityController<SplashAct> splash = StartTest.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt).performClick();
        StartTest.answerPermissions(splash.get(), true);
        return StartTest.follow(MainActivity.class, 10000);
    }

    /** Finds the first visible view with that text under root. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the exact text without trimming, unlike texts(); the first match
        // in depth-first order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
