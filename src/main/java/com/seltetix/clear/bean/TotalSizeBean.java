/*
 * Pairs an int index with a junkSize String; both are plain stored values, 0 and null until set.
 */
package com.seltetix.clear.bean;

public class TotalSizeBean {
    private int index;
    private String junkSize;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getJunkSize() {
        return junkSize;
    }

    public void setJunkSize(String junkSize) {
        this.junkSize = junkSize;
    }

    @Override
    public String toString() {
        // With index 3 and junkSize "5MB", this returns TotalSizeBean{index=3, junkSize='5MB'}.
        return "TotalSizeBean{" +
                "index=" + index +
                ", junkSize='" + junkSize + '\'' +
                '}';
    }
}
