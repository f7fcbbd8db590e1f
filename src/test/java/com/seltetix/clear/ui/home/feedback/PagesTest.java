/*
 * Reaches the Mine page by building MainActivity through HomeTab, switching to the deep tab and
 * tapping the more view of DeepFrag's title. The tests then tap its rows and follow each
 * FeedBackActivity that opens. Pages are checked through the WebView shadow's last loaded URL and
 * the title text inside the page's title bar. The offline test clears the active network before
 * tapping a row, so the page starts with no connection. The days test builds AboutActivity
 * directly with storage denied, then answers the permission request with a grant.
 */
package com.seltetix.clear.ui.home.feedback;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.seltetix.clear.R;
import com.seltetix.clear.StartTest;
import com.seltetix.clear.common.Constant;
import com.seltetix.clear.ui.deep_clean.about.AboutActivity;
import com.seltetix.clear.ui.deep_clean.main.DeepFrag;
import com.seltetix.clear.ui.home.main.HomeTab;
import com.seltetix.clear.ui.home.main.MainActivity;
import com.seltetix.clear.uitl.Sp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Agreement, privacy and feedback pages from the Mine page (deep tab, title right): each row loads
 * its page from Constant under its title; with no network the error view shows instead.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Looks through the attached fragments for DeepFrag, taps the more view of its title, and
     * returns the AboutActivity that tap starts.
     */
    private static AboutActivity openMine() {
        ActivityController<MainActivity> main = HomeTab.open();
        main.get().viewBinding.raDeep.performClick();
        for (androidx.fragment.app.Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeepFrag) {
                ((DeepFrag) fragment).binding.deepTitle.getMoreView().performClick();
            }
        }
        return StartTest.follow(AboutActivity.class, 5000).get();
    }

    /**
     * Taps a row and returns the FeedBackActivity it started.
     */
    private static FeedBackActivity open(View row) {
        row.performClick();
        return StartTest.follow(FeedBackActivity.class, 5000).get();
    }

    @Test
    public void rowsLoadTheirPagesWithTitles() {
        AboutActivity mine = openMine();
        // The three arrays run in parallel: row i must load urls[i] and show titles[i].
        View[] rows = {mine.findViewById(R.id.tv_xieyi), mine.findViewById(R.id.tv_yinsi), mine.findViewById(R.id.tv_yjfk)};
        String[] urls = {Constant.USER_AGREEMENT, Constant.PRIVACY_AGREEMENT, Constant.FEEDBACKURL};
        int[] titles = {R.string.xieyi, R.string.yinsi, R.string.feedback};
        for (int i = 0; i < rows.length; i++) {
            FeedBackActivity page = open(rows[i]);
            assertEquals(urls[i], shadowOf(page.viewBinding.web).getLastLoadedUrl());
            assertEquals(page.getString(titles[i]), ((TextView) page.viewBinding.title.findViewById(R.id.title_tv)).getText().toString());
            // With a network, the error view re stays gone.
            assertEquals(View.GONE, page.viewBinding.re.getVisibility());
        }
    }

    @Test
    public void mineAsksForStorageAndShowsItsDaysOnceGranted() {
        ActivityController<MainActivity> main = HomeTab.open();
        // use_days holds a start time in milliseconds; three days back is 3 × 86,400,000 ms, which
        // the page must show as 3.
        Sp.getSp(main.get()).putLong("use_days", System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AboutActivity mine = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Storage is denied when the page starts; granting it in the permission answer is what
        // lets the day count show.
        StartTest.answerPermissions(mine, true);
        assertEquals("3", ((TextView) mine.findViewById(R.id.tv_days)).getText().toString());
    }

    @Test
    public void offlineShowsErrorView() {
        AboutActivity mine = openMine();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the page.
        shadowOf(cm).setActiveNetworkInfo(null);
        FeedBackActivity page = open(mine.findViewById(R.id.tv_xieyi));
        assertEquals(View.VISIBLE, page.viewBinding.re.getVisibility());
        // Offline, the WebView loads no URL at all.
        assertNull(shadowOf(page.viewBinding.web).getLastLoadedUrl());
    }
}
