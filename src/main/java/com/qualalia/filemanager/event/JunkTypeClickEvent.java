/*
 * Immutable event whose two final fields are set once; the expand flag is the state before the
 * click, not after.
 */
package com.qualalia.filemanager.event;

/**
 * 点击垃圾分组：点击前是否展开，分组位置。
 */
public class JunkTypeClickEvent {

    private final boolean mExpand;
    private final int mPosition;

    public JunkTypeClickEvent(boolean isExpand, int position) {
        mExpand = isExpand;
        mPosition = position;
    }

    public boolean isExpand() {
        return mExpand;
    }

    public int getPosition() {
        return mPosition;
    }
}
