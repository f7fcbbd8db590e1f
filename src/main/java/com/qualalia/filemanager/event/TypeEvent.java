/*
 * Immutable event carrying one category value, fixed at construction.
 */
package com.qualalia.filemanager.event;

/**
 * 某一类文件有变化，type为分类。
 */
public class TypeEvent {

    private final int mType;

    public TypeEvent(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
