/*
 * Vertical ScrollView that intercepts a touch only when the gesture is mostly vertical, leaving
 * sideways drags to its children.
 */
package com.seltetix.clear.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 仅在自身与手势检测器都同意时才拦截触摸事件的ScrollView
 */
public class MyScrollView extends ScrollView {
    private GestureDetector mGestureDetector;

    View.OnTouchListener mGestureListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // This is the only constructor, so the view has to be created with an AttributeSet, as
        // when inflated from XML.
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because && short-circuits, the detector sees an event only when ScrollView itself would
        // intercept it. Example: a move with distanceX 12 and distanceY 4 is not intercepted.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    // onScroll returns true only when the scroll is mostly vertical
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                return true;
            }

            return false;
        }
    }
}
