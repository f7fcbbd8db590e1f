/*
 * A group header row in the expandable junk list: title, icon resource, formatted total size,
 * progress visibility, check state and child JunkInfo items; every setter but setCheck returns
 * this, so a header can be built in one chained expression.
 */
package com.qualalia.filemanager.bean;

import com.qualalia.filemanager.bean.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 垃圾分组（内存、缓存、广告、安装包、空文件），子项为JunkInfo。
 */
public class JunkType implements MultiItemEntity {

    private String mTitle;
    private int mIconResourceId;
    /**
     * Already formatted display text, not a byte count, so the caller formats the size before
     * setting it.
     */
    private String mTotalSize;
    private boolean mProgressVisible;
    private boolean mCheck;
    /**
     * Null until the first addSubItem, so getSubItems returns null for a group with no items.
     */
    private List<JunkInfo> mSubItems;

    public String getTitle() {
        return mTitle;
    }

    public JunkType setTitle(String title) {
        mTitle = title;
        return this;
    }

    public int getIconResourceId() {
        return mIconResourceId;
    }

    public JunkType setIconResourceId(int iconResourceId) {
        mIconResourceId = iconResourceId;
        return this;
    }

    public String getTotalSize() {
        return mTotalSize;
    }

    public JunkType setTotalSize(String totalSize) {
        mTotalSize = totalSize;
        return this;
    }

    public boolean isProgressVisible() {
        return mProgressVisible;
    }

    public JunkType setProgressVisible(boolean progressVisible) {
        mProgressVisible = progressVisible;
        return this;
    }

    public boolean isCheck() {
        return mCheck;
    }

    /**
     * Returns void, unlike the other setters, so it ends a chain.
     */
    public void setCheck(boolean check) {
        mCheck = check;
    }

    public List<JunkInfo> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(JunkInfo junkInfo) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(junkInfo);
    }

    @Override
    public int getItemType() {
        return TYPE_GROUP;
    }
}
