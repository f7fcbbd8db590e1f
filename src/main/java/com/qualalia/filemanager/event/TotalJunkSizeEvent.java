/*
 * Immutable progress event carrying the running junk total already split into display number and
 * unit strings.
 */
package com.qualalia.filemanager.event;

/**
 * 扫描中的垃圾总量：数值和单位，如"12.5"和"MB"。
 */
public class TotalJunkSizeEvent {

    private final String mStringSize;
    private final String mUnit;

    public TotalJunkSizeEvent(String stringSize, String unit) {
        mStringSize = stringSize;
        mUnit = unit;
    }

    public String getStringSize() {
        return mStringSize;
    }

    public String getUnit() {
        return mUnit;
    }
}
