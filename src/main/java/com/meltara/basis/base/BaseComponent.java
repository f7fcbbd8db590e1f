package com.meltara.basis.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 组件基类：每个组件一个后台线程，回调统一经 mUiHandler 回到主线程。
 * BaseWorker、BaseFunction、BaseTask 都继承自这里。
 */
public abstract class BaseComponent {

    protected String TAG = getClass().getSimpleName();

    /**
     * True while a request runs. Every step checks it again after each thread hop, because a stop
     * may clear it at any time.
     */
    protected volatile boolean running = false;

    protected Handler mUiHandler;

    /**
     * Null until startBackgroundThread and again after stopBackgroundThread.
     */
    protected volatile Handler mBackgroundHandler;

    private HandlerThread mBackgroundThread;

    public BaseComponent() {
        mUiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 启动后台线程，已启动时不重复创建。
     */
    protected synchronized void startBackgroundThread() {
        if (mBackgroundThread != null && mBackgroundThread.isAlive() && mBackgroundHandler != null) {
            return;
        }
        mBackgroundThread = new HandlerThread(TAG);
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    /**
     * 停止后台线程。未启动或已停止时什么也不做；已排队的任务仍会执行完。
     * Callers clear running first and often post this to the main thread. If a new request has
     * set running again by the time it runs, the thread now belongs to that request and stays.
     */
    protected synchronized void stopBackgroundThread() {
        if (running) {
            return;
        }
        if (mBackgroundThread != null) {
            mBackgroundThread.quitSafely();
            mBackgroundThread = null;
        }
        mBackgroundHandler = null;
    }
}
