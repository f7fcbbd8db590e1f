/*
 * Describes one installed app for a list: package, label, size in bytes, icon Drawable and
 * first-install time in milliseconds, as mutable fields with a getter and setter each.
 */
package com.qualalia.filemanager.bean;

import android.graphics.drawable.Drawable;

/**
 * 已安装的应用：包名、名称、占用空间、图标和首次安装时间。
 */
public class AppInfo {

    private String mPackageName;
    private String mName;
    /**
     * 占用空间（字节）
     */
    private long mSize;
    /**
     * Holds the Drawable itself, so a list of these keeps every icon in memory while the list
     * lives.
     */
    private Drawable mDrawable;
    /**
     * 首次安装时间（毫秒）
     */
    private long mInstallTime;

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    /**
     * Milliseconds as a long, so entries can be compared or sorted by install time directly.
     */
    public long getInstallTime() {
        return mInstallTime;
    }

    public void setInstallTime(long installTime) {
        mInstallTime = installTime;
    }
}
