package com.seltetix.clear.ui.home.specially_clear;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.seltetix.clear.R;
import com.seltetix.clear.Screens;
import com.seltetix.clear.StartTest;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.ui.home.clear_details.ClearingActivity;
import com.seltetix.clear.ui.home.clear_details.SucceedActivity;
import com.seltetix.clear.ui.home.main.MainActivity;
import com.seltetix.clear.ui.home.specially_clear.common.ActivityClearCommon;
import com.seltetix.clear.ui.home.specially_clear.wechat.main.ActivityCleanWechat;
import com.seltetix.clear.uitl.Sp;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.TimeZone;

import local.AppApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Special clean (WeChat, QQ, short video) from the home tab's buttons, on files made at the
 * fixed paths the code scans (/storage/emulated/0/...).
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialCleanTest {

    static final String R0 = "/storage/emulated/0/";
    static final String WX = "Android/data/" + Constant.WECHAT + "/";
    static final String[] MADE = {WX, "Android/data/" + Constant.QQ + "/", "Android/data/" + Constant.DOYIN + "/",
            "Android/data/" + Constant.KUAISHOU + "/", "tencent/", "Tencent/", "Pictures/WeiXin/", "DCIM/Camera/"};
    static final long DAY = 24 * 3600 * 1000L;
    static final long NOW = System.currentTimeMillis() / DAY * DAY + DAY / 2;
    static AppApiServer api;

    @BeforeClass
    public static void startServers() throws Exception {
        api = AppApiServer.start(0);
        System.setProperty("clear.api.base", api.getBaseUrl());
    }

    @AfterClass
    public static void stopServers() {
        api.stop();
    }

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String key : new String[]{Constant.WECHAT, Constant.QQ, Constant.DOYIN, "wechat_random", "qq_random", "dsp_random"}) {
            sp().remove(key);
        }
        clean();
    }

    @After
    public void clean() {
        for (String dir : MADE) {
            delete(new File(R0 + dir));
        }
    }

    static Sp sp0;

    static com.seltetix.clear.uitl.MspUtils sp() {
        return Sp.getSp(RuntimeEnvironment.getApplication());
    }

    static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    /** Makes a file of kb KiB under /storage/emulated/0, last changed daysAgo days ago. */
    static File file(String path, int kb, int daysAgo) {
        File f = new File(R0 + path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[kb * 1024]);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        assertTrue(f.setLastModified(NOW - daysAgo * DAY));
        return f;
    }

    /** Opens the app's main screen and taps the home tab's button. */
    static void tapHome(int buttonId) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitFor("the home button", 5000, () -> main.get().findViewById(buttonId) != null
                && main.get().findViewById(buttonId).hasOnClickListeners());
        main.get().findViewById(buttonId).performClick();
    }

    static void click(Activity activity, String text) {
        View view = Screens.withText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + Screens.texts(activity));
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.waitFor("the click", 100, () -> true);
    }

    static void waitScanned(Activity activity) {
        String scanning = activity.getString(R.string.voice_scanner);
        Screens.waitFor("the scan", 20000, () -> !Screens.texts(activity).contains(scanning));
    }

    @Test
    public void wechatScanShowsCategoriesAndCleanAllShowsTheCleanedSize() {
        file(WX + "cache/c.bin", 1, 0);
        file(WX + "MicroMsg/WEbNetFile/m.bin", 1, 0);
        file("tencent/MicroMsg/Wxafiles/m2.bin", 1, 0);
        file(WX + "MicroMsg/wxacache/g.bin", 3, 0);
        File emoji = file(WX + "MicroMsg/acc1/emoji/e.gif", 4, 0);
        File p1 = file("Pictures/WeiXin/p1.jpg", 2, 0);
        file("tencent/MicroMsg/WeiXin/p2.jpg", 2, 2);
        file(WX + "MicroMsg/acc1/image2/p3.jpg", 1, 2);
        file("Pictures/WeiXin/v1.mp4", 6, 0);
        file(WX + "MicroMsg/acc1/video/v2.mp4", 2, 3);
        file(WX + "MicroMsg/acc1/voice2/ab/m.amr", 1, 0);
        file("tencent/MicroMsg/acc1/voice2/x.amr", 2, 1);
        file(WX + "MicroMsg/Download/d.pdf", 5, 0);
        file("tencent/MicroMsg/Download/d2.docx", 4, 1);
        // The product's own padding on the garbage row, kept small here.
        sp().putLong("wechat_random", 1024);

        tapHome(R.id.re_wechat);
        ActivityController<ActivityClearCommon> scan = StartTest.follow(ActivityClearCommon.class, 5000);
        Screens.show("wechat-scan", scan.get());
        ActivityController<ActivityCleanWechat> wechat = StartTest.follow(ActivityCleanWechat.class, 20000);
        waitScanned(wechat.get());
        List<String> texts = Screens.texts(wechat.get());
        // header: all that was found (fx 11 KB + pictures 5 + videos 8 + voice 3 + documents 9)
        assertEquals(texts.toString(), "36", texts.get(1));
        assertTrue(texts.toString(), texts.containsAll(List.of("可清理", "11KB", "清理(11KB)",
                "聊天图片", "5 KB", "视频", "8 KB", "语音", "3 KB", "文件", "9 KB")));
        wechat.get().findViewById(R.id.re_fx).performClick();
        texts = Screens.texts(wechat.get());
        // garbage 1 KB + 1 KB padding, mini programs 2 KB, official accounts 3 KB, emoji 4 KB
        assertEquals(List.of("2 KB", "2 KB", "3 KB", "4 KB"), List.of(texts.get(10), texts.get(13), texts.get(16), texts.get(19)));
        Screens.show("wechat-main", wechat.get());

        click(wechat.get(), "清理(11KB)");
        ActivityController<ClearingActivity> clearing = StartTest.follow(ClearingActivity.class, 5000);
        ActivityController<SucceedActivity> done = StartTest.follow(SucceedActivity.class, 5000);
        Screens.show("wechat-done", done.get());
        assertTrue(Screens.texts(done.get()).toString(), Screens.texts(done.get()).contains("成功清理11KB垃圾"));
        for (String gone : new String[]{WX + "cache", WX + "MicroMsg/WEbNetFile", "tencent/MicroMsg/Wxafiles",
                WX + "MicroMsg/wxacache", WX + "MicroMsg/acc1/emoji"}) {
            assertFalse(gone, new File(R0 + gone).exists());
        }
        assertTrue(p1.exists());
        assertEquals(-1, sp().getLong("wechat_random"));
    }
}
