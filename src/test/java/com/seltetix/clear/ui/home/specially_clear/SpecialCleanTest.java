/*
 * Runs the WeChat, QQ and short-video cleaners end to end on real files the test writes under
 * /storage/emulated/0. Helpers make files of given KiB and age, open a cleaner from a home button
 * through the scan screen, open a row's detail screen, delete a day group or document and leave by
 * the back arrow. Each leave is expected to rescan the main screen, whose header total the tests
 * poll. setUp resets the time zone, permissions, stored keys and files. clean, also run after each
 * test, unsubscribes the screens left open from the EventBus and empties the activity list, the
 * sticky events and every folder listed in MADE.
 */
package com.seltetix.clear.ui.home.specially_clear;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltetix.clear.R;
import com.seltetix.clear.Screens;
import com.seltetix.clear.StartTest;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.bean.event.SpecialClearBean;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.ui.home.clear_details.ClearingActivity;
import com.seltetix.clear.ui.home.clear_details.SucceedActivity;
import com.seltetix.clear.ui.home.main.MainActivity;
import com.seltetix.clear.ui.home.specially_clear.common.ActivityClearCommon;
import com.seltetix.clear.ui.home.specially_clear.wechat.main.ActivityCleanWechat;
import com.seltetix.clear.ui.home.specially_clear.douyin.main.ActivityCleanDouYin;
import com.seltetix.clear.ui.home.specially_clear.douyin.video.ActivityDspVideo;
import com.seltetix.clear.ui.home.specially_clear.qq.collection.ActivityQqCollection;
import com.seltetix.clear.ui.home.specially_clear.qq.docu.ActivityQqDocu;
import com.seltetix.clear.ui.home.specially_clear.qq.main.ActivityCleanQq;
import com.seltetix.clear.ui.home.specially_clear.qq.pic.ActivityQqPicDetails;
import com.seltetix.clear.ui.home.specially_clear.qq.video.ActivityQqVideo;
import com.seltetix.clear.ui.home.specially_clear.qq.voice.ActivityQqVoice;
import com.seltetix.clear.ui.home.specially_clear.wechat.docu.ActivityWeDocu;
import com.seltetix.clear.ui.home.specially_clear.wechat.pic.ActivityWechatPicDetails;
import com.seltetix.clear.ui.home.specially_clear.wechat.video.ActivityWeVideo;
import com.seltetix.clear.ui.home.specially_clear.wechat.voice.ActivityWeVoice;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.widget.FloatMenuView;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
    /**
     * clean deletes exactly these top folders. Any test that writes under another top folder must
     * add it here, or its files leak into later scans.
     */
    static final String[] MADE = {WX, "Android/data/" + Constant.QQ + "/", "Android/data/" + Constant.DOYIN + "/",
            "Android/data/" + Constant.KUAISHOU + "/", "tencent/", "Tencent/", "Pictures/WeiXin/", "DCIM/Camera/"};
    static final long DAY = 24 * 3600 * 1000L;
    /**
     * NOW is noon of today in UTC: the time is cut to a whole day, then half a day is added.
     * Offsets of whole days, e.g. daysAgo 3, then land on noon of distinct UTC dates, far from any
     * midnight.
     */
    static final long NOW = System.currentTimeMillis() / DAY * DAY + DAY / 2;
    static AppApiServer api;
    /** The result screens the tests opened; each stays subscribed to the process-wide EventBus. */
    static final List<ActivityController<?>> opened = new ArrayList<>();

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
        // UTC matches the day boundaries NOW is built on, so SimpleDateFormat gives the same dates
        // the screens group by.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each test sets the per-app keys itself before scanning, and the padding keys only where
        // it wants padding. Removing all of them first keeps one test's values out of the next.
        for (String key : new String[]{Constant.WECHAT, Constant.QQ, Constant.DOYIN, "wechat_random", "qq_random", "dsp_random"}) {
            sp().remove(key);
        }
        // clean is also run here, so files or subscriptions left by an earlier failed run do not
        // count in this one.
        clean();
    }

    @After
    public void clean() {
        // The screens a test left open stay subscribed to the process-wide EventBus.
        for (ActivityController<?> screen : opened) {
            // A screen may already have unsubscribed when it was destroyed, so only those still
            // registered are unregistered.
            if (EventBus.getDefault().isRegistered(screen.get())) {
                EventBus.getDefault().unregister(screen.get());
            }
        }
        opened.clear();
        // The static activity list outlives each test, so it is emptied along with the sticky
        // events.
        BaseActivity.activities.clear();
        EventBus.getDefault().removeAllStickyEvents();
        for (String dir : MADE) {
            delete(new File(R0 + dir));
        }
    }

    static com.seltetix.clear.uitl.MspUtils sp() {
        return Sp.getSp(RuntimeEnvironment.getApplication());
    }

    static void delete(File f) {
        File[] children = f.listFiles();
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Children go first because File.delete cannot remove a folder that still has entries.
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
            // The file is filled with zeros, kb × 1024 bytes, e.g. 6 gives 6144 bytes, shown as "6
            // KB".
            out.write(new byte[kb * 1024]);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // A false return would leave the file dated now and move it into the wrong day group, so
        // it is asserted.
        assertTrue(f.setLastModified(NOW - daysAgo * DAY));
        return f;
    }

    /** Opens the app's main screen and taps the home tab's button. */
    static void tapHome(int buttonId) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tapping before the button exists with a listener would do nothing, so the wait checks
        // both.
        Screens.waitFor("the home button", 5000, () -> main.get().findViewById(buttonId) != null
                && main.get().findViewById(buttonId).hasOnClickListeners());
        main.get().findViewById(buttonId).performClick();
    }

    static void click(Activity activity, String text) {
        View view = Screens.withText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + Screens.texts(activity));
        }
        // The text is often in a child of the clickable row, so the click goes to the nearest
        // clickable ancestor.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Screens.waitFor("the click", 100, () -> true);
    }

    static void waitScanned(Activity activity) {
        // The scan is over once the scanning string is no longer among the screen's texts.
        String scanning = activity.getString(R.string.voice_scanner);
        Screens.waitFor("the scan", 20000, () -> !Screens.texts(activity).contains(scanning));
    }

    /** Taps a home button, follows the scan screen to the result screen and waits for every row. */
    static <T extends Activity> ActivityController<T> scanFromHome(int buttonId, Class<T> type) {
        tapHome(buttonId);
        // The scan screen sits between the tap and the result screen. The 20000 limit on the next
        // follow covers the scan itself.
        StartTest.follow(ActivityClearCommon.class, 5000);
        ActivityController<T> main = StartTest.follow(type, 20000);
        // Registered here so clean can unsubscribe it after the test.
        opened.add(main);
        waitScanned(main.get());
        return main;
    }

    /** The views with that id under root, in screen order. */
    static List<View> all(View root, int id, List<View> found) {
        // Only visible views count, visited depth-first with a parent before its children.
        if (root.getId() == id && root.getVisibility() == View.VISIBLE) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), id, found);
            }
        }
        return found;
    }

    static List<View> all(Activity activity, int id) {
        return all(activity.getWindow().getDecorView(), id, new ArrayList<>());
    }

    /**
     * Opens a row's screen from the main screen; returns it once its list is shown (day groups,
     * or document rows).
     */
    static <T extends Activity> ActivityController<T> open(Activity main, String row, Class<T> type) {
        click(main, row);
        ActivityController<T> screen = StartTest.follow(type, 5000);
        // Picture, video and voice screens list day groups (item_re), while document screens list
        // rows with boxes (item_ck). Either one ends the wait.
        Screens.waitFor("the list", 5000, () -> !all(screen.get(), R.id.item_re).isEmpty()
                || !all(screen.get(), R.id.item_ck).isEmpty());
        return screen;
    }

    /** Checks a day group's select-all (or a document row's box) and confirms the delete. */
    static void deleteSelected(Activity screen, int index) throws Exception {
        if (!all(screen, R.id.item_re).isEmpty()) {
            // With day groups, the index picks a group's select-all, e.g. 1 is the second, older
            // day.
            all(screen, R.id.tv_select_all).get(index).performClick();
        } else {
            View box = all(screen, R.id.item_ck).get(index);
            box.setPressed(true);
            box.performClick();
        }
        // Every detail screen is expected to expose a public viewBinding whose field view is the
        // delete bar. The reflection throws NoSuchFieldException otherwise.
        Object binding = screen.getClass().getField("viewBinding").get(screen);
        View bar = (View) binding.getClass().getField("view").get(binding);
        // The bar must be enabled after the selection before it is tapped, which shows the
        // selection registered.
        assertTrue(bar.isEnabled());
        bar.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confrim).performClick();
        Screens.waitFor("the delete", 100, () -> true);
    }

    /** Leaves a screen by its title's back arrow; the system then destroys it. */
    static void leave(ActivityController<?> screen) {
        screen.get().findViewById(R.id.title_left_iv).performClick();
        // Finishing alone is awaited first. The main screen's rescan is awaited by the caller
        // after the destroy.
        Screens.waitFor("the screen to finish", 5000, () -> screen.get().isFinishing());
        // Robolectric does not run the lifecycle on finish, so the controller takes the screen
        // through to destroy, as the system would.
        screen.pause().stop().destroy();
    }

    /** A box off, a new cache file, then the title's refresh: waits for the clean button's label. */
    static void rescanWithBoxOff(Activity main, int box, String newFile, String button) {
        // Unchecking a box removes that category from the clean total. The new 2 KB file then
        // shows whether the refresh rescans the disk.
        main.findViewById(box).performClick();
        file(newFile, 2, 0);
        main.findViewById(R.id.title_iv_more).performClick();
        // The wait is for the clean button's new label, e.g. "清理(5KB)", which only matches once
        // the rescan has finished.
        Screens.waitFor(button, 20000, () -> Screens.texts(main).contains(button));
    }

    static String header(Activity main) {
        // The header is the scan's total in KB as a bare number, e.g. "20" for 6+2+1+2+5+4 KB in
        // the first WeChat test.
        return main.<TextView>findViewById(R.id.tv_scaner_size).getText().toString();
    }

    @Test
    public void wechatVideosVoiceAndDocumentsListAndDeleteTheSelectedFiles() throws Exception {
        File v1 = file("Pictures/WeiXin/v1.mp4", 6, 0);
        File v2 = file(WX + "MicroMsg/acc1/video/v2.mp4", 2, 3);
        File m = file(WX + "MicroMsg/acc1/voice2/ab/m.amr", 1, 0);
        File x = file("tencent/MicroMsg/acc1/voice2/x.amr", 2, 1);
        File d = file(WX + "MicroMsg/Download/d.pdf", 5, 0);
        File d2 = file("tencent/MicroMsg/Download/d2.docx", 4, 1);
        sp().putLong(Constant.WECHAT, System.currentTimeMillis());
        ActivityController<ActivityCleanWechat> wechat = scanFromHome(R.id.re_wechat, ActivityCleanWechat.class);
        // Videos 6+2, voice 1+2 and documents 5+4 give 20.
        assertEquals("20", header(wechat.get()));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");

        ActivityController<ActivityWeVideo> videos = open(wechat.get(), "8 KB", ActivityWeVideo.class);
        // Groups are listed newest day first: today, then three days ago.
        assertEquals(List.of(day.format(NOW), day.format(NOW - 3 * DAY)), texts(all(videos.get(), R.id.item_tv_time)));
        deleteSelected(videos.get(), 0);
        assertFalse(v1.exists());
        assertTrue(v2.exists());
        leave(videos);
        // Deleting the 6 KB video leaves 20 − 6 = 14.
        Screens.waitFor("the video rescan", 5000, () -> "14".equals(header(wechat.get())));

        ActivityController<ActivityWeVoice> voice = open(wechat.get(), "3 KB", ActivityWeVoice.class);
        assertEquals(List.of(day.format(NOW), day.format(NOW - DAY)), texts(all(voice.get(), R.id.item_tv_time)));
        // Index 1 is the older voice group, the 2 KB file from a day ago.
        deleteSelected(voice.get(), 1);
        assertTrue(m.exists());
        assertFalse(x.exists());
        assertEquals(List.of(day.format(NOW)), texts(all(voice.get(), R.id.item_tv_time)));
        leave(voice);
        // 14 − 2 leaves 12.
        Screens.waitFor("the voice rescan", 5000, () -> "12".equals(header(wechat.get())));

        ActivityController<ActivityWeDocu> docs = open(wechat.get(), "9 KB", ActivityWeDocu.class);
        assertEquals(List.of("d.pdf", "d2.docx"), texts(all(docs.get(), R.id.item_name)));
        deleteSelected(docs.get(), 0);
        assertFalse(d.exists());
        assertTrue(d2.exists());
        // The document list refreshes after the delete, so it is awaited before leaving.
        Screens.waitFor("the document list", 5000, () -> List.of("d2.docx").equals(texts(all(docs.get(), R.id.item_name))));
        leave(docs);
        // 12 − 5 for the deleted PDF leaves 7.
        Screens.waitFor("the document rescan", 5000, () -> "7".equals(header(wechat.get())));
        Screens.show("wechat-after-deletes", wechat.get());
    }

    @Test
    public void qqScanDetailScreensDeleteAndCleanAll() throws Exception {
        String qq = "Android/data/" + Constant.QQ + "/";
        file(qq + "cache/x", 1, 0);
        file(qq + "Tencent/MobileQQ/head/_hd/h.png", 2, 0);
        file(qq + "qzone/z", 4, 0);
        File t = file(qq + "Tencent/MobileQQ/thumb/t.jpg", 1, 0);
        file(qq + "Tencent/MobileQQ/thumb/t.png", 1, 0);
        File c = file(qq + "files/ae/camera/capture/c.jpg", 2, 1);
        File i = file("Tencent/QQ_Images/i.jpg", 2, 1);
        File v = file(qq + "Tencent/MobileQQ/shortvideo/a/v.mp4", 3, 0);
        File slk = file(qq + "Tencent/MobileQQ/a/v.slk", 5, 0);
        File doc = file(qq + "Tencent/QQfile_recv/sub/f.doc", 9, 0);
        File k = file(qq + "Tencent/QQ_Collection/pic/k.jpg", 8, 0);
        sp().putLong(Constant.QQ, System.currentTimeMillis());
        ActivityController<ActivityCleanQq> main = scanFromHome(R.id.re_qq, ActivityCleanQq.class);
        Screens.show("qq-main", main.get());
        // 38 is the sum of all eleven files: 1+2+4+1+1+2+2+3+5+9+8 KB.
        assertEquals("38", header(main.get()));
        // The clean button counts cache, heads and zone, 1+2+4 = 7 KB. Pictures are 1+1+2+2 = 6
        // KB. Videos 3, voice 5, documents 9 and the collection 8 each have their own row.
        assertTrue(Screens.texts(main.get()).containsAll(List.of("清理(7KB)", "6 KB", "3 KB", "5 KB", "9 KB", "8 KB")));

        // pictures by day (the thumb folder's .png is sized but not listed), then the other screens
        ActivityController<ActivityQqPicDetails> pics = open(main.get(), "6 KB", ActivityQqPicDetails.class);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(List.of(day.format(NOW), day.format(NOW - DAY)), texts(all(pics.get(), R.id.item_tv_time)));
        // Index 1 is yesterday's group, holding the two 2 KB pictures, c and i, from different
        // folders.
        deleteSelected(pics.get(), 1);
        assertFalse(c.exists() || i.exists());
        assertTrue(t.exists());
        leave(pics);
        // 38 − 4 leaves 34.
        Screens.waitFor("the picture rescan", 5000, () -> "34".equals(header(main.get())));
        // Each row gives the main screen's row text, the detail screen, the file it must delete
        // and the header after the rescan: 34 − 3 = 31, − 5 = 26, − 9 = 17, − 8 = 9.
        Object[][] screens = {{"3 KB", ActivityQqVideo.class, v, "31"}, {"5 KB", ActivityQqVoice.class, slk, "26"},
                {"9 KB", ActivityQqDocu.class, doc, "17"}, {"8 KB", ActivityQqCollection.class, k, "9"}};
        for (Object[] row : screens) {
            // The unchecked cast is needed because the row stores the class as Object.
            ActivityController<? extends Activity> screen = open(main.get(), (String) row[0], (Class<? extends Activity>) row[1]);
            deleteSelected(screen.get(), 0);
            assertFalse(row[1].toString(), ((File) row[2]).exists());
            leave(screen);
            Screens.waitFor(row[1] + " rescan", 5000, () -> row[3].equals(header(main.get())));
        }

        // the zone box off: 1 + 2 KB cache and 2 KB heads
        rescanWithBoxOff(main.get(), R.id.ck_gongzhonghao, qq + "cache/x2", "清理(5KB)");
        click(main.get(), "清理(5KB)");
        StartTest.follow(ClearingActivity.class, 5000);
        ActivityController<SucceedActivity> done = StartTest.follow(SucceedActivity.class, 5000);
        assertTrue(Screens.texts(done.get()).toString(), Screens.texts(done.get()).contains("成功清理5KB垃圾"));
        for (String gone : new String[]{"cache", "Tencent/MobileQQ/head/_hd"}) {
            assertFalse(gone, new File(R0 + qq + gone).exists());
        }
        // The zone folder was unchecked, so its file must survive the clean.
        assertTrue(new File(R0 + qq + "qzone/z").exists());
    }

    @Test
    public void shortVideoScanListsCameraVideosByDayDeletesThemAndCleansTheCache() throws Exception {
        String dy = "Android/data/" + Constant.DOYIN + "/";
        file(dy + "cache/a", 1, 0);
        file("Android/data/" + Constant.KUAISHOU + "/anything/b", 2, 0);
        file(dy + "splashCache/s", 1, 0);
        file(dy + "awemeSplashCache/s2", 1, 0);
        File v = file("DCIM/Camera/2024/v.mp4", 3, 0);
        File w = file("DCIM/Camera/w.mp4", 4, 2);
        sp().putLong(Constant.DOYIN, System.currentTimeMillis());
        ActivityController<ActivityCleanDouYin> main = scanFromHome(R.id.re_dsp, ActivityCleanDouYin.class);
        Screens.show("dsp-main", main.get());
        // 12 is 1+2+1+1 KB of caches plus the two camera videos, 3+4 KB.
        assertEquals("12", header(main.get()));
        // The clean button counts the four cache files, 5 KB. The video row counts both camera
        // videos, 7 KB, including the one in a subfolder.
        assertTrue(Screens.texts(main.get()).containsAll(List.of("清理(5KB)", "7 KB")));

        ActivityController<ActivityDspVideo> videos = open(main.get(), "7 KB", ActivityDspVideo.class);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The groups are today and two days ago, and index 0 deletes today's 3 KB video.
        assertEquals(List.of(day.format(NOW), day.format(NOW - 2 * DAY)), texts(all(videos.get(), R.id.item_tv_time)));
        deleteSelected(videos.get(), 0);
        assertFalse(v.exists());
        assertTrue(w.exists());
        leave(videos);
        // The video row drops to the remaining 4 KB, and the header to 12 − 3 = 9.
        Screens.waitFor("the video rescan", 5000, () -> Screens.texts(main.get()).contains("4 KB"));
        assertEquals("9", header(main.get()));

        // the viewed-cache box off: 1 + 2 KB caches and 2 KB of the other app
        rescanWithBoxOff(main.get(), R.id.ck_xiaochengxu, dy + "cache/a2", "清理(5KB)");
        click(main.get(), "清理(5KB)");
        StartTest.follow(ClearingActivity.class, 5000);
        ActivityController<SucceedActivity> done = StartTest.follow(SucceedActivity.class, 5000);
        assertTrue(Screens.texts(done.get()).toString(), Screens.texts(done.get()).contains("成功清理5KB垃圾"));
        for (String gone : new String[]{dy + "cache", "Android/data/" + Constant.KUAISHOU}) {
            assertFalse(gone, new File(R0 + gone).exists());
        }
        // The unchecked box's splashCache file must survive the clean.
        assertTrue(new File(R0 + dy + "splashCache/s").exists());
    }

    @Test
    public void withTheAppsFoldersAbsentEachScreenShowsNotFound() {
        // None of the apps' folders exist, since setUp deleted every folder in MADE.
        for (String app : new String[]{Constant.WECHAT, Constant.QQ, Constant.DOYIN}) {
            sp().putLong(app, System.currentTimeMillis());
        }
        Object[][] entries = {{R.id.re_wechat, ActivityCleanWechat.class}, {R.id.re_qq, ActivityCleanQq.class},
                {R.id.re_dsp, ActivityCleanDouYin.class}, {0, ActivityCleanWechat.class}};
        for (Object[] entry : entries) {
            ActivityController<? extends Activity> main;
            if ((int) entry[0] != 0) {
                main = scanFromHome((int) entry[0], (Class<? extends Activity>) entry[1]);
            } else {
                // the floating ball's menu, while the app is in front
                new FloatMenuView(RuntimeEnvironment.getApplication()).findViewById(R.id.iv_wechat).performClick();
                StartTest.follow(ActivityClearCommon.class, 5000);
                main = StartTest.follow(ActivityCleanWechat.class, 20000);
                opened.add(main);
                waitScanned(main.get());
            }
            List<String> texts = Screens.texts(main.get());
            assertEquals(texts.toString(), "0", header(main.get()));
            // With nothing found, no clean button label is shown. The button instead reads "未发现",
            // which the next click looks for.
            assertFalse(texts.toString(), texts.toString().contains("清理("));
            click(main.get(), "未发现");
            ActivityController<SucceedActivity> none = StartTest.follow(SucceedActivity.class, 5000);
            assertTrue(Screens.texts(none.get()).toString(), Screens.texts(none.get()).contains("未发现可清理文件"));
        }
    }

    @Test
    public void wechatPicturesAreGroupedByDayAndDeletingADayRescansTheMainScreen() throws Exception {
        File p1 = file("Pictures/WeiXin/p1.jpg", 2, 0);
        File p2 = file("tencent/MicroMsg/WeiXin/p2.jpg", 2, 2);
        File p3 = file(WX + "MicroMsg/acc1/image2/p3.jpg", 1, 2);
        file("Pictures/WeiXin/sub/p4.jpg", 8, 1);
        file(WX + "MicroMsg/Download/d.pdf", 3, 0);
        sp().putLong(Constant.WECHAT, System.currentTimeMillis());
        ActivityController<ActivityCleanWechat> wechat = scanFromHome(R.id.re_wechat, ActivityCleanWechat.class);
        // 8 is p1, p2 and p3 (2+2+1) plus the 3 KB PDF. The 8 KB picture in Pictures/WeiXin/sub is
        // not counted.
        assertEquals("8", header(wechat.get()));

        ActivityController<ActivityWechatPicDetails> pics = open(wechat.get(), "5 KB", ActivityWechatPicDetails.class);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Only today and two days ago appear: the subfolder picture from a day ago is not listed
        // either.
        assertEquals(List.of(day.format(NOW), day.format(NOW - 2 * DAY)), texts(all(pics.get(), R.id.item_tv_time)));
        // Tapping the older group expands it to show its pictures' sizes.
        all(pics.get(), R.id.item_re).get(1).performClick();
        Screens.waitFor("the day's pictures", 1000, () -> all(pics.get(), R.id.item_tv_size).size() == 2);
        assertEquals(List.of("2KB", "1KB"), texts(all(pics.get(), R.id.item_tv_size)));
        Screens.show("wechat-pictures", pics.get());

        // Selecting the older group's select-all removes p2 and p3 while leaving p1.
        deleteSelected(pics.get(), 1);
        assertTrue(p1.exists());
        assertFalse(p2.exists() || p3.exists());
        Screens.waitFor("the picture list", 5000, () -> List.of(day.format(NOW)).equals(texts(all(pics.get(), R.id.item_tv_time))));
        leave(pics);
        // 8 − 3 leaves 5: the 2 KB p1 plus the 3 KB PDF, and the picture row now reads 2 KB.
        Screens.waitFor("the rescan", 5000, () -> "5".equals(
                header(wechat.get())));
        assertTrue(Screens.texts(wechat.get()).contains("2 KB"));
    }

    @Test
    public void aScanThatEndsWhileTheScanScreenIsPausedOpensTheResultOnResume() {
        // 200 MB of cache padding: the scan screen counts it up for about two seconds
        sp().putLong("qq_random", 200L << 20);
        tapHome(R.id.re_qq);
        ActivityController<ActivityClearCommon> scan = StartTest.follow(ActivityClearCommon.class, 5000);
        // Pausing the scan screen before its scan ends checks that the result still opens once it
        // resumes.
        scan.pause();
        // Four seconds covers the roughly two-second count, so the scan ends while the screen is
        // paused.
        long end = System.currentTimeMillis() + 4000;
        Screens.waitFor("the scan", 6000, () -> System.currentTimeMillis() > end);
        scan.resume();
        opened.add(StartTest.follow(ActivityCleanQq.class, 5000));
        // The scan screen must finish once the result screen opens after the resume.
        assertTrue(scan.get().isFinishing());
    }

    @Test
    public void anEmptiedQqCollectionRescannedTwiceKeepsTheTotal() {
        File k = file("Android/data/" + Constant.QQ + "/Tencent/QQ_Collection/pic/k.jpg", 8, 0);
        file("Android/data/" + Constant.QQ + "/Tencent/QQfile_recv/f.doc", 2, 0);
        sp().putLong(Constant.QQ, System.currentTimeMillis());
        ActivityController<ActivityCleanQq> main = scanFromHome(R.id.re_qq, ActivityCleanQq.class);
        // 8 KB collection plus 2 KB document give 10.
        assertEquals("10", header(main.get()));
        // The file is removed directly rather than through the collection screen, so only the
        // posted event below leads to a rescan.
        assertTrue(k.delete());
        for (int i = 0; i < 2; i++) {
            // as the collection screen posts when it is left after a delete
            SpecialClearBean left = new SpecialClearBean();
            // The same event is posted twice. The header must read 2, the document alone, after
            // each one, not drop further.
            left.setSpecialType(8);
            EventBus.getDefault().post(left);
            long end = System.currentTimeMillis() + 1000;
            // A fixed one-second wait follows each post before the header is read.
            Screens.waitFor("the rescan", 5000, () -> System.currentTimeMillis() > end);
            assertEquals("2", header(main.get()));
        }
    }

    @Test
    public void selectAllClearsAWechatDayWhosePicturesWereCheckedOneByOne() {
        file("Pictures/WeiXin/p1.jpg", 2, 0);
        sp().putLong(Constant.WECHAT, System.currentTimeMillis());
        ActivityController<ActivityCleanWechat> wechat = scanFromHome(R.id.re_wechat, ActivityCleanWechat.class);
        ActivityController<ActivityWechatPicDetails> pics = open(wechat.get(), "2 KB", ActivityWechatPicDetails.class);
        // Tapping the only day group expands it to show its one picture's box.
        all(pics.get(), R.id.item_re).get(0).performClick();
        Screens.waitFor("the day's pictures", 1000, () -> all(pics.get(), R.id.item_ck).size() == 1);
        // With that picture checked, the delete bar becomes enabled.
        all(pics.get(), R.id.item_ck).get(0).performClick();
        View bar = pics.get().findViewById(R.id.view);
        assertTrue(bar.isEnabled());
        // Select-all on a day whose every picture is already checked clears the selection, so the
        // bar turns disabled.
        all(pics.get(), R.id.tv_select_all).get(0).performClick();
        assertFalse(bar.isEnabled());
    }

    static List<String> texts(List<View> views) {
        List<String> texts = new ArrayList<>();
        for (View v : views) {
            // Fails with a ClassCastException if a matched view is not a TextView.
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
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

        ActivityController<ActivityCleanWechat> wechat = scanFromHome(R.id.re_wechat, ActivityCleanWechat.class);
        List<String> texts = Screens.texts(wechat.get());
        // header: all that was found (fx 11 KB + pictures 5 + videos 8 + voice 3 + documents 9)
        assertEquals(texts.toString(), "36", texts.get(1));
        assertTrue(texts.toString(), texts.containsAll(List.of("可清理", "11KB", "清理(11KB)",
                "聊天图片", "5 KB", "视频", "8 KB", "语音", "3 KB", "文件", "9 KB")));
        // Tapping this row expands the cache categories that make up the 11 KB.
        wechat.get().findViewById(R.id.re_fx).performClick();
        texts = Screens.texts(wechat.get());
        // garbage 1 KB + 1 KB padding, mini programs 2 KB, official accounts 3 KB, emoji 4 KB
        assertTrue(texts.toString(), texts.toString().contains("垃圾文件, 聊天产生的临时缓存文件, 2 KB, 小程序缓存, 使用小程序留下的缓存, 2 KB, "
                + "公众号缓存, 浏览文章产生的图片缓存, 3 KB, 表情缓存, 浏览过的表情缓存, 4 KB"));
        Screens.show("wechat-main", wechat.get());

        // the official-accounts box off: garbage 4 KB (with the new 2 KB), mini programs 2, emoji 4
        rescanWithBoxOff(wechat.get(), R.id.ck_gongzhonghao, WX + "cache/c2.bin", "清理(10KB)");
        click(wechat.get(), "清理(10KB)");
        ActivityController<ClearingActivity> clearing = StartTest.follow(ClearingActivity.class, 5000);
        ActivityController<SucceedActivity> done = StartTest.follow(SucceedActivity.class, 5000);
        Screens.show("wechat-done", done.get());
        // The 10 KB from the clean label must match the cleaned size on the done screen.
        assertTrue(Screens.texts(done.get()).toString(), Screens.texts(done.get()).contains("成功清理10KB垃圾"));
        for (String gone : new String[]{WX + "cache", WX + "MicroMsg/WEbNetFile", "tencent/MicroMsg/Wxafiles",
                WX + "MicroMsg/acc1/emoji"}) {
            assertFalse(gone, new File(R0 + gone).exists());
        }
        // The official-accounts box was off, so its cache file survives, along with the pictures,
        // which are not part of this clean.
        assertTrue(new File(R0 + WX + "MicroMsg/wxacache/g.bin").exists());
        assertTrue(p1.exists());
        // After the clean the padding key reads −1 rather than the 1024 set before the scan.
        assertEquals(-1, sp().getLong("wechat_random"));
    }
}
