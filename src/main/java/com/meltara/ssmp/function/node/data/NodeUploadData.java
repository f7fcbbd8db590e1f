/*
 * Carries one upload node's address and test parameters, with the same fields as NodeDownloadData
 * except that upTime replaces downTime and there is no nodeName or nodeDistance. Every field is a
 * plain value defaulting to 0 or null, with no checks in the setters. The comment above describes
 * how the address is built from nodeIP, port and filePath.
 */
package com.meltara.ssmp.function.node.data;

import java.io.Serializable;

/**
 * 上传测速节点。地址为 http://nodeIP:port + filePath（filePath 也可是完整 URL）
 */
public class NodeUploadData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 测速时长（毫秒）
     */
    private int upTime;
    private String filePath;
    /**
     * 开始阶段不计入结果的时长（毫秒）
     */
    private int ignoreTime;
    /**
     * 采样间隔（毫秒）
     */
    private int intervalTime;
    /**
     * Host part of the address; null until set.
     */
    private String nodeIP;
    /**
     * 连接、读取超时（毫秒）
     */
    private int overTime;
    /**
     * Port part of the address; 0 until set.
     */
    private int port;
    /**
     * 线程数
     */
    private int threadNum;
    /**
     * nodeType, tcpPort and udpPort are carried with the node and printed by toString; nothing in
     * this class reads them.
     */
    private int nodeType;
    private int tcpPort;
    private int udpPort;
    /**
     * 附加请求头：JSON 对象，或以换行/分号分隔的 “名称:值”
     */
    private String httpHeader;

    /**
     * Returned as set; 0 when never set.
     */
    public int getUpTime() {
        return upTime;
    }

    public void setUpTime(int upTime) {
        this.upTime = upTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Returned as set; a negative value is not rejected here.
     */
    public int getIgnoreTime() {
        return ignoreTime;
    }

    public void setIgnoreTime(int ignoreTime) {
        this.ignoreTime = ignoreTime;
    }

    /**
     * Returned as set; 0 when never set.
     */
    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getNodeIP() {
        return nodeIP;
    }

    public void setNodeIP(String nodeIP) {
        this.nodeIP = nodeIP;
    }

    /**
     * Returned as set; the class does not fall back to any default.
     */
    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Returned as set; 0 or negative values are kept as given.
     */
    public int getThreadNum() {
        return threadNum;
    }

    public void setThreadNum(int threadNum) {
        this.threadNum = threadNum;
    }

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public int getTcpPort() {
        return tcpPort;
    }

    public void setTcpPort(int tcpPort) {
        this.tcpPort = tcpPort;
    }

    public int getUdpPort() {
        return udpPort;
    }

    /**
     * Sets udpPort, which getUdpPort returns and toString prints.
     */
    public void setUpdPort(int udpPort) {
        this.udpPort = udpPort;
    }

    /**
     * Raw string in either format described on the field; no parsing happens here.
     */
    public String getHttpHeader() {
        return httpHeader;
    }

    public void setHttpHeader(String httpHeader) {
        this.httpHeader = httpHeader;
    }

    @Override
    public String toString() {
        return "NodeUploadData{" + "upTime=" + upTime
                + ", filePath=" + filePath
                + ", ignoreTime=" + ignoreTime
                + ", intervalTime=" + intervalTime
                + ", nodeIP=" + nodeIP
                + ", overTime=" + overTime
                + ", port=" + port
                + ", threadNum=" + threadNum
                + ", nodeType=" + nodeType
                + ", tcpPort=" + tcpPort
                + ", udpPort=" + udpPort
                + ", httpHeader=" + httpHeader + "}";
    }
}
