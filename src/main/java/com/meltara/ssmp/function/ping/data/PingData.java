/*
 * Holds one ping result for a host: first-packet round trip, loss percentage, minimum, average and
 * maximum delay, and jitter, with every time in milliseconds, as plain mutable fields with
 * getters, setters and a toString.
 */
package com.meltara.ssmp.function.ping.data;

/**
 * Ping 结果，时间单位为毫秒
 */
public class PingData {

    /**
     * Host the figures belong to; null until set.
     */
    private String host;
    /**
     * 第一个包的往返时间
     */
    private double firstTime;
    /**
     * 丢包率（%）
     */
    private double lostRate;
    /**
     * Minimum, average and maximum are stored exactly as the producer computed them, with no
     * ordering check between the three setters.
     */
    private double minDelayTime;
    private double avgDelayTime;
    private double maxDelayTime;
    /**
     * 抖动（mdev）
     */
    private double shake;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public double getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(double firstTime) {
        this.firstTime = firstTime;
    }

    /**
     * A percentage, not a fraction: 2 of 10 packets lost reads 20.0, not 0.2.
     */
    public double getLostRate() {
        return lostRate;
    }

    public void setLostRate(double lostRate) {
        this.lostRate = lostRate;
    }

    public double getMinDelayTime() {
        return minDelayTime;
    }

    public void setMinDelayTime(double minDelayTime) {
        this.minDelayTime = minDelayTime;
    }

    public double getAvgDelayTime() {
        return avgDelayTime;
    }

    public void setAvgDelayTime(double avgDelayTime) {
        this.avgDelayTime = avgDelayTime;
    }

    public double getMaxDelayTime() {
        return maxDelayTime;
    }

    public void setMaxDelayTime(double maxDelayTime) {
        this.maxDelayTime = maxDelayTime;
    }

    /**
     * Jitter as the mdev of the replies, in the same milliseconds as the delays.
     */
    public double getShake() {
        return shake;
    }

    public void setShake(double shake) {
        this.shake = shake;
    }

    @Override
    public String toString() {
        return "PingData{" + "host=" + host
                + ", firstTime=" + firstTime
                + ", lostRate=" + lostRate
                + ", minDelayTime=" + minDelayTime
                + ", avgDelayTime=" + avgDelayTime
                + ", maxDelayTime=" + maxDelayTime
                + ", shake=" + shake + "}";
    }
}
