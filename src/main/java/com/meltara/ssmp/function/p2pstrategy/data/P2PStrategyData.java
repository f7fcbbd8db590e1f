/*
 * Carries the P2P speed-test strategy as plain mutable fields: a ping URL with its timeout and
 * count, the P2P server address, and timing and terminal-count values, with a getter and setter
 * for each and a toString over all nine fields.
 */
package com.meltara.ssmp.function.p2pstrategy.data;

/**
 * P2P 测速策略
 */
public class P2PStrategyData {

    private String pingUrl;
    private int pingTimeOut;
    private int pingNum;
    /**
     * Together with svrPort it gives the svrIp:svrPort server named in P2PProvider's doc; both
     * stay null until set.
     */
    private String svrIp;
    /**
     * Kept as a String rather than an int, so code that opens a socket with it must parse it and
     * handle a null or non-numeric value first.
     */
    private String svrPort;
    private int testspeedTime;
    private int ignoreTime;
    private int singleTime;
    private int terminalNum;

    public String getPingUrl() {
        return pingUrl;
    }

    public void setPingUrl(String pingUrl) {
        this.pingUrl = pingUrl;
    }

    public int getPingTimeOut() {
        return pingTimeOut;
    }

    public void setPingTimeOut(int pingTimeOut) {
        this.pingTimeOut = pingTimeOut;
    }

    public int getPingNum() {
        return pingNum;
    }

    public void setPingNum(int pingNum) {
        this.pingNum = pingNum;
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

    public int getTestspeedTime() {
        return testspeedTime;
    }

    public void setTestspeedTime(int testspeedTime) {
        this.testspeedTime = testspeedTime;
    }

    public int getIgnoreTime() {
        return ignoreTime;
    }

    public void setIgnoreTime(int ignoreTime) {
        this.ignoreTime = ignoreTime;
    }

    public int getSingleTime() {
        return singleTime;
    }

    public void setSingleTime(int singleTime) {
        this.singleTime = singleTime;
    }

    public int getTerminalNum() {
        return terminalNum;
    }

    public void setTerminalNum(int terminalNum) {
        this.terminalNum = terminalNum;
    }

    /**
     * Lists every field in declaration order; a null string prints as "null".
     */
    @Override
    public String toString() {
        return "P2PStrategyData{" + "pingUrl=" + pingUrl
                + ", pingTimeOut=" + pingTimeOut
                + ", pingNum=" + pingNum
                + ", svrIp=" + svrIp
                + ", svrPort=" + svrPort
                + ", testspeedTime=" + testspeedTime
                + ", ignoreTime=" + ignoreTime
                + ", singleTime=" + singleTime
                + ", terminalNum=" + terminalNum + "}";
    }
}
