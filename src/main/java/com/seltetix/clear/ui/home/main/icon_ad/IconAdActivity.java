/*
 * Shows the page named by the "url" extra in a WebView that has JavaScript and DOM storage
 * enabled. startAct writes the extras, and startWork, run from initParameters, reads them and
 * loads the page only when a network is available. Otherwise it shows the re view. The
 * WebViewClient keeps every navigation inside this WebView. Each time a page starts it arms a
 * timer that shows re if the page is still loading after timeout. The chrome client hides
 * loadingRe once progress reaches 100, and onDestroy tears down both the WebView and the timer.
 */
package com.seltetix.clear.ui.home.main.icon_ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.databinding.ActivityFeedbackBinding;
import com.seltetix.clear.uitl.NetCheckUtil;
import com.seltetix.clear.widget.TitleView;

import java.util.Timer;
import java.util.TimerTask;

public class IconAdActivity extends BaseActivity<ActivityFeedbackBinding> {
    private Timer timer;
    /**
     * Milliseconds before a still-loading page is treated as failed: 12000 means 12 seconds after
     * onPageStarted.
     */
    private long timeout = 12000;

    @Override
    public void startWork() {
        ImmersionBar.with(this).statusBarView(viewBinding.view).statusBarColor(R.color.color_0ACCA9).init();
        // These keys must match the ones startAct writes, or the values come back null.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            viewBinding.title.setTitleText(title).setLeftIcon(R.mipmap.icon_back).setVisiableRight(View.GONE);
        } else {
            viewBinding.title.setTitleText(getResources().getString(R.string.app_name)).setLeftIcon(R.mipmap.icon_back).setVisiableRight(View.GONE);
        }
        // The title text is filled in above, but the whole title view is hidden here.
        viewBinding.title.setVisibility(View.GONE);
        viewBinding.web.getSettings().setJavaScriptEnabled(true);
        viewBinding.web.getSettings().setDomStorageEnabled(true);
        viewBinding.web.setWebViewClient(webViewClient);
        // Online with an empty url, nothing is loaded and re is still hidden.
        if (NetCheckUtil.checkNet(this)) {
            if (!TextUtils.isEmpty(url)) {
                viewBinding.web.loadUrl(url);
            }
            viewBinding.re.setVisibility(View.GONE);
        } else {
            viewBinding.re.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ActivityFeedbackBinding getViewbinding() {
        return ActivityFeedbackBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        isSplash = true;
        startWork();
    }

    @Override
    public void setClick() {
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        viewBinding.web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 is the only value that hides the loading view; nothing here shows
                // it again for later pages.
                if (newProgress == 100) {
                    viewBinding.loadingRe.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Both extras are passed exactly as given, so a null or empty url leads startWork to load
     * nothing.
     */
    public static void startAct(Context context, String url, String title) {
        Intent intent = new Intent(context, IconAdActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            // Every link is loaded in this same WebView, and returning true stops any other app
            // from handling it.
            view.loadUrl(url);
            return true;
        }

        //开始加载网页时要做的工作
        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
            // A page that starts while an earlier timer is pending cancels that timer, so only the
            // latest page is timed.
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            //创建Timer对象
            timer = new Timer();
            //创建一个TimerTask对象
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread, and views may only be touched on
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The re view is shown only while the page is below 100 progress; the
                            // timer is then cancelled so it stops firing.
                            if (viewBinding.web.getProgress() < 100) {
                                Log.d("testTimeout", "timeout...........");
                                viewBinding.re.setVisibility(View.VISIBLE);
                                timer.cancel();
                                timer.purge();
                            }
                        }
                    });
                }
            };
            //定时任务
            timer.schedule(timerTask, timeout, 1);
        }

        //加载完成时要做的工作
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // When a page finishes in time, the timer is cancelled before its first run, so re
            // stays hidden.
            timer.cancel();
            timer.purge();
        }
    };

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and loading is stopped before destroy() releases
        // it.
        if (viewBinding.web != null) {
            ViewParent parent = viewBinding.web.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(viewBinding.web);
            }
            viewBinding.web.stopLoading();
            viewBinding.web.getSettings().setJavaScriptEnabled(false);
            viewBinding.web.clearHistory();
            viewBinding.web.clearView();
            viewBinding.web.removeAllViews();
            viewBinding.web.destroy();
        }
        // Cancelling here keeps a pending task from touching views after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        super.onDestroy();
    }

}
