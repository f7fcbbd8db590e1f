/*
 * Fetches a list of speed-test nodes from a remote service on a background thread and hands it, a
 * cached list, or a failure to an OnNodeListener on the UI thread. Every getNode overload funnels
 * into the four-argument one, which builds a JSON request from the SDK's UserInfo, the optional
 * StrategyData and the current network, posts it synchronously, and parses the reply into a
 * NodeListData. The inherited running flag is the shared state: each stage rechecks it so that
 * stopGetNode or release can abort, and each ending path clears it before posting its callback.
 * When no nodes are obtained, the list last stored by saveCacheNodeListData is delivered instead
 * and getIsUseCache reports 1.
 */
package com.meltara.ssmp.function.node;

import android.content.Context;
import android.text.TextUtils;

import com.meltara.basis.MeltaRa;
import com.meltara.basis.UserInfo;
import com.meltara.basis.base.BaseWorker;
import com.meltara.basis.function.strategy.data.StrategyData;
import com.meltara.basis.http.HttpUtil;
import com.meltara.basis.util.AppUtil;
import com.meltara.basis.util.JsonUtil;
import com.meltara.basis.util.NetUtil;
import com.meltara.basis.util.SpUtil;
import com.meltara.ssmp.function.node.data.NodeData;
import com.meltara.ssmp.function.node.data.NodeDownloadData;
import com.meltara.ssmp.function.node.data.NodeListData;
import com.meltara.ssmp.function.node.data.NodePingData;
import com.meltara.ssmp.function.node.data.NodeTcpData;
import com.meltara.ssmp.function.node.data.NodeTracerouteData;
import com.meltara.ssmp.function.node.data.NodeUploadData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NodeProvider extends BaseWorker implements INode {

    /**
     * Snapshot of the SDK user taken at the start of each getNode run; its fields fill the request
     * body and the User-Agent header.
     */
    private UserInfo userInfo;
    private Context context;
    /**
     * Optional location and operator filter; when null, the province, city, area and opt keys are
     * left out of the request.
     */
    private StrategyData strategyData;
    /**
     * Replaced with a default NodeConfig on the background thread when the caller passes null.
     */
    private NodeConfig config;
    /**
     * Receives every outcome callback on the UI thread; release sets it to null, which silences
     * any callback still queued.
     */
    private OnNodeListener listener;
    private List<Object> objectList = null;

    private String provinceCities[] = { "北京:北京主城", "重庆:重庆主城", "河南:郑州", "浙江:杭州", "天津:天津主城", "山西:太原", "内蒙:呼和浩特", "辽宁:沈阳", "上海:上海主城", "江苏:南京", "福建:福州", "山东:济南", "湖北:武汉", "湖南:长沙", "海南:海口", "贵州:贵阳", "陕西:西安" };

    /**
     * Error state of the most recent run, reset to 0 and null when a run starts and read through
     * getError.
     */
    private int errorCode = 0;
    private String errorMsg = null;
    /**
     * 1 when the last delivered list came from the cache, 0 when it came from the server.
     */
    private int useCache = 0;

    /**
     * Joins code and message with a comma, so a run that fails with no message set reads "0,null".
     */
    @Override
    public String getError() {
        return errorCode + "," + errorMsg;
    }

    @Override
    public int getIsUseCache() {
        return useCache;
    }

    /**
     * The three shorter overloads pass null for whichever of StrategyData and NodeConfig they lack
     * and delegate to the four-argument form.
     */
    @Override
    public void getNode(Context context, OnNodeListener listener) {
        getNode(context, null, null, listener);
    }

    @Override
    public void getNode(Context context, StrategyData strategyData, OnNodeListener listener) {
        getNode(context, strategyData, null, listener);
    }

    @Override
    public void getNode(Context context, NodeConfig nodeConfig, OnNodeListener listener) {
        getNode(context, null, nodeConfig, listener);
    }

    @Override
    public void getNode(Context context, StrategyData strategyData, NodeConfig nodeConfig, OnNodeListener listener) {
        // 假如是正在运行，则直接返回
        if (running) {
            // A second call while a run is in progress is ignored without any callback, so the
            // earlier run's listener and parameters stay in effect.
            return;
        }
        // Thrown on the caller's thread, before running is set, so a missing SDK initialization
        // leaves the provider idle and reusable.
        if (MeltaRa.getUserInfo() == null) {
            throw new NullPointerException("请先初始化SDK！");
        }

        errorCode = 0;
        errorMsg = null;
        useCache = 0;

        // running must be true before the work is posted, because the background task returns at
        // once if it finds the flag cleared.
        running = true;
        startBackgroundThread();

        // Arguments are stored in fields rather than captured, so the background task always reads
        // the values of the latest accepted call.
        this.userInfo = MeltaRa.getUserInfo();
        this.context = context;
        this.strategyData = strategyData;
        this.config = nodeConfig;
        this.listener = listener;

        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // stopGetNode or release may already have cleared the flag between posting and
                // execution; in that case nothing is sent.
                if (!running) {
                    return;
                }
                // onGetNode is queued on the UI thread before the request, so the listener learns
                // the fetch has begun while the network call runs.
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (NodeProvider.this.listener != null)
                            NodeProvider.this.listener.onGetNode();
                    }
                });
                if (config == null) {
                    config = new NodeConfig();
                }

                Map<String, Object> body = new HashMap<>();
                if (NodeProvider.this.strategyData != null) {
                    body.put("province", NodeProvider.this.strategyData.getProvince());
                    body.put("city", NodeProvider.this.strategyData.getCity());
                    body.put("area", NodeProvider.this.strategyData.getArea());
                    body.put("opt", NodeProvider.this.strategyData.getOpt());
                }

                // The token is just the current time in milliseconds, so it differs on every
                // request.
                body.put("token", System.currentTimeMillis() + "");
                body.put("spid", userInfo.getSpid());
                body.put("uid", userInfo.getUid());
                body.put("developerKey", userInfo.getAppKey());
                body.put("uuid", userInfo.getUuid());
                body.put("devType", userInfo.getEquipmentType());
                body.put("version", "1.2.3");
                body.put("mac", NetUtil.getMac());

                // 网络类型: 1 移动网络, 2 WiFi, 3 有线, -1/0 无网络
                int netType = NetUtil.getNetType(NodeProvider.this.context);
                String bssid = null;
                String intranetIp = null;
                // The local network type is remapped for the server: mobile 1 is sent as 3, WiFi 2
                // as 1, wired 3 as 2, and -1 or 0 as 0; any other value sends no netType at all.
                if (netType == 1) {
                    body.put("netType", 3);
                    // For mobile networks the GSM cell ID, turned into a string, is sent in the
                    // bssID slot in place of a router identifier.
                    bssid = String.valueOf(NetUtil.Mobile.getGsmCID(NodeProvider.this.context));
                    intranetIp = NetUtil.Mobile.getIp();
                } else if (netType == 2) {
                    body.put("netType", 1);
                    bssid = NetUtil.Wifi.getBSSID(NodeProvider.this.context);
                    intranetIp = NetUtil.Wifi.getIp(NodeProvider.this.context);
                } else if (netType == 3) {
                    body.put("netType", 2);
                    bssid = NetUtil.Ethernet.getRouterMac(NodeProvider.this.context);
                    intranetIp = NetUtil.Ethernet.getIp();
                } else if (netType == -1 || netType == 0) {
                    body.put("netType", 0);
                }

                // bssID and intranetIp are sent only when the branch for the current network
                // produced them, so offline requests carry neither key.
                if (bssid != null)
                    body.put("bssID", bssid);
                if (intranetIp != null)
                    body.put("intranetIp", intranetIp);

                Map<String, String> header = new HashMap<>();
                header.put("Content-Type", "application/json; charset=UTF-8");
                // The User-Agent combines the device UUID, the current time and the process ID,
                // separated by hyphens.
                header.put("User-Agent", "speedsdk-androidtv:" + userInfo.getUuid() + "-" + System.currentTimeMillis() + "-" + AppUtil.getMyPid());
                // Blocking call with 6000 ms for the two timeout values and 2 for the retry-style
                // argument; it runs on the background thread, so the UI thread is never blocked.
                HttpUtil.HttpResponseData httpResponseData = HttpUtil.postSync("http://speedtest.example:18085/gnsts-sdk-interface/appSDKAction/speedRequest.action", new JSONObject(body).toString(), 6000, 6000, 2, header);
                // The request can take several seconds, so the flag is checked again before any of
                // the reply is used.
                if (!running) {
                    return;
                }

                // Defaults that a failed or rejected reply leaves in place: speed type 2, optTest
                // 0 and the default bandwidth below.
                final NodeListData nodeListData = new NodeListData();
                nodeListData.setSpeedType(2);
                nodeListData.setOptTest(0);
                // 缺省带宽
                nodeListData.setUpBdRate(0.1);
                List<NodeData> nodeList = new ArrayList<>();
                if (httpResponseData != null) {
                    // A response code of 0 means the HTTP layer succeeded; any other code becomes
                    // an error under the 31000 scheme further down.
                    if (httpResponseData.getRespCode() == 0) {
                        try {
                            String data = httpResponseData.getRespData();
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject jsonObject = new JSONObject(data);
                                int status = JsonUtil.jsonToInt(jsonObject, "status");
                                // A status other than 1 sets no error, so the run falls through to
                                // the cache with errorCode still 0.
                                if (status == 1) {
                                    nodeListData.setSpeedType(JsonUtil.jsonToInt(jsonObject, "speedType"));
                                    nodeListData.setSessionId(JsonUtil.jsonToString(jsonObject, "sessionId"));
                                    nodeListData.setOptTest(JsonUtil.jsonToInt(jsonObject, "optTest"));
                                    nodeListData.setOptRate(JsonUtil.jsonToString(jsonObject, "optRate"));
                                    nodeListData.setUpBdRate(JsonUtil.jsonToDouble(jsonObject, "upBdRate"));

                                    if (!running) {
                                        return;
                                    }

                                    JSONArray nodes = JsonUtil.jsonToArra(jsonObject, "speedTestTactics");
                                    if (nodes != null) {
                                        if (nodes.length() > 0) {
                                            // The loop also stops as soon as running is cleared,
                                            // leaving a partial list that the later checks then
                                            // discard.
                                            for (int i = 0, len = nodes.length(); i < len && running; i++) {
                                                JSONObject node = JsonUtil.arrayGetObject(nodes, i);
                                                // Entries that are not JSON objects are skipped
                                                // rather than failing the whole list.
                                                if(node == null) {
                                                    continue;
                                                }

                                                NodeData nodeData = new NodeData();
                                                // Each tactic block is optional; a node with none of
                                                // them is still added as an empty NodeData.
                                                JSONObject nodePing = JsonUtil.jsonToObject(node, "pingTactics");
                                                if (nodePing != null) {
                                                    NodePingData nodePingData = new NodePingData();
                                                    nodePingData.setTimeout(JsonUtil.jsonToInt(nodePing, "timeout"));
                                                    nodePingData.setHost(JsonUtil.jsonToString(nodePing, "host"));
                                                    nodePingData.setTimes(JsonUtil.jsonToInt(nodePing, "times"));
                                                    nodePingData.setPort(JsonUtil.jsonToInt(nodePing, "port"));
                                                    nodeData.setNodePing(nodePingData);

                                                    // The TCP and traceroute probes have no settings of
                                                    // their own and reuse the ping host, port, timeout
                                                    // and repeat count.
                                                    nodeData.setNodeTcp(new NodeTcpData(nodePingData.getHost(), nodePingData.getPort(), nodePingData.getTimeout(), nodePingData.getTimes()));
                                                    nodeData.setNodeTraceroute(new NodeTracerouteData(nodePingData.getHost(), nodePingData.getPort(), nodePingData.getTimeout(), nodePingData.getTimes()));
                                                }

                                                // 下载资源
                                                JSONObject nodeDownload = JsonUtil.jsonToObject(node, "downSpeedTactics");
                                                if (nodeDownload != null) {
                                                    NodeDownloadData nodeDownloadInfo = new NodeDownloadData();
                                                    nodeDownloadInfo.setDownTime(JsonUtil.jsonToInt(nodeDownload, "downTime"));
                                                    nodeDownloadInfo.setFilePath(JsonUtil.jsonToString(nodeDownload, "filePath"));
                                                    nodeDownloadInfo.setIgnoreTime(JsonUtil.jsonToInt(nodeDownload, "ignoreTime"));
                                                    nodeDownloadInfo.setIntervalTime(JsonUtil.jsonToInt(nodeDownload, "intervalTime"));
                                                    nodeDownloadInfo.setNodeIP(JsonUtil.jsonToString(nodeDownload, "nodeIP"));
                                                    nodeDownloadInfo.setOverTime(JsonUtil.jsonToInt(nodeDownload, "overTime"));
                                                    nodeDownloadInfo.setPort(JsonUtil.jsonToInt(nodeDownload, "port"));
                                                    nodeDownloadInfo.setThreadNum(JsonUtil.jsonToInt(nodeDownload, "threadNum"));
                                                    nodeDownloadInfo.setNodeName(JsonUtil.jsonToString(nodeDownload, "nodeName"));
                                                    nodeDownloadInfo.setNodeType(JsonUtil.jsonToInt(nodeDownload, "nodeType"));
                                                    nodeDownloadInfo.setNodeDistance(JsonUtil.jsonToString(nodeDownload, "nodeDistance"));
                                                    nodeDownloadInfo.setTcpPort(JsonUtil.jsonToInt(nodeDownload, "tcpPort"));
                                                    nodeDownloadInfo.setUdpPort(JsonUtil.jsonToInt(nodeDownload, "udpPort"));
                                                    nodeDownloadInfo.setHttpHeader(JsonUtil.jsonToString(nodeDownload, "header"));
                                                    nodeData.setNodeDownload(nodeDownloadInfo);
                                                }
                                                // 上传资源
                                                JSONObject nodeUpload = JsonUtil.jsonToObject(node, "upSpeedTactics");
                                                if (nodeUpload != null) {
                                                    NodeUploadData nodeUploadInfo = new NodeUploadData();
                                                    nodeUploadInfo.setUpTime(JsonUtil.jsonToInt(nodeUpload, "upTime"));
                                                    nodeUploadInfo.setFilePath(JsonUtil.jsonToString(nodeUpload, "filePath"));
                                                    nodeUploadInfo.setIgnoreTime(JsonUtil.jsonToInt(nodeUpload, "ignoreTime"));
                                                    nodeUploadInfo.setIntervalTime(JsonUtil.jsonToInt(nodeUpload, "intervalTime"));
                                                    nodeUploadInfo.setNodeIP(JsonUtil.jsonToString(nodeUpload, "nodeIP"));
                                                    nodeUploadInfo.setOverTime(JsonUtil.jsonToInt(nodeUpload, "overTime"));
                                                    nodeUploadInfo.setPort(JsonUtil.jsonToInt(nodeUpload, "port"));
                                                    nodeUploadInfo.setThreadNum(JsonUtil.jsonToInt(nodeUpload, "threadNum"));
                                                    nodeUploadInfo.setNodeType(JsonUtil.jsonToInt(nodeUpload, "nodeType"));
                                                    nodeUploadInfo.setTcpPort(JsonUtil.jsonToInt(nodeUpload, "tcpPort"));
                                                    nodeUploadInfo.setUpdPort(JsonUtil.jsonToInt(nodeUpload, "udpPort"));
                                                    nodeUploadInfo.setHttpHeader(JsonUtil.jsonToString(nodeUpload, "header"));
                                                    nodeData.setNodeUpload(nodeUploadInfo);
                                                }

                                                nodeList.add(nodeData);
                                            }
                                            // An empty list, for example when every array entry
                                            // was skipped, is treated like a failure and falls
                                            // through to the cache.
                                            if (nodeList.size() > 0) {
                                                nodeListData.setNodeList(nodeList);

                                                if (!running) {
                                                    return;
                                                }

                                                // Clearing running before posting means a
                                                // stopGetNode arriving now returns early, so no
                                                // cancel callback competes with this success.
                                                running = false;
                                                mUiHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The background thread is stopped from the UI
                                                        // thread, after this task has finished its work.
                                                        stopBackgroundThread();

                                                        if (NodeProvider.this.listener != null)
                                                            NodeProvider.this.listener.onGetNodeSuccess(nodeListData);
                                                    }
                                                });
                                                // Set on the background thread after the success
                                                // callback has been queued, not before it.
                                                useCache = 0;
                                                return;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Empty reply body.
                                errorCode = 30102;
                                errorMsg = "response is null";
                            }
                        } catch (Exception e) {
                            // Any exception while reading the JSON or building the nodes lands
                            // here, including one thrown partway through the node list.
                            errorCode = 30103;
                            errorMsg = "parse response fail";
                        }
                    } else {
                        // The HTTP layer's nonzero code is offset by 31000; a code of 404, for
                        // example, gives 31404 with the layer's message.
                        errorCode = 31000 + httpResponseData.getRespCode();
                        errorMsg = httpResponseData.getRespMsg();
                    }
                } else {
                    // No response object at all from the HTTP library.
                    errorCode = 30104;
                    errorMsg = "http lib error";
                }

                if (!running) {
                    return;
                }

                // 未取得节点时使用缓存的节点列表
                NodeListData nodeListDataTmp01 = loadCachedNodes();
                // A cached list is delivered through onGetNodeSuccess just like a fresh one; only
                // getIsUseCache tells them apart.
                if (nodeListDataTmp01 != null) {
                    if (!running) {
                        return;
                    }

                    running = false;
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopBackgroundThread();

                            if (NodeProvider.this.listener != null) {
                                NodeProvider.this.listener.onGetNodeSuccess(nodeListDataTmp01);
                            }
                        }
                    });
                    useCache = 1;
                    return;
                }
                // Reached only when there are no fresh nodes and no cache; it reports whatever
                // code and message the earlier branches left.
                reportFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * Reads the list stored under a fixed preferences key and casts it, so a stored value of
     * another type would throw ClassCastException.
     */
    private NodeListData loadCachedNodes() {
        return (NodeListData) SpUtil.get("com.meltara.scsp.nodes");
    }

    /**
     * The existing cache is replaced only when the new list scores at least as high: with a cached
     * score of 80, a list scoring 75 is dropped, while one scoring 80 or more overwrites it.
     */
    @Override
    public void saveCacheNodeListData(NodeListData nodeListData) {
        if (nodeListData == null) {
            return;
        }
        NodeListData nodeListDataTmpInSp = loadCachedNodes();
        if (nodeListDataTmpInSp != null && nodeListDataTmpInSp.getScore() > nodeListData.getScore()) {
            return;
        }
        SpUtil.save("com.meltara.scsp.nodes", nodeListData);
    }

    /**
     * Clears running so the background task stops at its next check, then finishes the
     * cancellation on the UI thread.
     */
    @Override
    public void stopGetNode() {
        // 假如是未运行，则直接返回
        if (!running) {
            return;
        }
        running = false;
        // The listener is captured at cancel time; the cancel callback fires only if that same
        // listener is still current when the posted task runs, so a release or a new getNode in
        // between suppresses it.
        final OnNodeListener cancelled = listener;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                stopBackgroundThread();

                if (cancelled != null && cancelled == listener)
                    cancelled.onGetNodeCancel();
            }
        });
    }

    /**
     * Clears the flag and the listener before stopping the background thread, so any outcome
     * callback already queued finds a null listener and does nothing.
     */
    @Override
    public void release() {
        running = false;
        listener = null;
        stopBackgroundThread();
    }

    /**
     * The parameters shadow the fields but hold the same values; reports nothing if the run was
     * already stopped, so a cancelled run never also reports failure.
     */
    private void reportFailure(final int errorCode, final String errorMsg) {
        if (!running) {
            return;
        }
        running = false;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                stopBackgroundThread();

                if (listener != null)
                    listener.onGetNodeFail(errorCode, errorMsg);
            }
        });
    }

}
