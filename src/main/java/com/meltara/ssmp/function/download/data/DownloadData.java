/*
 * Result bean that DownloadProvider.onMeterSuccess fills from the meter's figures and passes to
 * onDownloadSuccess; it holds the per-interval speeds and their minimum, average and maximum.
 */
package com.meltara.ssmp.function.download.data;

import java.util.List;

/**
 * 下载测速结果，速度单位为字节/秒
 */
public class DownloadData {

    /**
     * 各次采样的速度
     */
    private List<Long> speeds;
    /**
     * minSpeed, avgSpeed and maxSpeed are copied from the meter's success result without change.
     */
    private long minSpeed;
    private long avgSpeed;
    private long maxSpeed;

    public List<Long> getSpeeds() {
        return speeds;
    }

    public void setSpeeds(List<Long> speeds) {
        this.speeds = speeds;
    }

    public long getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(long minSpeed) {
        this.minSpeed = minSpeed;
    }

    public long getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(long avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public long getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(long maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    @Override
    public String toString() {
        // Prints the three summary speeds before the full speeds list.
        return "DownloadData{minSpeed=" + minSpeed + ", avgSpeed=" + avgSpeed + ", maxSpeed=" + maxSpeed + ", speeds=" + speeds + "}";
    }
}
