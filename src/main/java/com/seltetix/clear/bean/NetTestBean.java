/*
 * Stores six double readings, each set and read on its own through plain accessors; no setter
 * checks or converts its argument, so any double, including a negative or NaN, is kept as given,
 * and each reads 0.0 until set.
 */
package com.seltetix.clear.bean;

public class NetTestBean {
    private double downSp;

    private double dpSp;

    private double delay;

    private double maxSp;

    private double minSp;

    public double getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(double bandwidth) {
        this.bandwidth = bandwidth;
    }

    /**
     * bandwidth is declared below its accessors but is ordinary instance state like the five
     * fields above.
     */
    private double bandwidth;

    public double getDownSp() {
        return downSp;
    }

    public void setDownSp(double downSp) {
        this.downSp = downSp;
    }

    public double getDpSp() {
        return dpSp;
    }

    public void setDpSp(double dpSp) {
        this.dpSp = dpSp;
    }

    public double getDelay() {
        return delay;
    }

    public void setDelay(double delay) {
        this.delay = delay;
    }

    public double getMaxSp() {
        return maxSp;
    }

    public void setMaxSp(double maxSp) {
        this.maxSp = maxSp;
    }

    public double getMinSp() {
        return minSp;
    }

    public void setMinSp(double minSp) {
        this.minSp = minSp;
    }
}
