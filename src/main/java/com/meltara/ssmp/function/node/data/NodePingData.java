/*
 * Ping parameters for one node: host, timeout, number of attempts and an optional port. The bean
 * can be built empty and filled through setters, or built with host, timeout and times in one
 * step.
 */
package com.meltara.ssmp.function.node.data;

import java.io.Serializable;

/**
 * Ping 节点
 */
public class NodePingData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String host;
    /**
     * 超时（毫秒）
     */
    private int timeout;
    /**
     * 次数
     */
    private int times;
    /**
     * Not set by the three-argument constructor, so it stays 0 unless setPort is called.
     */
    private int port;

    /**
     * Leaves host null and every number 0; the values then come through setters.
     */
    public NodePingData() {
    }

    /**
     * Argument order is host, timeout, times, which differs from the TCP and traceroute beans.
     */
    public NodePingData(String host, int timeout, int times) {
        this.host = host;
        this.timeout = timeout;
        this.times = times;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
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

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public String toString() {
        return "NodePingData{" + "host=" + host
                + ", timeout=" + timeout
                + ", times=" + times
                + ", port=" + port + "}";
    }
}
