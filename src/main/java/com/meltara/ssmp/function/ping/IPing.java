/*
 * Declares a ping test against a node's NodePingData, with an overload taking a PingConfig whose
 * zero fields fall back to the node.
 */
package com.meltara.ssmp.function.ping;

import android.content.Context;

import com.meltara.ssmp.function.node.data.NodePingData;

/**
 * Ping 测试
 */
public interface IPing {

    void startPing(Context context, NodePingData nodePingData, OnPingListener listener);

    void startPing(Context context, NodePingData nodePingData, PingConfig pingConfig, OnPingListener listener);

    void stopPing();

    void release();
}
