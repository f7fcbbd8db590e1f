/*
 * Node-fetch callbacks: onGetNode at the start, then a cancel, success or fail.
 */
package com.meltara.ssmp.function.node;

import com.meltara.ssmp.function.node.data.NodeListData;

/**
 * 节点回调，均在主线程
 */
public interface OnNodeListener {

    void onGetNode();

    void onGetNodeCancel();

    void onGetNodeSuccess(NodeListData listData);

    void onGetNodeFail(int errCode, String msg);
}
