/*
 * Holds one node-list response: test type, feature flags, session id, the node entries and a
 * score. As INode.saveCacheNodeListData describes it, the score decides which list stays cached,
 * and the higher one is kept. Here the fields are plain values with no checks or defaults beyond 0
 * and null.
 */
package com.meltara.ssmp.function.node.data;

import java.io.Serializable;
import java.util.List;

/**
 * 测速节点列表，缓存于 SpUtil（保留得分高的一份）
 */
public class NodeListData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 1 节点测速，2 P2P测速
     */
    private int speedType;
    /**
     * 大于 0 时启用提速查询
     */
    private int optTest;
    /**
     * Kept as received; null until set.
     */
    private String sessionId;
    /**
     * 提速倍率 "下限,上限"，如 "1.1,1.3"
     */
    private String optRate;
    /**
     * 上行带宽占下行的比例
     */
    private double upBdRate;
    /**
     * Each entry may carry any subset of the five node kinds; the list itself is null until set.
     */
    private List<NodeData> nodeList;
    /**
     * 得分：该列表测得的平均下载速度（字节/秒）
     */
    private long score;

    public int getSpeedType() {
        return speedType;
    }

    public void setSpeedType(int speedType) {
        this.speedType = speedType;
    }

    public int getOptTest() {
        return optTest;
    }

    public void setOptTest(int optTest) {
        this.optTest = optTest;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Kept as the raw string; splitting "1.1,1.3" on the comma gives a lower bound of 1.1 and an
     * upper bound of 1.3.
     */
    public String getOptRate() {
        return optRate;
    }

    public void setOptRate(String optRate) {
        this.optRate = optRate;
    }

    /**
     * Example: 0.25 with a measured download of 100 Mbit/s puts the upstream at a quarter of that,
     * 25 Mbit/s.
     */
    public double getUpBdRate() {
        return upBdRate;
    }

    public void setUpBdRate(double upBdRate) {
        this.upBdRate = upBdRate;
    }

    public List<NodeData> getNodeList() {
        return nodeList;
    }

    public void setNodeList(List<NodeData> nodeList) {
        this.nodeList = nodeList;
    }

    /**
     * Compared on save, so a new list with score 0 loses to a cached list scoring 500 and the
     * cached one is kept.
     */
    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "NodeListData{" + "speedType=" + speedType
                + ", optTest=" + optTest
                + ", sessionId=" + sessionId
                + ", optRate=" + optRate
                + ", upBdRate=" + upBdRate
                + ", nodeList=" + nodeList
                + ", score=" + score + "}";
    }
}
