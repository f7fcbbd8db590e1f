/*
 * Base junk entry holding name, size in bytes, package name and a check flag that starts true;
 * JunkInfo extends it for file junk.
 */
package com.qualalia.filemanager.bean;

/**
 * 一条可清理的垃圾：名称、大小、所属应用包名和勾选状态。
 * 内存组（进程）的子项只用这些字段，文件垃圾见JunkInfo。
 */
public class JunkProcessInfo {

    private String mName;
    private long mSize;
    private String mPackageName;
    /**
     * 默认勾选
     */
    private boolean mCheck = true;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * Size in bytes; JunkGroup adds these up per group.
     */
    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public boolean isCheck() {
        return mCheck;
    }

    public void setCheck(boolean check) {
        mCheck = check;
    }
}
