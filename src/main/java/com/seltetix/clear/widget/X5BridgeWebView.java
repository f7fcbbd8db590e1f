/*
 * Runs a string message bridge between Java and the loaded page. Page messages enter through
 * NativeBridge, are posted to the main thread and are dispatched by name to handlers; replies
 * travel back as _handleResponse scripts. Java calls become _handleCall scripts, held in
 * startupScripts until the current page has the bridge. The page's answers are matched back by
 * callback id in responseCallbacks.
 */
package com.seltetix.clear.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.jskj.advertising.Jsbridges.BridgeHandler;
import com.jskj.advertising.Jsbridges.CallBackFunction;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带JS桥的X5 WebView。页面加载完后注入 window.WebViewJavascriptBridge：
 * <ul>
 * <li>页面 callHandler(name, data, callback) 调到 registerHandler 注册的 Java 处理方法，
 * 处理方法通过 CallBackFunction 把结果交回页面的 callback；</li>
 * <li>Java callHandler(name, data, callback) 调到页面 registerHandler(name, function(data, responseCallback))
 * 注册的方法，页面的回复交给 Java 的 callback。</li>
 * </ul>
 * 数据都是字符串；页面传对象时先转成JSON字符串。页面准备好后会收到 WebViewJavascriptBridgeReady 事件。
 * 桥自己设置了WebViewClient，外面不要再设置。
 */
public class X5BridgeWebView extends WebView {
    /**
     * addJavascriptInterface 用的名字，页面里的桥脚本通过它回调 Java
     */
    private static final String NATIVE_NAME = "X5BridgeNative";

    /**
     * The guard in the first statement makes a second injection into the same page a no-op. Page
     * callbacks are kept under 'js_' ids and deleted after their first reply. _handleCall answers
     * an empty string when no page handler has that name, and sends nothing when the call carried
     * no id.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},handlers={},uid=1;"
            + "function str(d){return d===undefined||d===null?'':(typeof d==='string'?d:JSON.stringify(d));}"
            + "function callHandler(name,data,cb){if(typeof data==='function'){cb=data;data=null;}"
            + "var id='';if(cb){id='js_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;}"
            + "window." + NATIVE_NAME + ".send(name,str(data),id);}"
            + "function registerHandler(name,fn){handlers[name]=fn;}"
            + "function _handleResponse(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}"
            + "function _handleCall(name,data,id){var h=handlers[name];"
            + "var respond=function(r){if(id){window." + NATIVE_NAME + ".response(id,str(r));}};"
            + "if(h){h(data,respond);}else{respond('');}}"
            + "window.WebViewJavascriptBridge={init:function(){},callHandler:callHandler,registerHandler:registerHandler,"
            + "_handleResponse:_handleResponse,_handleCall:_handleCall};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);"
            + "})();";

    /**
     * Handlers are keyed by name. responseCallbacks holds Java callbacks under their 'java_' ids
     * until the page replies.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * 页面的桥还没注入时 Java 发出的调用，注入后按顺序执行
     */
    private List<String> startupScripts = new ArrayList<>();
    /**
     * Bound to the main looper. Every page message and every reply script for the page is posted
     * through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A counter joined with the current time to make each Java callback id distinct.
     */
    private long uniqueId = 0;

    public X5BridgeWebView(Context context) {
        super(context);
        init();
    }

    public X5BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public X5BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
        }
        // Registered once at construction, before any page loads, so every page's bridge script
        // can reach send and response.
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page has no bridge until it finishes loading.
                if (startupScripts == null) {
                    // A non-null list means the bridge is not ready, so calls made while this page
                    // loads are queued instead of run against a page without the bridge.
                    startupScripts = new ArrayList<>();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bridge script is injected on every finished load, and the queued calls run
                // after it in the order callHandler received them. Setting the list to null
                // switches callHandler to running scripts at once.
                evaluateJavascript(BRIDGE_JS, null);
                List<String> pending = startupScripts;
                startupScripts = null;
                if (pending != null) {
                    for (String script : pending) {
                        evaluateJavascript(script, null);
                    }
                }
            }
        });
    }

    /**
     * 注册一个页面可以调用的 Java 处理方法，同名的后注册的生效。处理方法在主线程执行。
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * 调用页面注册的方法，页面的回复在主线程交给 callback（可以为 null）。
     */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        String callbackId = "";
        if (callback != null) {
            // For example, the first call with a callback gets "java_1_" followed by the time in
            // milliseconds.
            callbackId = "java_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, callback);
        }
        // Each argument is quoted into a JS string literal, so quotes or line breaks in the data
        // cannot end the script early.
        String script = "WebViewJavascriptBridge._handleCall(" + quote(handlerName) + "," + quote(data) + "," + quote(callbackId) + ");";
        if (startupScripts != null) {
            startupScripts.add(script);
        } else {
            evaluateJavascript(script, null);
        }
    }

    /**
     * 页面发来的一次调用：交给对应的处理方法，处理方法的回复送回页面的 callback。
     */
    void handleFromJs(String handlerName, String data, String callbackId) {
        // Calls for unknown names are dropped, so the page's callback for them is never invoked.
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String response) {
                // An empty id means the page passed no callback, so the reply is discarded.
                if (callbackId == null || callbackId.isEmpty()) {
                    return;
                }
                String script = "WebViewJavascriptBridge._handleResponse(" + quote(callbackId) + "," + quote(response) + ");";
                // The handler may answer from any thread (an ad callback, an OkHttp thread).
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, where calls into the WebView belong.
                        evaluateJavascript(script, null);
                    }
                });
            }
        });
    }

    /**
     * 页面对 Java callHandler 的回复
     */
    void responseFromJs(String callbackId, String data) {
        // Removing the entry means each callback runs at most once; unknown or repeated ids do
        // nothing.
        CallBackFunction callback = responseCallbacks.remove(callbackId);
        if (callback != null) {
            callback.onCallBack(data);
        }
    }

    /**
     * Java 字符串转成 JS 字符串字面量，null 为空串
     */
    private static String quote(String s) {
        // JSON string syntax is valid JS except for U+2028 and U+2029, which end a JS line.
        return JSONObject.quote(s == null ? "" : s).replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * 页面脚本调用的对象。这些方法在 WebView 的 JS 线程上被调用，转到主线程再处理。
     */
    public class NativeBridge {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            // Posting moves the work off the JS thread, so handleFromJs and the registered
            // handlers run on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleFromJs(handlerName, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            // Posted for the same reason, so the Java callback runs on the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    responseFromJs(callbackId, data);
                }
            });
        }
    }
}
