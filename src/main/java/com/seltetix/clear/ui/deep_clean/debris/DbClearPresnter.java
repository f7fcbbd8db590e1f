/*
 * Counts a number down to zero on a single background thread and posts each value to the attached
 * view on the UI thread. setClearSize starts the loop. detachView clears the view, so any later
 * posts are dropped.
 */
package com.seltetix.clear.ui.deep_clean.debris;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DbClearPresnter implements DebrisClearStact.DebrisClearPresenter {

    /**
     * Remaining count; after setClearSize only the executor thread changes it.
     */
    private long mSize = 0;

    private ExecutorService service;

    private DebrisClearStact.DebrisView view;

    private Activity context;

    public DbClearPresnter(Activity context) {

        service = Executors.newSingleThreadExecutor();
        this.context = context;
    }


    @Override
    public void setClearSize(long size) {
        mSize = size;
        // The step is 1/500 of the size, using integer division, and at least 1. For example, 20000 gives (20000 /
        // 5) / 100 = 40, so about 500 ticks of 10 ms.
        long buchang = Math.max(1, (size / 5) / 100);
        service.execute(new Runnable() {
            @Override
            public void run() {
                setSize(buchang);
            }
        });
    }


    private void setSize(long buchang) {

        // A zero start still posts 0 once, so the view's finish step runs.
        if (mSize == 0) {
            postData(0);
        }
        // Clamping after the sleep makes the last posted value exactly 0. For example, 30 left
        // with a step of 40 gives -10, posted as 0. An interrupt skips that tick's post.
        while (mSize > 0) {
            long finalSendSize1 = mSize - buchang;
            mSize = finalSendSize1;
            try {
                Thread.sleep(10);
                if (mSize < 0) {
                    mSize = 0;
                }
                postData(mSize);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


    }

    private void postData(final long size) {
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // the view may already be detached while the loop is still running
                    if (view != null) {
                        view.clearing(size);
                    }
                }
            });
        }
    }

    @Override
    public void attachView(DebrisClearStact.DebrisView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        // shutdown lets a running countdown finish; its posts are dropped because view is now
        // null.
        service.shutdown();
    }
}
