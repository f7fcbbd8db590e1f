/*
 * One audio file for a selectable list: path and size are fixed at construction, and only the
 * checked flag changes.
 */
package com.qualalia.filemanager.bean;

/**
 * 一个音频文件：路径、大小和列表里的勾选状态。
 */
public class Music {

    private String mUrl;
    private long mSize;
    /**
     * Starts false, so a new entry is unchecked.
     */
    private boolean mChecked;

    public Music(String url, long size) {
        mUrl = url;
        mSize = size;
    }

    /**
     * 文件路径
     */
    public String getUrl() {
        return mUrl;
    }

    public long getSize() {
        return mSize;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
