/*
 * Input for one P2P speed test: the terminal's link type, MAC, province and carrier, the server
 * address, timing values and the number of terminals. Every field is a plain value defaulting to 0
 * or null, and the setters do no checks.
 */
package com.meltara.ssmp.function.p2p;

/**
 * P2P 测速配置
 */
public class P2PConfig {

    /**
     * 链路类型：0 无网络，1 有线，2 WiFi，3 移动网络
     */
    private int ucLinkType;
    /**
     * MAC address string, stored without format checks.
     */
    private String acMac;
    /**
     * 省份代码
     */
    private String ucProvince;
    /**
     * 运营商：1 移动，2 联通，3 电信，4 其他
     */
    private int ucOptName;
    /**
     * svrIp and svrPort are both kept as strings, so a port such as "8080" is neither parsed nor
     * checked here.
     */
    private String svrIp;
    private String svrPort;
    /**
     * testTime, ignoreTime and intervalTime have no stated unit or fallback here; all start at 0.
     */
    private int testTime;
    private int ignoreTime;
    private int intervalTime;
    /**
     * 参与测速的终端数
     */
    private int devNum;

    /**
     * Returned as set; nothing keeps the value within 0 to 3.
     */
    public int getUcLinkType() {
        return ucLinkType;
    }

    public void setUcLinkType(int ucLinkType) {
        this.ucLinkType = ucLinkType;
    }

    public String getAcMac() {
        return acMac;
    }

    public void setAcMac(String acMac) {
        this.acMac = acMac;
    }

    public String getUcProvince() {
        return ucProvince;
    }

    public void setUcProvince(String ucProvince) {
        this.ucProvince = ucProvince;
    }

    /**
     * Returned as set; values outside 1 to 4 are not rejected.
     */
    public int getUcOptName() {
        return ucOptName;
    }

    public void setUcOptName(int ucOptName) {
        this.ucOptName = ucOptName;
    }

    public String getSvrIp() {
        return svrIp;
    }

    public void setSvrIp(String svrIp) {
        this.svrIp = svrIp;
    }

    public String getSvrPort() {
        return svrPort;
    }

    public void setSvrPort(String svrPort) {
        this.svrPort = svrPort;
    }

    public int getTestTime() {
        return testTime;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public int getIgnoreTime() {
        return ignoreTime;
    }

    public void setIgnoreTime(int ignoreTime) {
        this.ignoreTime = ignoreTime;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    /**
     * Returned as set; 0 when never set.
     */
    public int getDevNum() {
        return devNum;
    }

    public void setDevNum(int devNum) {
        this.devNum = devNum;
    }

    @Override
    public String toString() {
        // Prints every field, acMac included, exactly as stored.
        return "P2PConfig{" + "ucLinkType=" + ucLinkType
                + ", acMac=" + acMac
                + ", ucProvince=" + ucProvince
                + ", ucOptName=" + ucOptName
                + ", svrIp=" + svrIp
                + ", svrPort=" + svrPort
                + ", testTime=" + testTime
                + ", ignoreTime=" + ignoreTime
                + ", intervalTime=" + intervalTime
                + ", devNum=" + devNum + "}";
    }
}
