/*
 * Makes a web view a nested-scrolling child. dispatchTouchEvent turns raw vertical finger movement
 * into nested pre-scroll and scroll calls. Each NestedScrollingChild method passes straight to one
 * NestedScrollingChildHelper, which tracks the parent. A nested scroll spans one gesture, from
 * down to up or cancel.
 */
package com.seltetix.clear.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.tencent.smtt.sdk.WebView;

/**
 * 结果页底部的网页。放在CoordinatorLayout里，竖直拖动先交给上面的AppBarLayout折叠或展开，
 * 剩下的距离才由网页自己滚动。
 */
public class IWebView extends WebView implements NestedScrollingChild {
    private final NestedScrollingChildHelper childHelper;
    /**
     * Reused on every move. After a dispatch, consumed[1] holds the vertical distance the parent
     * took.
     */
    private final int[] consumed = new int[2];
    /**
     * Filled by the helper with how far this view shifted in its window during the dispatch.
     */
    private final int[] offsetInWindow = new int[2];
    private int lastY;

    public IWebView(Context context) {
        this(context, null);
    }

    public IWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates, because this view itself moves while the bar above it collapses.
        int y = (int) ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                // Only the vertical axis is claimed, and dx is always passed as 0.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // dy > 0 is a finger moving up (content scrolls down).
                int dy = lastY - y;
                lastY = y;
                // Example: a 30 px upward move gives dy 30. If the bar collapses by 30, nothing is
                // left and the event is swallowed. If the bar takes 20, 10 is left and the event
                // still goes to the page unchanged.
                if (dispatchNestedPreScroll(0, dy, consumed, offsetInWindow)) {
                    dy -= consumed[1];
                    if (dy == 0) {
                        // The bar took the whole move, so the page does not scroll.
                        return true;
                    }
                }
                // Pulling down with the page already at its top: the rest goes to the bar.
                if (dy < 0 && getWebScrollY() == 0) {
                    dispatchNestedScroll(0, 0, 0, dy, offsetInWindow);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the nested scroll so the next down starts a fresh one.
                stopNestedScroll();
                break;
            default:
                break;
        }
        // Every event except a fully consumed move also reaches the web view, which scrolls by its
        // own measure.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Called by the super constructor's chain before childHelper exists.
        if (childHelper != null) {
            childHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        // Reports false while the super constructor runs and the helper is still null.
        return childHelper != null && childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Lets the helper end any nested scroll still open before the view leaves the window.
        childHelper.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }
}
