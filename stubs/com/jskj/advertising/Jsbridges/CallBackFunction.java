package com.jskj.advertising.Jsbridges;

/**
 * Stand-in for CallBackFunction of the closed JsBridge port com.jskj.advertising.Jsbridges, which
 * no registry serves (same shape as the WebViewJavascriptBridge callbacks).
 * 把一条回复数据交给桥的另一端。
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
