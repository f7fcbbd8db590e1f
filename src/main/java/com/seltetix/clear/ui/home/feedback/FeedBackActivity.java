/*
 * Shows a web page inside a WebView under a title bar, with a reload layout that appears when the
 * device is offline or the page is slow to load. startAct puts a URL and a title into the Intent,
 * and startWork reads them back, configures the WebView, and loads the URL only when NetCheckUtil
 * reports a network. Each page start arms a Timer that shows the reload layout if progress is
 * still below 100 after twelve seconds; each page finish cancels that Timer. File inputs in the
 * page go through the chrome client to a system content picker, and onActivityResult passes the
 * picked Uri, or null, to whichever callback is pending.
 */
package com.seltetix.clear.ui.home.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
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

public class FeedBackActivity extends BaseActivity<ActivityFeedbackBinding> {

    /**
     * Pending callback from the openFileChooser overloads; it is held until onActivityResult
     * delivers a Uri or null, then cleared.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending callback from onShowFileChooser; it is cleared after each delivery so the next file
     * input can store a fresh one.
     */
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Request code checked in onActivityResult; openFileChooseProcess starts the picker with the
     * literal 0, so the two values must stay equal.
     */
    private int FILECHOOSER_RESULTCODE = 0;
    /**
     * Timer for the current page load; replaced on every page start and cancelled on page finish
     * and in onDestroy.
     */
    private Timer timer;
    /**
     * Load timeout in milliseconds: 12 * 1000 = 12000, that is, twelve seconds.
     */
    private long timeout = 12 * 1000;

    @Override
    public void startWork() {
        ImmersionBar.with(this).statusBarView(viewBinding.view).statusBarColor(R.color.color_0ACCA9).init();
        // Both extras come from startAct and may be null, which TextUtils.isEmpty treats as empty.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // With no title passed, the app name is shown instead.
        if (!TextUtils.isEmpty(title)) {
            viewBinding.title.setTitleText(title).setLeftIcon(R.mipmap.icon_back).setVisiableRight(View.GONE);
        } else {
            viewBinding.title.setTitleText(getResources().getString(R.string.app_name)).setLeftIcon(R.mipmap.icon_back).setVisiableRight(View.GONE);
        }
        // JavaScript and DOM storage are enabled before any loadUrl, so even the first page gets
        // them.
        viewBinding.web.getSettings().setJavaScriptEnabled(true);
        viewBinding.web.getSettings().setDomStorageEnabled(true);
        // Routes navigation and page start/finish events through the client below, which drives
        // the timeout timer.
        viewBinding.web.setWebViewClient(webViewClient);
        // When offline, nothing is loaded and re is shown. When online with an empty URL, re is
        // hidden and the WebView stays blank.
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
        // Sets the base-class flag, then runs startWork from here rather than leaving it to the
        // caller.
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
        // The chrome client is attached in setClick, so the loading overlay and file choosing only
        // work once setClick has run.
        viewBinding.web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading overlay is hidden only at exactly 100; partial progress leaves it on
                // screen.
                if (newProgress == 100) {
                    viewBinding.loadingRe.setVisibility(View.GONE);
                }

            }

            // None of the three openFileChooser overloads overrides a public WebChromeClient
            // method. Each stores the single-Uri callback and opens the same picker.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.i("test", "openFileChooser 3");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                Log.i("test", "openFileChooser 1");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.i("test", "openFileChooser 2");
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            // html input file 中触发选择文件
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true commits to calling filePathCallback later; onActivityResult does
                // so on both OK and cancel results.
                Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }

        });
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            // A null URL is left to the WebView's default handling.
            if (url == null) return false;
            try {
                if (url.startsWith("weixin://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                }
            } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                return false;
            }
            // Every other URL loads in this same WebView rather than in an outside browser.
            view.loadUrl(url);//使用当前webView处理跳转
            return true;//true表示此事件在此处被处理，不需要再广播
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start cancels and replaces the timer; onPageFinished cancels whichever is current.
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            // The local reference lets the task cancel its own timer even after the field has been
            // replaced by a later page start.
            final Timer current = new Timer();
            timer = current;  //创建一个定时器对象
            TimerTask task = new TimerTask() {
                //创建一个定时执行的任务
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The check runs on the UI thread. A page still under 100 shows re and
                            // stops this timer. A page already at 100 leaves the timer firing
                            // until another path cancels it.
                            if (viewBinding.web.getProgress() < 100) {
                                //超时仍未加载完成时显示重新加载布局
                                viewBinding.re.setVisibility(View.VISIBLE);
                                current.cancel();
                                current.purge();
                            }
                        }
                    });

                }
            };
            // The first run comes after timeout (12000 ms). Runs then repeat every 1 ms until
            // cancelled by the task, onPageFinished, the next onPageStarted or onDestroy.
            timer.schedule(task, timeout, 1);  //在 timeout 之后,每隔 1ms 执行一次TimerTask 任务
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK with request code 0 delivers data. getData yields a single Uri, so the
        // multi-file callback receives a one-element array whose element is null when the Intent
        // is null.
        if (resultCode == RESULT_OK) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null != this.uploadFile) {
                    Uri result = intent == null || resultCode != RESULT_OK ? null
                            : intent.getData();
                    this.uploadFile.onReceiveValue(result);
                    this.uploadFile = null;
                }
                if (null != this.uploadFiles) {
                    Uri result = intent == null || resultCode != RESULT_OK ? null
                            : intent.getData();
                    this.uploadFiles.onReceiveValue(new Uri[]{result});
                    this.uploadFiles = null;
                }
            }
        }
        // 在选择文件框取消时同样取消本次回调
        // webview下次选择文件需要在回调中重新赋值一个新的回调，否则无法在web中选择文件
        else if (resultCode == RESULT_CANCELED) {
            if (null != this.uploadFile) {
                this.uploadFile.onReceiveValue(null);
                this.uploadFile = null;
            }
            if (null != this.uploadFiles) {
                this.uploadFiles.onReceiveValue(null);
                this.uploadFiles = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle so the WebView pauses and resumes along with the
        // activity.
        viewBinding.web.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewBinding.web.onPause();
    }


    @Override
    protected void onDestroy() {
        if (viewBinding.web != null) {
            // The WebView is removed from its parent and stops loading before destroy, which runs
            // last.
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
        // Cancelling the timer here stops any further timeout task from running after the activity
        // is destroyed.
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Entry point: the URL and title stored here are read back in startWork under the keys "url"
     * and "title".
     */
    public static void startAct(Context context, String url, String title) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), 0);
    }
}
