/*
 * Holds caller-chosen settings for the speed test, each with a plain getter and setter. Nothing is
 * validated, so out-of-range values pass through unchanged. Download and upload have matching
 * pairs of fields with the same defaults.
 */
package com.meltara.ssmp;

/**
 * 测速配置。数值为 0 时使用节点下发的值。
 */
public class SSMPConfig {

    /**
     * 节点请求失败时是否可用本地缓存的节点列表
     */
    private boolean userLocalNodes = true;

    /**
     * 采样间隔（毫秒），不能为 0
     */
    private int downloadDataBackTime = 1000;
    /**
     * Upload sampling interval in milliseconds; it defaults to 1000, one sample per second, like
     * the download one.
     */
    private int uploadDataBackTime = 1000;

    /**
     * 采样方式：0 按时长，1 按字节数（测满 ignoreTime 后才开始统计字节）。See DownloadConfig.
     */
    private int downloadDataCatchType = 0;
    /**
     * Upload sampling mode, with the same 0/1 meaning as the download field above.
     */
    private int uploadDataCatchType = 0;

    /**
     * 回调速度：0 本间隔的速度，1 开始统计以来的平均速度
     */
    private int downloadDataBackType = 0;
    /**
     * Upload reporting mode, with the same 0/1 meaning as the download field above.
     */
    private int uploadDataBackType = 0;

    /**
     * Transfer thread counts for download and upload; no upper bound is enforced here.
     */
    private int downloadThreadNum = 0;
    private int uploadThreadNum = 0;

    /**
     * Number of pings to send; negative values are not rejected here.
     */
    private int pingCount = 0;
    /**
     * Ping 超时（秒）
     */
    private int pingTimeOut = 0;

    public boolean isUserLocalNodes() {
        return userLocalNodes;
    }

    public void setUserLocalNodes(boolean userLocalNodes) {
        this.userLocalNodes = userLocalNodes;
    }

    public int getDownloadDataBackTime() {
        return downloadDataBackTime;
    }

    public void setDownloadDataBackTime(int downloadDataBackTime) {
        this.downloadDataBackTime = downloadDataBackTime;
    }

    public int getUploadDataBackTime() {
        return uploadDataBackTime;
    }

    public void setUploadDataBackTime(int uploadDataBackTime) {
        this.uploadDataBackTime = uploadDataBackTime;
    }

    public int getDownloadDataCatchType() {
        return downloadDataCatchType;
    }

    public void setDownloadDataCatchType(int downloadDataCatchType) {
        this.downloadDataCatchType = downloadDataCatchType;
    }

    public int getUploadDataCatchType() {
        return uploadDataCatchType;
    }

    public void setUploadDataCatchType(int uploadDataCatchType) {
        this.uploadDataCatchType = uploadDataCatchType;
    }

    public int getDownloadDataBackType() {
        return downloadDataBackType;
    }

    public void setDownloadDataBackType(int downloadDataBackType) {
        this.downloadDataBackType = downloadDataBackType;
    }

    public int getUploadDataBackType() {
        return uploadDataBackType;
    }

    public void setUploadDataBackType(int uploadDataBackType) {
        this.uploadDataBackType = uploadDataBackType;
    }

    public int getDownloadThreadNum() {
        return downloadThreadNum;
    }

    public void setDownloadThreadNum(int downloadThreadNum) {
        this.downloadThreadNum = downloadThreadNum;
    }

    public int getUploadThreadNum() {
        return uploadThreadNum;
    }

    public void setUploadThreadNum(int uploadThreadNum) {
        this.uploadThreadNum = uploadThreadNum;
    }

    public int getPingCount() {
        return pingCount;
    }

    public void setPingCount(int pingCount) {
        this.pingCount = pingCount;
    }

    public int getPingTimeOut() {
        return pingTimeOut;
    }

    public void setPingTimeOut(int pingTimeOut) {
        this.pingTimeOut = pingTimeOut;
    }
}
