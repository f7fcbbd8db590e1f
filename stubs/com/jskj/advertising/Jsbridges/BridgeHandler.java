package com.jskj.advertising.Jsbridges;

/**
 * Stand-in for BridgeHandler of the closed JsBridge port com.jskj.advertising.Jsbridges, which no
 * registry serves (same shape as the WebViewJavascriptBridge handlers).
 * 处理页面通过桥调用的一个Java方法：data为页面传来的数据，结果通过function回传给页面。
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
