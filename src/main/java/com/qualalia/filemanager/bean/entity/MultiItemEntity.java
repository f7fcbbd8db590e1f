/*
 * Row type contract: group rows return TYPE_GROUP (0), child rows TYPE_ITEM (1).
 */
package com.qualalia.filemanager.bean.entity;

/**
 * 可展开列表的条目：分组（JunkType）或子项（JunkInfo）。
 */
public interface MultiItemEntity {

    int TYPE_GROUP = 0;
    int TYPE_ITEM = 1;

    int getItemType();
}
