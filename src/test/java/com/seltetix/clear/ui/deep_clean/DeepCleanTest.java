/*
 * Robolectric tests that drive the deep-clean tab and every screen reachable from it, checking
 * sizes, selections, deletions, uninstalls, settings and the caller card. A local API server is
 * started once for the whole class, and its base URL is published as the "clear.api.base" system
 * property. Each test first gets storage permissions from grantStorage and builds its own world:
 * sized files from file(), fake packages from install(), preference values, or a fake call state.
 * openDeep() fills main and deep, and tap/follow then move from screen to screen by building each
 * activity from the intent the previous one started. ring() reads main, so it needs openDeep() or
 * its own MainActivity to have run first.
 */
package com.seltetix.clear.ui.deep_clean;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qualalia.filemanager.util.FormatUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.Screens;
import com.seltetix.clear.service.MyFloatService;
import com.seltetix.clear.ui.deep_clean.about.AboutActivity;
import com.seltetix.clear.ui.deep_clean.about.ActivitySet;
import com.seltetix.clear.ui.deep_clean.about.ActvityAboutApp;
import com.seltetix.clear.ui.deep_clean.app_uninstall.UninstallActivity;
import com.seltetix.clear.ui.deep_clean.audio.AudioActivity;
import com.seltetix.clear.ui.deep_clean.debris.ActivityDebrisDone;
import com.seltetix.clear.ui.deep_clean.debris.ActivityDebrisMain;
import com.seltetix.clear.ui.deep_clean.debris.ActivityDebrisStart;
import com.seltetix.clear.ui.deep_clean.document.DocuActivity;
import com.seltetix.clear.ui.deep_clean.main.DeepFrag;
import com.seltetix.clear.ui.deep_clean.other.OtherActivity;
import com.seltetix.clear.ui.deep_clean.phone_guard.ActivityGuard;
import com.seltetix.clear.ui.deep_clean.phone_guard.PhoneService;
import com.seltetix.clear.ui.deep_clean.pic.PicCelarActivity;
import com.seltetix.clear.ui.deep_clean.pic.PictureDetailActivity;
import com.seltetix.clear.ui.deep_clean.pic.PictureDirActivity;
import com.seltetix.clear.ui.deep_clean.video.VideoActivity;
import com.seltetix.clear.ui.home.clear_details.SucceedActivity;
import com.seltetix.clear.ui.home.feedback.FeedBackActivity;
import com.seltetix.clear.ui.home.main.MainActivity;
import com.seltetix.clear.uitl.FileUtil;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.widget.WaveView;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

import local.AppApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The deep-clean tab as a user runs it: MainActivity's deep tab, then each screen it opens,
 * on files, packages and call states the test makes.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepCleanTest {

    static AppApiServer api;
    /**
     * Reassigned before each test by grantStorage; main and deep stay null until openDeep (or a
     * test) sets them.
     */
    Application app;
    MainActivity main;
    DeepFrag deep;

    @BeforeClass
    public static void startServers() throws Exception {
        // The tests never rebuild the URL from the argument passed here; they read it back with
        // getBaseUrl(), and the mine test compares web-page URLs against that same value.
        api = AppApiServer.start(0);
        // Set before any activity is built, so the links checked in the mine test can resolve to
        // this server's "/page/..." paths.
        System.setProperty("clear.api.base", api.getBaseUrl());
    }

    @AfterClass
    public static void stopServers() {
        // Runs once after the last test, closing the server shared by all of them.
        api.stop();
    }

    @Before
    public void grantStorage() {
        app = RuntimeEnvironment.getApplication();
        // Granted before every test so that screens listing external storage see the files each
        // test creates.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Makes a file of exactly the given length, creating its parent folders; only the length
     * matters, not the bytes. For example, file("Download/c.png", 3000) gives a 3000-byte file
     * under the external storage directory. If the file already exists, setLength also cuts it
     * down or grows it to that size.
     */
    static File file(String path, int bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    static String full(long bytes) {
        // Expected texts are built with the app's own formatter, so assertions follow its units
        // and rounding instead of hard-coding strings; toFullString is the form the deep-tab tiles
        // use.
        return FormatUtil.formatFileSize(bytes).toFullString();
    }

    static String text(View root, int id) {
        // Fails with a cast or null-pointer error if the id is missing under root or is not a
        // TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the app's main screen and taps the deep tab. */
    void openDeep() {
        // setup() takes the activity through create, start and resume, so the tab bar is clickable
        // right away.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ra_deep).performClick();
        // Searches every attached fragment; if more than one DeepFrag were attached, the last one
        // found would be kept.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeepFrag) {
                deep = (DeepFrag) fragment;
            }
        }
        assertNotNull(deep);
        // The app-size tile reads "计算中" while sizes are still being computed; assertions on sizes
        // must wait until it changes, for at most 10000 ms.
        Screens.waitFor("the deep tab's sizes", 10000, () -> !text(deep.getView(), R.id.app_size).contains("计算中"));
    }

    /** Taps the view and starts the activity it asks for, as the system would. */
    static <T extends Activity> T tap(View view, Class<T> type) {
        view.performClick();
        // Allows 1000 ms for the click to start its activity.
        return follow(type, 1000);
    }

    /** Waits for the next started activity, which must be of the type, and starts it. */
    static <T extends Activity> T follow(Class<T> type, long timeoutMs) {
        // A one-element array lets the polling lambda keep the intent it took;
        // getNextStartedActivity removes the intent from the queue, so it cannot be fetched a
        // second time.
        Intent[] next = new Intent[1];
        Screens.waitFor(type.getSimpleName(), timeoutMs, () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The first activity started after the wait must be the expected one; any other class
        // fails here rather than being skipped.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // The activity is built from the captured intent, so it receives the extras the previous
        // screen put there.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    static View row(Activity activity, int recycler, int position) {
        RecyclerView list = activity.findViewById(recycler);
        // A view holder exists only after the RecyclerView has laid out and bound that position,
        // so the method waits up to 5000 ms before using it.
        Screens.waitFor("row " + position, 5000, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void confirm() {
        // Dialogs that were shown earlier but are no longer showing are passed over; only the
        // first showing dialog with a tv_confrim button is clicked.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_confrim) != null) {
                dialog.findViewById(R.id.tv_confrim).performClick();
                return;
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    @Test
    public void deepTabShowsStorageAndCategorySizes() throws Exception {
        // 1000 blocks, of which 250 are free and 250 available, at ShadowStatFs's 4096-byte block
        // size: used = 750 × 4096 of 1000 × 4096 bytes, so the bar reads 75.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
        // The pictures are the two jpg files plus the png in Download: 1000 + 2000 + 3000 = 6000,
        // the photo tile's expected size.
        file("DCIM/Camera/a.jpg", 1000);
        file("DCIM/Camera/b.jpg", 2000);
        file("Download/c.png", 3000);
        file("Music/x.mp3", 4096);
        file("Movies/v.mp4", 1048576);
        file("Documents/d.pdf", 10000);
        file("Download/z.zip", 524288);
        // notes.bin matches none of the tiles checked below, so none of them counts its 777 bytes.
        file("Download/notes.bin", 777);
        // The app tile sums the two APK file lengths: 300000 + 200000 = 500000.
        install("com.a", "Alpha", file("apk/a.apk", 300000), 0);
        install("com.b", "Beta", file("apk/b.apk", 200000), 0);

        openDeep();
        View root = deep.getView();
        assertEquals("已使用：" + full(750L * 4096) + "/" + full(1000L * 4096), text(root, R.id.tv_info));
        assertEquals(75, ((android.widget.ProgressBar) root.findViewById(R.id.progress_bar_h)).getProgress());
        assertEquals(full(6000), text(root, R.id.photo_size));
        assertEquals(full(4096), text(root, R.id.sound_size));
        assertEquals(full(1048576), text(root, R.id.video_size));
        assertEquals(full(10000), text(root, R.id.docuement_size));
        assertEquals(full(524288), text(root, R.id.other_size));
        assertEquals(full(500000), text(root, R.id.app_size));
    }

    /**
     * Registers a package whose sourceDir is a real test file, so the size the app shows is that
     * file's length; nonLocalizedLabel supplies the displayed name and firstInstallTime the
     * install date.
     */
    void install(String pkg, String label, File apk, long installTime) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesByFolderThenGridSelectDeleteAndViewer() throws Exception {
        File a = file("DCIM/Camera/a.jpg", 1000);
        File b = file("DCIM/Camera/b.jpg", 2000);
        // b is a real picture, one colour, padded to its size.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        try (RandomAccessFile out = new RandomAccessFile(b, "rw")) {
            // Writing starts at offset 0 and does not truncate, so the file keeps its 2000-byte
            // length, which the size and deletion totals below depend on.
            out.write(png.toByteArray());
        }
        File c = file("DCIM/Camera/c.jpg", 4000);
        // Modification times c > b > a put c at grid position 0, b at 1 and a at 2 in the folder
        // grid, which is why row 1 opens "2/3" and shows b.
        b.setLastModified(c.lastModified() - 1000);
        a.setLastModified(c.lastModified() - 2000);
        File d = file("Download/d.png", 3000);
        openDeep();

        PicCelarActivity pictures = tap(deep.getView().findViewById(R.id.re_pic), PicCelarActivity.class);
        // Only two folders hold pictures: Camera (a, b, c) and Download (d).
        Screens.waitFor("the folders", 5000, () -> ((TextView) pictures.findViewById(R.id.tv_pic_number)).getText().toString().contains("2"));
        assertEquals("共2个相册", text(pictures.getWindow().getDecorView(), R.id.tv_pic_number));
        View camera = row(pictures, R.id.re, 0);
        assertEquals("Camera", text(camera, R.id.item_tv_name));
        assertEquals("3", text(camera, R.id.item_tv_nummber));
        // Camera holds 1000 + 2000 + 4000 = 7000 bytes; the folder rows use toString(), not the
        // tiles' toFullString().
        assertEquals(FormatUtil.formatFileSize(7000).toString(), text(camera, R.id.item_tv_size));
        assertEquals("Download", text(row(pictures, R.id.re, 1), R.id.item_tv_name));

        PictureDirActivity dir = tap(camera, PictureDirActivity.class);
        View second = row(dir, R.id.re, 1);
        PictureDetailActivity viewer = tap(second, PictureDetailActivity.class);
        assertEquals("2/3", text(viewer.getWindow().getDecorView(), R.id.tv_number));
        ImageView image = null;
        // The viewer pages hold their file path in the "path" argument; the loop picks the page
        // showing b, and image stays null if no page matches.
        for (Fragment page : viewer.getSupportFragmentManager().getFragments()) {
            if (page.getArguments() != null && b.getPath().equals(page.getArguments().getString("path"))) image = page.getView().findViewById(R.id.image);
        }
        // An effectively final copy, because the lambda below cannot capture the reassigned
        // variable image.
        ImageView shown = image;
        Screens.waitFor("the picture", 5000, () -> shown.getDrawable() != null);
        // Draws the ImageView into a bitmap and samples its centre pixel; this needs the NATIVE
        // graphics mode declared on the test for real decoding and drawing.
        Bitmap screen = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
        shown.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // Ticking rows 1 and 2 selects b and a, 2000 + 1000 = 3000 bytes, the amount the delete
        // label must show.
        row(dir, R.id.re, 1).findViewById(R.id.item_ck).performClick();
        row(dir, R.id.re, 2).findViewById(R.id.item_ck).performClick();
        assertEquals("删除(" + FormatUtil.formatFileSize(3000) + ")", text(dir.getWindow().getDecorView(), R.id.tv_delete));
        dir.findViewById(R.id.rela).performClick();
        confirm();
        // After deleting b and a, only c remains in the Camera grid; d in Download is in another
        // folder and must survive.
        Screens.waitFor("the grid to reload", 5000, () -> ((RecyclerView) dir.findViewById(R.id.re)).getAdapter().getItemCount() == 1);
        assertTrue(c.exists() && d.exists());
        assertFalse(a.exists() || b.exists());
        assertEquals("删除", text(dir.getWindow().getDecorView(), R.id.tv_delete));
        // The tile falls from 10000 to c's 4000 plus d's 3000 = 7000, which shows the deep tab
        // recomputes after a deletion in a child screen.
        Screens.waitFor("the deep tab's picture size", 5000, () -> text(deep.getView(), R.id.photo_size).equals(full(7000)));
    }

    @Test
    public void picturesSelectAllAfterUncheckingOneSelectsAllAgain() throws Exception {
        file("DCIM/Camera/a.jpg", 1000);
        file("DCIM/Camera/b.jpg", 2000);
        openDeep();
        PicCelarActivity pictures = tap(deep.getView().findViewById(R.id.re_pic), PicCelarActivity.class);
        PictureDirActivity dir = tap(row(pictures, R.id.re, 0), PictureDirActivity.class);
        // Waits until both rows are bound before select-all, so the check boxes it ticks exist.
        row(dir, R.id.re, 1);
        dir.findViewById(R.id.tv_select_all).performClick();
        // Select-all redraws the grid asynchronously, so row 0 is checked only after a wait.
        Screens.waitFor("the grid to redraw", 1000, () -> ((CheckBox) row(dir, R.id.re, 0).findViewById(R.id.item_ck)).isChecked());
        row(dir, R.id.re, 0).findViewById(R.id.item_ck).performClick();
        dir.findViewById(R.id.tv_select_all).performClick();
        // Unticking row 0 and pressing select-all again must select both files again: 1000 + 2000
        // = 3000.
        assertEquals("删除(" + FormatUtil.formatFileSize(3000) + ")", text(dir.getWindow().getDecorView(), R.id.tv_delete));
    }

    /** A row's check box, ticked as a finger does (the adapters look at isPressed). */
    static void tick(View row) {
        View box = row.findViewById(R.id.item_ck);
        box.setPressed(true);
        box.performClick();
        // Pressed is cleared again so that later clicks on the same box are not seen as pressed.
        box.setPressed(false);
    }

    static View rowNamed(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.re);
        // Goes through adapter positions in order; each row() call can wait up to 5000 ms while
        // the position binds, and a missing name fails the test.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(activity, R.id.re, i);
            if (text(row, R.id.item_name).equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * One list screen (videos, audio, documents, archives) from its deep-tab tile: count and sizes,
     * select-all, selecting rows, deleting exactly those, then all of it down to the empty view.
     * Files of other categories stand beside them and stay.
     */
    void listJob(int tile, Class<? extends Activity> type, File keep, File... delete) throws Exception {
        // A 10-byte file in none of the four list categories; it must survive both deletions and
        // must not be counted in "共N个文件".
        File stranger = file("Other/keep.odd", 10);
        openDeep();
        Activity list = tap(deep.getView().findViewById(tile), type);
        View screen = list.getWindow().getDecorView();
        Screens.waitFor("the list", 5000, () -> text(screen, R.id.tv_number).equals("共" + (delete.length + 1) + "个文件"));
        // all covers every listed file and selected only the ones to delete. For videos: keep
        // 2048, b.mkv 5000, c.3gp 0 give all = 7048 and selected = 5000.
        long all = keep.length(), selected = 0;
        for (File file : delete) {
            // Row sizes use FileUtil.formatCalculatedSize while the delete label uses
            // FormatUtil.formatFileSize; the two formats are checked separately.
            assertEquals(FileUtil.formatCalculatedSize(file.length()), text(rowNamed(list, file.getName()), R.id.item_size));
            all += file.length();
            selected += file.length();
        }
        CheckBox selectAll = list.findViewById(R.id.tv_select_all);
        // The clickable delete bar is the label's parent, and its enabled state is checked below.
        View bar = (View) list.findViewById(R.id.tv_delete).getParent();
        selectAll.performClick();
        assertEquals("删除(" + FormatUtil.formatFileSize(all) + ")", text(screen, R.id.tv_delete));
        // Unticking one row must also clear select-all, leaving only the delete files counted.
        tick(rowNamed(list, keep.getName()));
        assertFalse(selectAll.isChecked());
        assertEquals("删除(" + FormatUtil.formatFileSize(selected) + ")", text(screen, R.id.tv_delete));

        bar.performClick();
        confirm();
        // Only keep is left after the first delete, so the count drops to 1.
        Screens.waitFor("the list to reload", 5000, () -> text(screen, R.id.tv_number).equals("共1个文件"));
        for (File file : delete) {
            assertFalse(file.getName(), file.exists());
        }
        assertTrue(keep.exists() && stranger.exists());
        assertEquals("删除", text(screen, R.id.tv_delete));
        // Two ticks return keep to unselected, so the label goes back to plain "删除" and the bar is
        // disabled.
        tick(rowNamed(list, keep.getName()));
        tick(rowNamed(list, keep.getName()));
        assertEquals("删除", text(screen, R.id.tv_delete));
        assertFalse(bar.isEnabled());

        // With select-all on, keep is deleted too; the list must then show its empty view while
        // stranger stays.
        selectAll.performClick();
        bar.performClick();
        confirm();
        Screens.waitFor("the empty view", 5000, () -> list.findViewById(R.id.re_empty).getVisibility() == View.VISIBLE);
        assertEquals("共0个文件", text(screen, R.id.tv_number));
        assertFalse(keep.exists());
        assertTrue(stranger.exists());
    }

    @Test
    public void videosListSelectDeleteAndEmpty() throws Exception {
        File keep = file("Movies/a.mp4", 2048);
        file("Music/song.mp3", 100);
        // c.3gp is 0 bytes, so an empty file must still be listed; b.mkv sits in DCIM rather than
        // Movies, and the mp3 made above must not appear among the videos.
        listJob(R.id.linear_video, VideoActivity.class, keep, file("DCIM/b.mkv", 5000), file("Movies/c.3gp", 0));
    }

    @Test
    public void audioListSelectDeleteAndEmpty() throws Exception {
        File keep = file("Music/a.mp3", 2048);
        file("Movies/v.mp4", 100);
        // c.m4a in Download still counts as audio, while the mp4 stays out of the list.
        listJob(R.id.linear_audio, AudioActivity.class, keep, file("Music/b.flac", 5000), file("Download/c.m4a", 300));
    }

    @Test
    public void documentsListSelectDeleteAndEmpty() throws Exception {
        File keep = file("Documents/a.pdf", 2048);
        file("Download/z.zip", 100);
        // c.txt in Download counts as a document; the zip must not be listed.
        listJob(R.id.lienar_docu, DocuActivity.class, keep, file("Documents/b.docx", 5000), file("Download/c.txt", 300));
    }

    @Test
    public void archivesListSelectDeleteAndEmpty() throws Exception {
        File keep = file("Download/a.zip", 2048);
        file("Documents/d.pdf", 100);
        // c.7z lies directly in the storage root and is still listed as an archive.
        listJob(R.id.liear_other, OtherActivity.class, keep, file("Download/b.rar", 5000), file("c.7z", 300));
    }

    @Test
    public void appsBySizeSelectUninstallAndRemovedRowGoes() throws Exception {
        // A fixed base time in epoch milliseconds; Alpha is installed 40 days after it, so its
        // date differs from the others'.
        long day = 1700000000000L;
        install("com.b", "Beta", file("apk/b.apk", 200000), day);
        install("com.a", "Alpha", file("apk/a.apk", 300000), day + 86400000L * 40);
        install("com.c", "Gamma", file("apk/c.apk", 100000), day);
        openDeep();
        UninstallActivity apps = tap(deep.getView().findViewById(R.id.re_soft), UninstallActivity.class);
        View screen = apps.getWindow().getDecorView();
        Screens.waitFor("the apps", 5000, () -> text(screen, R.id.tv_install_app).equals("共安装3款应用"));
        // Rows come in descending size: Alpha 300000, Beta 200000, Gamma 100000, whatever the
        // install order.
        View alpha = row(apps, R.id.recycler, 0);
        assertEquals("Alpha", text(alpha, R.id.tv_app_name));
        assertEquals(FormatUtil.formatFileSize(300000).toString(), text(alpha, R.id.tv_app_size));
        // The expected date uses yyyy.MM.dd in the JVM's default time zone, the same format and
        // zone the row is compared with.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date(day + 86400000L * 40)), text(alpha, R.id.tv_app_install_time));
        assertEquals("Beta", text(row(apps, R.id.recycler, 1), R.id.tv_app_name));
        assertEquals("Gamma", text(row(apps, R.id.recycler, 2), R.id.tv_app_name));

        alpha.findViewById(R.id.iv_uninstall).performClick();
        row(apps, R.id.recycler, 1).findViewById(R.id.iv_uninstall).performClick();
        // Alpha and Beta selected: 2 apps, 300000 + 200000 = 500000 bytes.
        assertEquals("卸载(2个, " + FormatUtil.formatFileSize(500000) + ")", text(screen, R.id.bt_uninstall));
        apps.findViewById(R.id.bt_uninstall).performClick();
        confirm();
        java.util.Set<String> uninstalls = new java.util.TreeSet<>();
        // Drains every started activity; each must be an uninstall request, and the TreeSet makes
        // the check independent of the order they were started in.
        for (Intent delete; (delete = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_DELETE, delete.getAction());
            uninstalls.add(delete.getDataString());
        }
        assertEquals("[package:com.a, package:com.b]", uninstalls.toString());

        shadowOf(app.getPackageManager()).deletePackage("com.a");
        // The package is removed from the shadow package manager first, so a screen that re-reads
        // packages on this broadcast no longer finds it.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.a")));
        Screens.waitFor("the row to go", 5000, () -> ((RecyclerView) apps.findViewById(R.id.recycler)).getAdapter().getItemCount() == 2);
        assertEquals("Beta", text(row(apps, R.id.recycler, 0), R.id.tv_app_name));
        // With Alpha gone, the selection is Beta alone, and the deep tab sums Beta 200000 + Gamma
        // 100000 = 300000.
        assertEquals("卸载(1个, " + FormatUtil.formatFileSize(200000) + ")", text(screen, R.id.bt_uninstall));
        assertEquals(full(300000), text(deep.getView(), R.id.app_size));
    }

    @Test
    public void debrisScanCleanDoneThenNothingWithinFourHours() {
        // Preset store values: the scan must show 1000 as its count, and clear_size starts at 1000
        // so the amount the clean adds can be measured.
        Sp.getSp(app).putInt("debrise_number", 1000);
        Sp.getSp(app).putLong("clear_size", 1000);
        openDeep();
        ActivityDebrisMain scan = tap(deep.getView().findViewById(R.id.re_suipian), ActivityDebrisMain.class);
        View bar = scan.findViewById(R.id.bt_clear);
        // The clean button becomes visible only when the animated scan ends, which can take up to
        // 15000 ms.
        Screens.waitFor("the scan", 15000, () -> bar.getVisibility() == View.VISIBLE);
        assertEquals("1000", text(scan.getWindow().getDecorView(), R.id.tv_suipian_namver));
        assertEquals("一键清理（100 MB)", ((TextView) bar).getText().toString());

        ActivityDebrisStart clear = tap(bar, ActivityDebrisStart.class);
        // The clean screen starts the done screen by itself, within 15000 ms, and must finish
        // afterwards.
        ActivityDebrisDone done = follow(ActivityDebrisDone.class, 15000);
        assertTrue(clear.isFinishing());
        assertEquals("清理释放100 MB空间", text(done.getWindow().getDecorView(), R.id.tv_succeed_size));
        // 100 MB at 1048576 bytes per MB is 104857600, added to the preset 1000.
        assertEquals(1000 + 104857600L, Sp.getSp(app).getLong("clear_size"));

        // Tapping the tile again right after a clean opens SucceedActivity with "nothing found"
        // instead of a new scan.
        SucceedActivity none = tap(deep.getView().findViewById(R.id.re_suipian), SucceedActivity.class);
        assertEquals("未发现可清理文件", text(none.getWindow().getDecorView(), R.id.tv_succeed_size));
    }

    @Test
    public void debrisClearOfACountBelowFiveHundredFinishes() {
        // Builds the clean screen directly, with size extra 100 and "mb" 1048576; the done screen
        // then reports 1048576 bytes as "1 MB".
        Intent intent = new Intent(app, ActivityDebrisStart.class).putExtra(ActivityDebrisStart.MSIZE, 100L).putExtra("mb", 1048576L);
        Robolectric.buildActivity(ActivityDebrisStart.class, intent).setup();
        ActivityDebrisDone done = follow(ActivityDebrisDone.class, 10000);
        assertEquals("清理释放1 MB空间", text(done.getWindow().getDecorView(), R.id.tv_succeed_size));
    }

    @Test
    public void mineShowsDaysAndTotalLinksVersionAndSettings() {
        // Three days and one second in the past, so the day count reads 3, not 4; 1572864 bytes is
        // 1.5 × 1048576, shown as "1.5" with unit "MB".
        Sp.getSp(app).putLong("use_days", System.currentTimeMillis() - 3 * 86400000L - 1000);
        Sp.getSp(app).putLong("clear_size", 1572864);
        openDeep();
        deep.getView().findViewById(R.id.title_iv_more).performClick();
        AboutActivity mine = follow(AboutActivity.class, 1000);
        View screen = mine.getWindow().getDecorView();
        assertEquals("3", text(screen, R.id.tv_days));
        assertEquals("1.5", text(screen, R.id.tv_mbs));
        assertEquals("MB", text(screen, R.id.tv_unit));
        String[] pages = {"user_agreement", "privacy_agreement", "feedback"};
        int[] links = {R.id.tv_xieyi, R.id.tv_yinsi, R.id.tv_yjfk};
        // Each link opens FeedBackActivity, whose WebView must load /page/<name>.html from the
        // test server.
        for (int i = 0; i < links.length; i++) {
            FeedBackActivity page = tap(mine.findViewById(links[i]), FeedBackActivity.class);
            assertEquals(api.getBaseUrl() + "/page/" + pages[i] + ".html",
                    shadowOf((android.webkit.WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
        }
        ActvityAboutApp about = tap(mine.findViewById(R.id.tv_about), ActvityAboutApp.class);
        assertTrue(Screens.texts(about).contains("v1.0.9"));

        // Settings: the float-ball switch, then desk-only, each stored and acted on by the ball.
        ShadowSettings.setCanDrawOverlays(true);
        ActivitySet set = tap(mine.findViewById(R.id.tv_setting), ActivitySet.class);
        set.findViewById(R.id.iv_swith).performClick();
        assertTrue(Sp.getSp(app).getBoolean("overlayStatus"));
        Intent ball = shadowOf(app).getNextStartedService();
        assertEquals(MyFloatService.class.getName(), ball.getComponent().getClassName());
        // Robolectric only records started services, so the test creates MyFloatService itself
        // from the recorded intent.
        Robolectric.buildService(MyFloatService.class, ball).create();
        View circle = null;
        // The ball is the last WaveView among the views added to the window manager; circle stays
        // null if none was added.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews()) {
            circle = view instanceof WaveView ? view : circle;
        }
        assertEquals(View.VISIBLE, circle.getVisibility());
        // Usage-stats access is allowed before desk-only is switched on; the ball must then be
        // hidden.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        set.findViewById(R.id.iv_just_desk).performClick();
        assertTrue(Sp.getSp(app).getBoolean("justShowInDesk"));
        assertEquals(View.GONE, circle.getVisibility());
        // Switching the ball off clears both stored flags; switching it on again makes the ball
        // visible.
        set.findViewById(R.id.iv_swith).performClick();
        assertFalse(Sp.getSp(app).getBoolean("overlayStatus") || Sp.getSp(app).getBoolean("justShowInDesk"));
        set.findViewById(R.id.iv_swith).performClick();
        assertEquals(View.VISIBLE, circle.getVisibility());
    }

    @Test
    public void overlaySwitchStaysOffWhenThePermissionIsDeclined() {
        ShadowSettings.setCanDrawOverlays(false);
        Sp.getSp(app).putBoolean("overlayStatus", false);
        // Overlay permission is refused, so the switch shows a dialog, which confirm() accepts.
        ActivityController<ActivitySet> screen = Robolectric.buildActivity(ActivitySet.class).setup();
        screen.get().findViewById(R.id.iv_swith).performClick();
        confirm();
        // Pausing and resuming stands for coming back from the system settings without granting;
        // the stored switch must stay off.
        screen.pause().resume();
        assertFalse(Sp.getSp(app).getBoolean("overlayStatus"));
    }

    /** The phone's contacts: one person. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{"Alice", "138 0013 0000"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining methods change nothing: the provider is read-only.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Rings with the number and returns the caller card PhoneService shows, or null. */
    View ring(String number) {
        // Puts the phone into the ringing state with this number, which should make the app start
        // PhoneService.
        TelephonyManager phone = main.getSystemService(TelephonyManager.class);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        Intent[] card = new Intent[1];
        // Each poll takes one started service off the queue; services other than PhoneService are
        // dropped until PhoneService's intent arrives or 5000 ms pass.
        Screens.waitFor("the caller card", 5000, () -> (card[0] = shadowOf(app).getNextStartedService()) != null
                && PhoneService.class.getName().equals(card[0].getComponent().getClassName()));
        // The service is created and started by hand, since Robolectric does not run started
        // services.
        Robolectric.buildService(PhoneService.class, card[0]).create().startCommand(0, 1);
        java.util.List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
        // The card is taken to be the view most recently added to the window manager.
        return views.get(views.size() - 1);
    }

    @Test
    public void guardTurnedOnAsksContactsAtFirstCallThenShowsTheName() {
        // Registered under the contacts authority before any call, so the app's contact lookup
        // reaches this provider.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        ShadowSettings.setCanDrawOverlays(true);
        openDeep();
        ActivityGuard guard = tap(deep.getView().findViewById(R.id.re_ldsw), ActivityGuard.class);
        // The guard must start switched off; guardHidesTheCard resets this flag so the check holds
        // whatever order the tests run in.
        assertFalse(Sp.getSp(app).getBoolean("open_tag"));
        guard.findViewById(R.id.iv_swith).performClick();
        assertTrue(Sp.getSp(app).getBoolean("open_tag"));

        // The first call asks for contacts and shows the carrier; contacts are allowed then.
        View first = ring("13800130000");
        // Without contacts access the first call asks main for READ_CONTACTS, and the card shows
        // the carrier text instead of a name.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("中国移动", text(first, R.id.tv_phone_name));
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Idle between calls, so the next ringing state counts as a new call.
        shadowOf(main.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE, null);

        View card = ring("13800130000");
        assertEquals("Alice", text(card, R.id.tv_phone_name));
        assertEquals("13800130000", text(card, R.id.tv_phone_number));
        assertEquals("北京", text(card, R.id.tv_phone_area));
        assertEquals(View.VISIBLE, card.getVisibility());
        shadowOf(main.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertEquals(View.GONE, card.getVisibility());

        // The provider answers every query with the same contact, yet this other number must still
        // show the carrier text.
        View stranger = ring("13912345678");
        assertEquals("中国移动", text(stranger, R.id.tv_phone_name));
        assertEquals(View.VISIBLE, stranger.getVisibility());
    }

    @Test
    public void guardHidesTheCardWhenTheNumberLookupFails() {
        ShadowSettings.setCanDrawOverlays(true);
        // Switches the guard on directly in the store, without going through ActivityGuard.
        Sp.getSp(app).putBoolean("open_tag", true);
        try {
            // Builds main directly because ring() reads it and openDeep() is not used here.
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View card = ring("13800130000");
            TelephonyManager phone = main.getSystemService(TelephonyManager.class);
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
            // A withheld caller: the lookup is refused, so the previous caller's card must not show.
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "");
            // The card taken from the first call must go hidden within 5000 ms.
            Screens.waitFor("the card to hide", 5000, () -> card.getVisibility() == View.GONE);
        } finally {
            // The stores outlive a test here; the guard test expects the switch off at its start.
            Sp.getSp(app).putBoolean("open_tag", false);
        }
    }
}
