/*
 * Holds one int category code, which stays 0 until setSpecialType is called.
 */
package com.seltetix.clear.bean.event;

/**
 * 专项清理详情页删除了文件：specialType 为被清理的类别，主页面据此重新扫描该类别
 */
public class SpecialClearBean {

    private int specialType;

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }
}
