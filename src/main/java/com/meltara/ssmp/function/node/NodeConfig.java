/*
 * Per-request switch for node fetching that allows the local cached node list as a fallback; it
 * defaults to true.
 */
package com.meltara.ssmp.function.node;

/**
 * 节点请求配置
 */
public class NodeConfig {

    /**
     * 请求失败时是否可用本地缓存的节点列表
     */
    private boolean userLocalNodes = true;

    public boolean isUserLocalNodes() {
        return userLocalNodes;
    }

    public void setUserLocalNodes(boolean userLocalNodes) {
        this.userLocalNodes = userLocalNodes;
    }
}
