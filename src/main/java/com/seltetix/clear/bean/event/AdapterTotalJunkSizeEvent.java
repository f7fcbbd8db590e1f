package com.seltetix.clear.bean.event;

/**
 * Total of the checked junk in the clean details list, posted on RxBus whenever a check changes:
 * bytes (size) and the shown text split into number (stringSize, e.g. "12.5") and unit ("MB").
 */
public class AdapterTotalJunkSizeEvent {

    private long size;
    private String stringSize;
    private String unit;

    public AdapterTotalJunkSizeEvent(long size, String stringSize, String unit) {
        this.size = size;
        this.stringSize = stringSize;
        this.unit = unit;
    }

    public long getSize() {
        return size;
    }

    public String getStringSize() {
        return stringSize;
    }

    public String getUnit() {
        return unit;
    }
}
