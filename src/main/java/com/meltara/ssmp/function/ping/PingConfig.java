/*
 * Optional ping overrides for count, timeout in seconds and packet size in bytes; every field
 * starts at zero, which means the node's value is used.
 */
package com.meltara.ssmp.function.ping;

/**
 * Ping 配置。数值为 0 时使用节点下发的值（包大小默认 32 字节）。
 */
public class PingConfig {

    /**
     * Number of echo requests; zero keeps the count the node supplies.
     */
    private int pingCount;
    /**
     * 超时（秒）
     */
    private int pingTimeOut;
    /**
     * 包大小（字节）
     */
    private int pingSize;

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

    public int getPingSize() {
        return pingSize;
    }

    public void setPingSize(int pingSize) {
        this.pingSize = pingSize;
    }

    @Override
    public String toString() {
        // Prints all three values on one line for logging.
        return "PingConfig{pingCount=" + pingCount + ", pingTimeOut=" + pingTimeOut + ", pingSize=" + pingSize + "}";
    }
}
