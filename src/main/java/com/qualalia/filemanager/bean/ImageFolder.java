/*
 * Describes one image folder for display: setDir also derives the name, while the first image,
 * count and size are set separately by the caller.
 */
package com.qualalia.filemanager.bean;

/**
 * 一个图片文件夹：路径、名称（"/"加文件夹名）、第一张图片、图片数量和总大小。
 */
public class ImageFolder {

    private String mDir;
    private String mName;
    private String mFirstImagePath;
    private int mCount;
    private long mSize;

    public String getDir() {
        return mDir;
    }

    /**
     * 设置路径，名称取路径最后一段（带"/"）
     */
    public void setDir(String dir) {
        mDir = dir;
        // "/sdcard/DCIM/Camera" gives "/Camera"; a path with no slash becomes its own name, a
        // trailing slash gives "/", and a null dir throws NullPointerException.
        int index = dir.lastIndexOf("/");
        mName = index >= 0 ? dir.substring(index) : dir;
    }

    public String getName() {
        return mName;
    }

    public String getFirstImagePath() {
        return mFirstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        mFirstImagePath = firstImagePath;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }
}
