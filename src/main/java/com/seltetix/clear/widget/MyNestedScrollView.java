/*
 * Passes each scroll-position change to at most one listener after NestedScrollView has handled
 * it. The setter replaces any earlier listener, and passing null stops the callbacks.
 */
package com.seltetix.clear.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 在NestedScrollView基础上增加滚动监听，其他一切照旧
 */

public class MyNestedScrollView extends NestedScrollView {

    private ScrollViewListener scrollViewListener = null;

    private boolean scroll = true;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Called after super, so the listener sees the view already at its new offset; l and t are
        // the new x and y, and oldl and oldt the previous ones.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }

    }


    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public interface ScrollViewListener {

        void onScrollChanged(MyNestedScrollView scrollView,
                             int x, int y, int oldx, int oldy);

    }
}
