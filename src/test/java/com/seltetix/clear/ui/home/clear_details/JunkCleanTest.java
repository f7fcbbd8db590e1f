/*
 * Drives the home junk scan end to end under Robolectric. make writes files of known sizes under
 * external storage, and HomeTab opens MainActivity, whose first scan must count them. The test
 * then follows each started activity from the details list through ClearingActivity to
 * SucceedActivity, checking totals, selection and which files survive. Expected sizes always come
 * from FormatUtil.formatFileSize applied to the byte counts written, so the checks follow the
 * app's own formatting. The stored CLEAR_SIZE is read before the clean because earlier cleans in
 * the same run may already have added to it.
 */
package com.seltetix.clear.ui.home.clear_details;

import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;

import com.qualalia.filemanager.util.FormatUtil;
import com.seltetix.clear.R;
import com.seltetix.clear.Screens;
import com.seltetix.clear.StartTest;
import com.seltetix.clear.ui.home.main.HomeFrag;
import com.seltetix.clear.ui.home.main.HomeTab;
import com.seltetix.clear.ui.home.main.MainActivity;
import com.seltetix.clear.uitl.Sp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import local.AppApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Home junk scan and clean: the scan finds the files made here, "details" lists them by group,
 * the clean deletes the selected ones, ClearingActivity counts down to SucceedActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {

    /**
     * Writes a file of the given number of zero bytes at path relative to external storage,
     * creating missing parent folders first; a length of 0 gives an empty file.
     */
    static File make(String path, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void scanShowsJunkDetailsCleansSelectedFiles() throws Exception {
        // Five files, one for each group the details screen lists: app cache, thumbnails, ad
        // folder, APK and empty file.
        File appCache = make("Android/data/com.example.gone/cache/img.bin", 4096);
        File thumbs = make("DCIM/.thumbnails/t1.jpg", 2000);
        File ad = make("tencent/ad/splash.bin", 3000);
        File apk = make("Download/old.apk", 10000);
        File empty = make("notes/empty.txt", 0);
        ActivityController<MainActivity> main = HomeTab.open();
        HomeFrag home = HomeTab.home(main);
        // The expected total is the four non-empty files, 4096 + 2000 + 3000 + 10000 = 19096
        // bytes; the empty file adds nothing. The number and its unit sit in two separate text
        // views.
        FormatUtil.FileSize total = FormatUtil.formatFileSize(4096 + 2000 + 3000 + 10000);
        assertEquals(total.mSize, home.binding.tvScanerSize.getText().toString());
        assertEquals(total.mUnit.toString(), home.binding.tvMb.getText().toString());

        home.binding.scanerTvSeeDetails.performClick();
        ClearDeatilsActivity details = StartTest.follow(ClearDeatilsActivity.class, 5000).get();
        ExpandableListView list = details.viewBinding.clearExLv;
        // Groups are expanded so their child rows are inflated and their texts can be found by
        // Screens.texts; the loop expands five groups.
        for (int i = 0; i < 5; i++) {
            list.expandGroup(i);
        }
        Screens.waitFor("the details list", 5000, () -> Screens.texts(details).contains("old.apk"));
        List<String> texts = Screens.texts(details);
        for (int name : new int[]{R.string.neicun, R.string.huancun, R.string.guanggao, R.string.anzhuangbao, R.string.kongwenjian}) {
            assertTrue(texts.contains(details.getString(name)));
        }
        assertTrue(texts.containsAll(List.of("com.example.gone", ".thumbnails", "ad", "empty.txt")));
        String clear = details.getString(R.string.home_clear);
        // With everything selected, the clear button shows the clear label followed by the full
        // total in parentheses.
        assertEquals(clear + "(" + total + ")", details.viewBinding.tvClear.getText().toString());

        // select-all off, then on, then the APK group off: only the other groups are cleaned
        details.viewBinding.ckAll.performClick();
        Screens.waitFor("nothing selected", 5000, () -> clear.equals(details.viewBinding.tvClear.getText().toString()));
        details.viewBinding.ckAll.performClick();
        Screens.waitFor("all selected", 5000, () -> details.viewBinding.tvClear.getText().toString().contains(total.toString()));
        View apkGroup = Screens.withText(list, details.getString(R.string.anzhuangbao));
        ((View) apkGroup.getParent()).findViewById(R.id.cb_junk).performClick();
        // With the APK group off, 4096 + 2000 + 3000 = 9096 bytes stay selected.
        String selected = FormatUtil.formatFileSize(4096 + 2000 + 3000).toString();
        Screens.waitFor("the APK group unselected", 5000, () -> details.viewBinding.tvClear.getText().toString().equals(clear + "(" + selected + ")"));

        // CLEAR_SIZE may already hold earlier cleans; taking the max with 0 treats a negative
        // stored value as nothing.
        long before = Sp.getSp(details).getLong(ClearingActivity.CLEAR_SIZE);
        details.viewBinding.tvClear.performClick();
        // Starting the clean finishes the details screen at once.
        assertTrue(details.isFinishing());
        ClearingActivity clearing = StartTest.follow(ClearingActivity.class, 5000).get();
        assertEquals(Math.max(before, 0) + 4096 + 2000 + 3000, Sp.getSp(clearing).getLong(ClearingActivity.CLEAR_SIZE));
        Screens.waitFor("the files deleted", 5000, () -> !appCache.exists() && !thumbs.exists() && !ad.exists() && !empty.exists());
        // The APK group was deselected, so its file must survive the clean.
        assertTrue(apk.exists());
        SucceedActivity done = StartTest.follow(SucceedActivity.class, 5000).get();
        assertTrue(Screens.texts(done).contains("成功清理" + selected + "垃圾"));
        assertTrue(clearing.isFinishing());
        // the home scan runs again after the clean and finds only the APK
        Screens.waitFor("the rescan", 10000, () -> FormatUtil.formatFileSize(10000).mSize.equals(home.binding.tvScanerSize.getText().toString()));
    }

    @Test
    public void oneTapCleansAllThenNothingFound() throws Exception {
        // The one-tap clean removes everything found: 5000 + 3000 = 8000 bytes, which over 1024 is
        // 7.8125 and shows as 7.81KB.
        File apk = make("Download/a.apk", 5000);
        File log = make("logs/run.log", 3000);
        HomeFrag home = HomeTab.home(HomeTab.open());
        home.binding.btClear.performClick();
        StartTest.follow(ClearingActivity.class, 5000);
        SucceedActivity done = StartTest.follow(SucceedActivity.class, 5000).get();
        assertTrue(Screens.texts(done).contains("成功清理7.81KB垃圾"));
        assertFalse(apk.exists() || log.exists());
        // The rescan must show 0 and bring the clear button back before the second tap is made.
        Screens.waitFor("the rescan", 10000, () -> "0".equals(home.binding.tvScanerSize.getText().toString())
                && home.binding.btClear.getVisibility() == View.VISIBLE);
        Thread.sleep(1100); // the button ignores a second tap within a second
        home.binding.btClear.performClick();
        SucceedActivity none = StartTest.follow(SucceedActivity.class, 5000).get();
        // With nothing left, the second tap still ends on the success screen, now showing the
        // nothing-found text.
        assertTrue(Screens.texts(none).contains("未发现可清理文件"));
    }

    @Test
    public void selectAllBeforeAnyHomeScan() throws Exception {
        // Opens the details screen directly with HomeFrag.mJunkGroup cleared, as if no home scan
        // had run; the app's API base points at a fresh local server that is stopped at the end.
        AppApiServer api = AppApiServer.start(0);
        System.setProperty("clear.api.base", api.getBaseUrl());
        HomeFrag.mJunkGroup = null;
        ClearDeatilsActivity details = Robolectric.buildActivity(ClearDeatilsActivity.class).setup().get();
        details.viewBinding.ckAll.performClick();
        // Select-all with no scan result must leave the screen open.
        assertFalse(details.isFinishing());
        api.stop();
    }
}
