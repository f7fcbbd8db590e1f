/*
 * Exercises MainActivity under Robolectric against one local API server shared by the whole class.
 * The server starts before the first test and stops after the last, and its base URL feeds both
 * clear.api.base and clear.fuli.base. Before each test, Screens state is reset and the ad slots
 * act and iconAD are emptied, so only tests that call withFuli or fill iconAD see ad content. Most
 * tests reach MainActivity through Screens.startToMain. They then check what it shows, which
 * activities or services it starts as recorded by the application shadow, and which overlay views
 * it adds to the window manager. Several tests set private fields by reflection to shorten timers.
 */
package com.seltetix.clear.ui.home.main;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.seltetix.clear.R;
import com.seltetix.clear.Screens;
import com.seltetix.clear.StartTest;
import com.seltetix.clear.bean.event.RefreshMemory;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.databinding.ActivityMainBinding;
import com.seltetix.clear.receiver.ScreenStatusReceiver;
import com.seltetix.clear.service.MyFloatService;
import com.seltetix.clear.ui.deep_clean.main.DeepFrag;
import com.seltetix.clear.ui.fuli.FuliFrag;
import com.seltetix.clear.ui.home.main.icon_ad.IconAdActivity;
import com.seltetix.clear.ui.home.permission.PermissionActivity;
import com.seltetix.clear.ui.splash.SplashAct;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.widget.FloatMenuView;
import com.seltetix.clear.widget.FloatViewManager;
import com.seltetix.clear.widget.WaveView;
import com.seltetix.clear.widget.X5BridgeWebView;

import org.greenrobot.eventbus.EventBus;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import local.AppApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's tabs, quit dialog, receivers and banner, screen timer, float ball, guide, web pages and hot start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Shared by all tests in the class; tests change its ad slots and read its watch records, so
     * setUp must empty the slots each time.
     */
    static AppApiServer api;
    Application app;

    @BeforeClass
    public static void startServers() throws Exception {
        api = AppApiServer.start(0);
        System.setProperty("clear.api.base", api.getBaseUrl());
        System.setProperty("clear.fuli.base", api.getBaseUrl());
    }

    @AfterClass
    public static void stopServers() {
        api.stop();
    }

    @Before
    public void setUp() {
        Screens.reset();
        app = RuntimeEnvironment.getApplication();
        // Both ad slots start as empty JSON lists; withFuli fills act again where a test needs the
        // fuli tab.
        api.setAdSlot("act", "[]");
        api.setAdSlot("iconAD", "[]");
    }

    @After
    public void tearDown() {
        Screens.reset();
    }

    /** The ad config names a page for the fuli tab (config slot act). */
    private static void withFuli() {
        // act becomes a JSON list with one entry whose image and url both point at pages on the
        // local server.
        api.setAdSlot("act", "[{\"type\":\"csj\",\"config\":{\"image\":\"" + api.getBaseUrl()
                + "/page/tab.gif\",\"url\":\"" + api.getBaseUrl() + "/page/act.html\"}}]");
    }

    /**
     * The fragment the pager's adapter holds at the current item, which is the page on screen.
     */
    private static Fragment page(ActivityMainBinding b) {
        return ((com.seltetix.clear.common.ViewPageFragmentAdapter) b.homeVp.getAdapter()).getItem(b.homeVp.getCurrentItem());
    }

    /**
     * Status bar colour of the window of the activity that owns the binding's view.
     */
    private static int statusBar(ActivityMainBinding b) {
        return ((android.app.Activity) b.view.getContext()).getWindow().getStatusBarColor();
    }

    /**
     * Pops the next started-activity intent recorded by the application shadow, or null when none
     * is left; the empty while loops over it drain earlier starts.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void waitScan(MainActivity main) {
        // The home scan counts as done once the scanning text appears nowhere on the main screen.
        Screens.waitFor("the home scan", 20000, () -> !Screens.texts(main).contains(main.getString(R.string.sacning)));
    }

    /** Views the app added to the window manager (overlays). */
    private List<View> windowViews() {
        org.robolectric.shadows.ShadowWindowManagerImpl wm = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    @Test
    public void tabsShowTheirPagesAndStatusBarColours() {
        withFuli();
        MainActivity main = Screens.startToMain().get();
        ActivityMainBinding b = main.viewBinding;
        waitScan(main);
        // With act filled, the fuli tab button is visible.
        assertEquals(View.VISIBLE, b.raFuli.getVisibility());
        assertTrue(page(b) instanceof HomeFrag);

        b.raDeep.performClick();
        assertTrue(page(b) instanceof DeepFrag);
        // Each tab sets its own status bar colour: the deep tab uses color_0CEDB0 and the fuli tab
        // CC3C3C.
        assertEquals(ContextCompat.getColor(main, R.color.color_0CEDB0), statusBar(b));

        b.raFuli.performClick();
        assertTrue(b.raFuli.isChecked());
        assertTrue(page(b) instanceof FuliFrag);
        assertEquals(ContextCompat.getColor(main, R.color.CC3C3C), statusBar(b));

        b.raHome.performClick();
        assertTrue(page(b) instanceof HomeFrag);
        int home = statusBar(b);
        // The home colour: green, or red over 500 MB of junk.
        assertTrue(home == ContextCompat.getColor(main, R.color.color_0CEDB0) || home == ContextCompat.getColor(main, R.color.color_FF3636));
        Screens.show("main-home-tab", main);
    }

    @Test
    public void backShowsQuitDialogStayKeepsAndQuitFinishes() {
        MainActivity main = Screens.startToMain().get();
        // Lets a second of posted main-looper work run before the back key is sent.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        // The dialog must show the quit question and the texts of both buttons.
        assertTrue(Screens.texts(quit).containsAll(java.util.Arrays.asList("是否退出?", "退出", "再看一会")));
        quit.findViewById(R.id.tv_stay).performClick();
        assertFalse(quit.isShowing());
        assertFalse(main.isFinishing());

        // The first activity stayed open, so a second MainActivity is built to try the quit
        // button.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quit).performClick();
        assertTrue(other.isFinishing());
    }

    /**
     * Finds the overlay banner among the window manager's views by its tv_ttle title view; returns
     * null when no banner has been added.
     */
    private View banner() {
        for (View v : windowViews()) {
            if (v.findViewById(R.id.tv_ttle) != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * Runs pending main-looper work, then requires a visible banner whose title contains titlePart
     * and whose content and button show the given texts.
     */
    private void assertBanner(String titlePart, int info, String button) {
        ShadowLooper.idleMainLooper();
        View banner = banner();
        assertNotNull("the banner", banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        String title = ((TextView) banner.findViewById(R.id.tv_ttle)).getText().toString();
        assertTrue(title, title.contains(titlePart));
        assertEquals(app.getString(info), ((TextView) banner.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(button, ((TextView) banner.findViewById(R.id.bt)).getText().toString());
    }

    @Test
    public void receiversPostBannersAndBannerTapOpensSplash() {
        // Overlays are allowed before MainActivity starts so the receivers' banners can be added
        // to the window.
        ShadowSettings.setCanDrawOverlays(true);
        Screens.startToMain();
        // Level 20 of scale 100 is 20 %, the figure the low-battery title must contain;
        // temperature is in tenths of a degree, so 250 is 25.0 °C.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20).putExtra("scale", 100).putExtra("temperature", 250));
        assertBanner("20%", R.string.overlay_power_info, "立即省电");

        // 80 % is not low, but 420, that is 42.0 °C, brings the hot-battery banner instead.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100).putExtra("temperature", 420));
        assertBanner("发烫", R.string.overlay_battery_info, "立即降温");

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected wifi network plus a connectivity broadcast brings the network banner.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        assertBanner("WIFI", R.string.overlay_net_info, "立即测速");

        // Drains earlier activity starts so the next one read comes from the banner tap.
        while (nextStarted() != null) {
        }
        banner().findViewById(R.id.re_over_lay).performClick();
        assertEquals(SplashAct.class.getName(), nextStarted().getComponent().getClassName());
        // Tapping the banner also hides it.
        assertEquals(View.GONE, banner().getVisibility());

        // Low battery again the same day, and wifi again: no new banner.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 15).putExtra("scale", 100).putExtra("temperature", 250));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, banner().getVisibility());
    }

    @Test
    public void screenTimerPostsJunkBannerWhileLauncherIsInFront() throws Exception {
        // 3 << 20 is 3,145,728 bytes, exactly 3 MB, the size the junk banner title must show.
        File log = new File(Environment.getExternalStorageDirectory(), "run.log");
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write(new byte[3 << 20]);
        }
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Screens.startToMain().get();
        waitScan(main);
        // The launcher is in front.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        home.activityInfo.name = "com.example.launcher.Home";
        // The home intent resolves to the fake launcher and the only running task has that
        // launcher on top, so the launcher counts as the screen in front.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(home.activityInfo.packageName, home.activityInfo.name);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // A package named by Constant.WECHAT is installed so the second timed banner has something
        // to report.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = Constant.WECHAT;
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // The clock: 1 s steps instead of 5 min, and the 25 min cap scaled alike.
        Field sleep = ScreenStatusReceiver.class.getDeclaredField("sleepTime");
        sleep.setAccessible(true);
        // sleepTime is changed on the receiver held by MainActivity before the screen-on broadcast
        // is sent.
        sleep.set(main.screenStatusReceiver, 1000);
        Field cap = ScreenStatusReceiver.class.getDeclaredField("timez");
        cap.setAccessible(true);
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            ShadowLooper.idleMainLooper();
            // timez is changed only after the screen-on broadcast and its queued work have run.
            cap.set(main.screenStatusReceiver, 5000);
            // Minute 5: junk; minute 10: WeChat.
            Screens.waitFor("the junk banner", 10000, () -> banner() != null && banner().getVisibility() == View.VISIBLE);
            assertBanner("手机已产生3 MB垃圾", R.string.overlay_laji_info, "立即清理");
            Screens.waitFor("the WeChat banner", 10000, () -> banner().getVisibility() == View.VISIBLE
                    && ((TextView) banner().findViewById(R.id.tv_ttle)).getText().toString().startsWith("微信垃圾已占用"));
            assertBanner("MB空间", R.string.overlay_wechat_info, "立即清理");
        } finally {
            // The finally block turns the screen off and restores the 300000 ms step, five
            // minutes, even when a wait fails.
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            ShadowLooper.idleMainLooper();
            sleep.set(main.screenStatusReceiver, 300000);
        }
        while (nextStarted() != null) {
        }
        // The banner's button also opens SplashAct.
        banner().findViewById(R.id.bt).performClick();
        assertEquals(SplashAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void floatBallShowsMemoryAndMenuOpensScreens() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4000 total and 1520 free give 2480 used, 2480 / 4000 = 0.62, the ball's expected
        // progress.
        memory.totalMem = 4000;
        memory.availMem = 1520;
        shadowOf(am).setMemoryInfo(memory);
        // overlayStatus true, with overlays allowed, makes MainActivity start MyFloatService.
        Sp.getSp(app).putBoolean("overlayStatus", true);
        MainActivity main = Screens.startToMain().get();
        waitScan(main);

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyFloatService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records a started service, so it is created here to add the ball and
        // menu views.
        Robolectric.buildService(MyFloatService.class, service).create();
        WaveView ball = null;
        FloatMenuView menu = null;
        for (View v : windowViews()) {
            if (v instanceof WaveView) ball = (WaveView) v;
            if (v instanceof FloatMenuView) menu = (FloatMenuView) v;
        }
        assertEquals(View.VISIBLE, ball.getVisibility());
        Field progress = WaveView.class.getDeclaredField("mProgress");
        progress.setAccessible(true);
        assertEquals(0.62f, (float) progress.get(ball), 0.001f);

        // a vertical drag only moves the ball
        long t = SystemClock.uptimeMillis();
        // Down at y 60 and up at y 160 form a 100-pixel vertical drag, not a tap.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 60, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60, 160, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, menu.getVisibility());

        // after a cleanup the ball shows less, and the real value again six minutes on
        EventBus.getDefault().post(new RefreshMemory());
        ball.performClick();
        menu.findViewById(R.id.re).performClick();
        // The expected 0.558 is 0.62 × 0.9.
        assertEquals(0.558f, (float) progress.get(ball), 0.001f);
        Field cleaned = FloatViewManager.class.getDeclaredField("reduceTime");
        cleaned.setAccessible(true);
        FloatViewManager manager = FloatViewManager.getInstance(app);
        cleaned.set(manager, (long) cleaned.get(manager) - 7 * 60000); // the cleanup was seven minutes ago
        ball.performClick();
        menu.findViewById(R.id.re).performClick();
        // Seven minutes is past the six-minute window, so the real 0.62 shows again.
        assertEquals(0.62f, (float) progress.get(ball), 0.001f);

        ball.performClick();
        // A tap swaps the ball for the menu.
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, ball.getVisibility());
        while (nextStarted() != null) {
        }
        // Parallel arrays: tapping buttons[i] must start an activity whose class name ends with
        // "." plus screens[i].
        int[] buttons = {R.id.tv_tem, R.id.iv_wechat, R.id.iv_speed, R.id.iv_notific, R.id.re_set, R.id.wave};
        String[] screens = {"BatteryStartActivity", "ActivityClearCommon", "ActivityNetTest", "ActNotificationMain",
                "ActivitySet", "ClearDeatilsActivity"};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            Intent started = nextStarted();
            assertNotNull(screens[i], started);
            assertTrue(started.getComponent().getClassName(), started.getComponent().getClassName().endsWith("." + screens[i]));
        }
    }

    @Test
    public void permissionScreenShowsStatesOpensSettingsAndRecounts() {
        // With usage access set to ignored and overlays not yet allowed, all five rows start
        // unfixed and the count starts at 5.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity main = Screens.startToMain().get();
        // iv_set_per is the warning icon that opens PermissionActivity.
        View warning = main.findViewById(R.id.iv_set_per);
        assertEquals(View.VISIBLE, warning.getVisibility());
        warning.performClick();
        ActivityController<PermissionActivity> controller = StartTest.follow(PermissionActivity.class, 5000);
        PermissionActivity perm = controller.get();
        com.seltetix.clear.databinding.ActCheckPermissionBinding b = perm.viewBinding;
        String fixed = app.getString(R.string.fixed);
        String fixing = app.getString(R.string.fixing);
        TextView[] rows = {b.tvSelfOpen, b.tvOverlayOpen, b.tvNotificOpen, b.tvUseOpen, b.tvOverOpen};
        for (TextView row : rows) {
            assertEquals(fixing, row.getText().toString());
        }
        assertEquals("5", b.tvNumber.getText().toString());

        // Parallel to rows: the self-start row opens the app details page, and both the overlay
        // row and the last row open the overlay settings page.
        String[] pages = {Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", Settings.ACTION_USAGE_ACCESS_SETTINGS,
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            Intent page = nextStarted();
            assertEquals(pages[i], page.getAction());
        }

        // The user allowed overlays and usage access there, then comes back.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The full stop, restart and resume cycle matches coming back from the settings pages.
        controller.pause().stop().restart().start().resume();
        assertEquals(fixed, b.tvOverlayOpen.getText().toString());
        assertEquals(fixed, b.tvUseOpen.getText().toString());
        assertEquals(fixed, b.tvOverOpen.getText().toString());
        assertEquals(fixing, b.tvNotificOpen.getText().toString());
        // Three of the five rows are fixed, leaving 2: notifications and self-start.
        assertEquals("2", b.tvNumber.getText().toString());
        // Self-start is only known from the user: the dialog asks, and 我已开启 counts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confrim).performClick();
        assertEquals(fixed, b.tvSelfOpen.getText().toString());
        assertEquals("1", b.tvNumber.getText().toString());
    }

    /**
     * Finds a view showing exactly this text anywhere in the window; the guide checks rely on it
     * returning null when no such view exists.
     */
    private static View guideButton(MainActivity main, String text) {
        return Screens.withText(main.getWindow().getDecorView(), text);
    }

    @Test
    public void guideShowsThreeStepsOnFirstRunOnlyThenFuli() {
        withFuli();
        MainActivity main = Screens.startToMain().get();
        // The guide appears on a first run, with the fuli tab enabled by withFuli.
        Screens.waitFor("the guide", 5000, () -> guideButton(main, "下一步") != null);
        List<String> texts = Screens.texts(main);
        assertTrue(texts.contains("微信、QQ、短视频专项清理，找出藏得最深的垃圾"));
        guideButton(main, "下一步").performClick();
        assertTrue(Screens.texts(main).contains("除尘、省电、降温、杀毒等实用工具都在这里"));
        guideButton(main, "下一步").performClick();
        assertTrue(Screens.texts(main).contains("福利中心上线啦，每天都有惊喜奖励"));
        guideButton(main, "我知道了").performClick();
        assertNull(guideButton(main, "我知道了"));
        // Finishing the guide lands on the fuli tab.
        assertTrue(main.viewBinding.raFuli.isChecked());
        assertTrue(page(main.viewBinding) instanceof FuliFrag);

        // A fresh launch after the guide was finished must not show it again, even after two
        // seconds of looper time.
        StartTest.launch();
        MainActivity later = StartTest.follow(MainActivity.class, 10000).get();
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(guideButton(later, "下一步"));
    }

    @Test
    public void iconAdAndFuliPagesLoadAndLoadAdAnswersThePage() throws Exception {
        withFuli();
        String iconUrl = api.getBaseUrl() + "/page/user_agreement.html";
        // iconAD's url points at a page on the local server, which the icon ad screen must load.
        api.setAdSlot("iconAD", "[{\"type\":\"csj\",\"config\":{\"image\":\"" + api.getBaseUrl()
                + "/page/icon.gif\",\"url\":\"" + iconUrl + "\"}}]");
        MainActivity main = Screens.startToMain().get();
        main.findViewById(R.id.iv_irght).performClick();
        IconAdActivity icon = StartTest.follow(IconAdActivity.class, 5000).get();
        assertEquals(iconUrl, shadowOf(icon.viewBinding.web).getLastLoadedUrl());

        // The reward page and its watch record go to this machine's server.
        FuliFrag fuli = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FuliFrag) fuli = (FuliFrag) f;
        }
        main.viewBinding.ivFuli.performClick();
        // The page sits inside X5BridgeWebView; systemWebView digs out the platform WebView so the
        // shadow can read its URLs and scripts.
        X5BridgeWebView x5 = fuli.getView().findViewById(R.id.web);
        WebView web = systemWebView(x5);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(api.getBaseUrl() + "/chip?uid="));

        // The page's bridge script calls loadAd with a callback id.
        ((X5BridgeWebView.NativeBridge) shadowOf(web).getJavascriptInterface("X5BridgeNative")).send("loadAd", "{}", "js_1");
        // Both must happen: the server logs one watch record and the page receives JavaScript
        // calling _handleResponse.
        Screens.waitFor("the answer and the watch record", 10000, () -> api.getWatchRecords().size() == 1
                && String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("_handleResponse"));
        Map<String, String> record = api.getWatchRecords().get(0);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The answer carries the callback id, the watched text and the record's aid, tying the
        // reply to the server record.
        assertTrue(js, js.contains("\"js_1\"") && js.contains("用户已经看完广告") && js.contains(record.get("aid")));
        assertTrue(record.get("aid").startsWith("fuli_ad_"));
        assertFalse(MainActivity.isSetTo);
    }

    /**
     * Depth-first search for the first WebView at or below view; returns null when there is none.
     */
    private static WebView systemWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void hotStartShowsSplashOnceAfterBackground() {
        ActivityController<MainActivity> main = Screens.startToMain();
        // Drains the cold start's activity starts so only the hot start is seen.
        while (nextStarted() != null) {
        }
        main.pause().stop();
        main.restart().start().resume();
        // Returning from the background starts SplashAct once.
        assertEquals(SplashAct.class.getName(), nextStarted().getComponent().getClassName());
        // The splash came and went on top: this return shows none.
        main.pause().stop();
        main.restart().start().resume();
        assertNull(nextStarted());
    }
}
