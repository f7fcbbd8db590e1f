/*
 * Traceroute parameters for one node: host, port, timeout and number of attempts. There is no
 * no-argument constructor, so each instance is created with all four values and may change them
 * later through setters.
 */
package com.meltara.ssmp.function.node.data;

import java.io.Serializable;

/**
 * 路由跟踪节点
 */
public class NodeTracerouteData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String host;
    private int port;
    /**
     * 超时（毫秒）
     */
    private int timeout;
    /**
     * Number of attempts; no range is checked, so 0 or negative is stored as given.
     */
    private int times;

    /**
     * Argument order is host, port, timeout, times, the same as NodeTcpData and unlike
     * NodePingData.
     */
    public NodeTracerouteData(String host, int port, int timeout, int times) {
        this.host = host;
        this.port = port;
        this.timeout = timeout;
        this.times = times;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    @Override
    public String toString() {
        // Prints the four fields in constructor order.
        return "NodeTracerouteData{" + "host=" + host
                + ", port=" + port
                + ", timeout=" + timeout
                + ", times=" + times + "}";
    }
}
