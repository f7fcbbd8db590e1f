/*
 * A web view measured to its full content height, so an outer scrolling container does all the
 * scrolling.
 */
package com.seltetix.clear.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 不自己滚动的WebView：高度撑开到整页内容，放在ScrollView里由外层一起滚动
 */
public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size an AT_MOST spec can carry, so the height follows the content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width is measured as the parent asked; only the height limit is replaced, so the
        // parent's height bound is ignored.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
