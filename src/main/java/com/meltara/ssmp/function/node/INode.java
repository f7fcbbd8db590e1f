/*
 * Contract for fetching the speed-test node list, with overloads that add a StrategyData, a
 * NodeConfig or both. Results arrive through OnNodeListener, and after a request getError and
 * getIsUseCache report how it ended.
 */
package com.meltara.ssmp.function.node;

import android.content.Context;

import com.meltara.basis.function.strategy.data.StrategyData;
import com.meltara.ssmp.function.node.data.NodeListData;

/**
 * 获取测速节点
 */
public interface INode {

    /**
     * The other overloads add a StrategyData, a NodeConfig or both.
     */
    void getNode(Context context, OnNodeListener listener);

    void getNode(Context context, StrategyData strategyData, OnNodeListener listener);

    void getNode(Context context, NodeConfig nodeConfig, OnNodeListener listener);

    void getNode(Context context, StrategyData strategyData, NodeConfig nodeConfig, OnNodeListener listener);

    /**
     * 缓存节点列表；已缓存的列表得分更高时保留原列表
     */
    void saveCacheNodeListData(NodeListData nodeListData);

    void stopGetNode();

    void release();

    /**
     * @return 最近一次请求的错误 "错误码,错误信息"
     */
    String getError();

    /**
     * @return 1 最近一次使用了缓存的节点列表，0 没有
     */
    int getIsUseCache();
}
