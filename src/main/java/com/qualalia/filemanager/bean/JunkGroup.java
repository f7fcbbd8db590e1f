/*
 * Holds one junk-scan result as five lists indexed by the GROUP constants, all created empty in
 * the constructor; sizes are summed again on each call, not cached.
 */
package com.qualalia.filemanager.bean;

import java.util.ArrayList;

/**
 * 一次垃圾扫描的结果：五组，下标与首页的分组一致。
 */
public class JunkGroup {

    /**
     * 内存（进程）
     */
    public static final int GROUP_PROCESS = 0;
    /**
     * 缓存
     */
    public static final int GROUP_CACHE = 1;
    /**
     * 广告垃圾
     */
    public static final int GROUP_AD = 2;
    /**
     * 安装包
     */
    public static final int GROUP_APK = 3;
    /**
     * 空文件
     */
    public static final int GROUP_EMPTY = 4;

    /**
     * Must match the number of groups; the constructor and getTotalSize both loop to it.
     */
    public static final int GROUP_COUNT = 5;

    private final ArrayList<ArrayList<JunkInfo>> mJunkLists = new ArrayList<>();

    public JunkGroup() {
        for (int i = 0; i < GROUP_COUNT; i++) {
            mJunkLists.add(new ArrayList<>());
        }
    }

    /**
     * 某一组的垃圾列表，不会为null
     */
    public ArrayList<JunkInfo> getJunkList(int index) {
        // Returns the live list, so adding to it changes later sizes; an index outside 0 to 4
        // throws IndexOutOfBoundsException.
        return mJunkLists.get(index);
    }

    /**
     * 某一组的垃圾大小（字节）
     */
    public long getSize(int index) {
        // Sums the entries' byte sizes; an empty group gives 0.
        long size = 0;
        for (JunkInfo info : mJunkLists.get(index)) {
            size += info.getSize();
        }
        return size;
    }

    /**
     * 全部垃圾大小（字节）
     */
    public long getTotalSize() {
        long size = 0;
        for (int i = 0; i < GROUP_COUNT; i++) {
            size += getSize(i);
        }
        return size;
    }
}
