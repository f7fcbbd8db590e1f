/*
 * Plain result holder filled through setters, with every field included in toString for logging.
 * Download and upload each keep speed, size and time side by side. Numbers start at 0 and strings
 * at null until they are set.
 */
package com.meltara.scsp.speedtest.data;

/**
 * 测速结果。速度为字节/秒，大小为字节，时长为秒。
 */
public class SpeedData {

    private String testServer;
    private String testType;
    /**
     * 带宽档位（Mbps）：5、10、20、30、50、100、200、300、500、1000
     */
    private int bandwidth;
    /**
     * To compare with bandwidth in Mbps, multiply by 8 and divide by 1,000,000, so 1,250,000
     * bytes/s is 10 Mbps.
     */
    private long downloadSpeed;
    private long downloadSize;
    /**
     * Held as an int, so only whole seconds fit.
     */
    private int downloadTime;
    /**
     * Uses the same unit as downloadSpeed: 625,000 bytes/s is 5 Mbps, the lowest bandwidth tier.
     */
    private long uploadSpeed;
    private long uploadSize;
    private int uploadTime;
    /**
     * 平均延时（毫秒）
     */
    private double pingTime;

    public String getTestServer() {
        return testServer;
    }

    public void setTestServer(String testServer) {
        this.testServer = testServer;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public int getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(int bandwidth) {
        this.bandwidth = bandwidth;
    }

    public long getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(long downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(int downloadTime) {
        this.downloadTime = downloadTime;
    }

    public long getUploadSpeed() {
        return uploadSpeed;
    }

    public void setUploadSpeed(long uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    public long getUploadSize() {
        return uploadSize;
    }

    public void setUploadSize(long uploadSize) {
        this.uploadSize = uploadSize;
    }

    public int getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(int uploadTime) {
        this.uploadTime = uploadTime;
    }

    public double getPingTime() {
        return pingTime;
    }

    public void setPingTime(double pingTime) {
        this.pingTime = pingTime;
    }

    /**
     * Prints raw numbers without units, so a 10 Mbps download appears in a log line as
     * downloadSpeed=1250000.
     */
    @Override
    public String toString() {
        return "SpeedData{testServer=" + testServer + ", testType=" + testType + ", bandwidth=" + bandwidth
                + ", downloadSpeed=" + downloadSpeed + ", downloadSize=" + downloadSize + ", downloadTime=" + downloadTime
                + ", uploadSpeed=" + uploadSpeed + ", uploadSize=" + uploadSize + ", uploadTime=" + uploadTime
                + ", pingTime=" + pingTime + "}";
    }
}
