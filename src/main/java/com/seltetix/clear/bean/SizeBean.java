package com.seltetix.clear.bean;

import java.io.Serializable;

/**
 * A junk size as shown (size "12.5" with unit "MB") and in bytes (lSize). Passed between screens
 * as the Serializable extra "size".
 */
public class SizeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String size;
    private String unit;
    private long lSize;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getLSize() {
        return lSize;
    }

    public void setLSize(long lSize) {
        this.lSize = lSize;
    }
}
