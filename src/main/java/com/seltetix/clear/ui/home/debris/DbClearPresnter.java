/*
 * Counts a size down to 0 on a single background thread and reports each value to the attached
 * view on the UI thread. setClearSize stores the size, picks a step of one five-hundredth of it
 * and queues the loop. setSize subtracts the step every 10 ms, clamps the result at 0 and posts
 * each value through postData. detachView clears the view and shuts the executor down.
 */
package com.seltetix.clear.ui.home.debris;

import android.app.Activity;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DbClearPresnter implements DebrisClearStact.DebrisClearPresenter {
    private Activity context;
    private long mSize = 0;
    private Random random;
    private ExecutorService service = Executors.newSingleThreadExecutor();
    private DebrisClearStact.DebrisView view;
    public DbClearPresnter(Activity context) {
        this.context = context;
        random = new Random();
    }

    @Override
    public void setClearSize(long mSize) {
        this.mSize = mSize;
        // step must be at least 1, otherwise the countdown never reaches 0
        long buchang = Math.max(1L, mSize / 5 / 100);
        service.execute(new Runnable() {
            @Override
            public void run() {
                setSize(buchang);
            }
        });
    }

    private void setSize(long bc) {
        // A zero size posts a single 0 so the view still completes; a negative size posts nothing.
        if (mSize == 0) {
            postData(0);
        }
        while (mSize > 0) {
            mSize -= bc;
            try {
                Thread.sleep(10);
                if (mSize < 0) {//防止出现负数
                    mSize = 0;
                }
                postData(mSize);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void postData(long size) {
        if (context !=null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // detachView clears view, so posts that arrive after it are dropped.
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
        view= null;
        // shutdown does not interrupt a loop that is already running; the loop keeps ticking, but
        // its posts find view null.
        service.shutdown();
    }
}
