/*
 * Groups the per-protocol parameters of one speed-test node: ping, TCP connect, traceroute,
 * download and upload. Each part is a separate Serializable bean and any of them may be null when
 * unset. DownloadProvider takes only the download kind, given to it as its own list.
 */
package com.meltara.ssmp.function.node.data;

import java.io.Serializable;

/**
 * 一个测速节点的各项测试参数
 */
public class NodeData implements Serializable {

    /**
     * Changing this value makes Java serialization reject instances written before the change with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All five references stay null until set; the class adds no defaults or checks.
     */
    private NodePingData nodePing;
    private NodeTcpData nodeTcp;
    private NodeTracerouteData nodeTraceroute;
    private NodeDownloadData nodeDownload;
    private NodeUploadData nodeUpload;

    public NodePingData getNodePing() {
        return nodePing;
    }

    public void setNodePing(NodePingData nodePing) {
        this.nodePing = nodePing;
    }

    public NodeTcpData getNodeTcp() {
        return nodeTcp;
    }

    public void setNodeTcp(NodeTcpData nodeTcp) {
        this.nodeTcp = nodeTcp;
    }

    public NodeTracerouteData getNodeTraceroute() {
        return nodeTraceroute;
    }

    public void setNodeTraceroute(NodeTracerouteData nodeTraceroute) {
        this.nodeTraceroute = nodeTraceroute;
    }

    public NodeDownloadData getNodeDownload() {
        return nodeDownload;
    }

    public void setNodeDownload(NodeDownloadData nodeDownload) {
        this.nodeDownload = nodeDownload;
    }

    public NodeUploadData getNodeUpload() {
        return nodeUpload;
    }

    public void setNodeUpload(NodeUploadData nodeUpload) {
        this.nodeUpload = nodeUpload;
    }

    @Override
    public String toString() {
        // Nested parts print through their own toString, and unset ones print as null.
        return "NodeData{" + "nodePing=" + nodePing
                + ", nodeTcp=" + nodeTcp
                + ", nodeTraceroute=" + nodeTraceroute
                + ", nodeDownload=" + nodeDownload
                + ", nodeUpload=" + nodeUpload + "}";
    }
}
