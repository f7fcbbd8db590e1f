/*
 * A junk list entry that adds a path to JunkProcessInfo's fields and reports itself as a child
 * row, TYPE_ITEM, in the expandable list.
 */
package com.qualalia.filemanager.bean;

import com.qualalia.filemanager.bean.entity.MultiItemEntity;

/**
 * 垃圾组里的一项。文件垃圾带路径（文件或文件夹），清理时删除该路径；
 * 进程项没有路径，只有包名。
 */
public class JunkInfo extends JunkProcessInfo implements MultiItemEntity {

    private String mPath;

    public JunkInfo() {
    }

    /**
     * Package name stays null and the check flag keeps its inherited true.
     */
    public JunkInfo(String name, String path, long size) {
        setName(name);
        setSize(size);
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    @Override
    public int getItemType() {
        return TYPE_ITEM;
    }
}
