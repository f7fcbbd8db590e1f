/*
 * Optional upload overrides: UploadProvider passes dataCatchType and dataBackType straight to the
 * meter, and uses dataBackTime and threadNum only when above zero, otherwise taking the first
 * node's interval and thread count.
 */
package com.meltara.ssmp.function.upload;

/**
 * 上传测速配置。数值为 0 时使用节点下发的值。
 */
public class UploadConfig {

    /**
     * 采样范围：0 丢弃节点 ignoreTime 内的采样，1 全部采样
     */
    private int dataCatchType;
    /**
     * 回调速度：0 本间隔的速度，1 开始统计以来的平均速度
     */
    private int dataBackType;
    /**
     * 采样间隔（毫秒）
     */
    private int dataBackTime;
    /**
     * 每个节点的线程数
     */
    private int threadNum;

    public int getDataCatchType() {
        return dataCatchType;
    }

    public void setDataCatchType(int dataCatchType) {
        this.dataCatchType = dataCatchType;
    }

    public int getDataBackType() {
        return dataBackType;
    }

    public void setDataBackType(int dataBackType) {
        this.dataBackType = dataBackType;
    }

    public int getDataBackTime() {
        return dataBackTime;
    }

    public void setDataBackTime(int dataBackTime) {
        this.dataBackTime = dataBackTime;
    }

    /**
     * Zero or less falls back to the first node's thread count, at least 1; config 0 with node 0
     * gives 1 thread.
     */
    public int getThreadNum() {
        return threadNum;
    }

    public void setThreadNum(int threadNum) {
        this.threadNum = threadNum;
    }
}
