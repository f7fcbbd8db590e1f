/*
 * Runs one network speed test as a chain of asynchronous steps, where each provider's callback
 * starts the next step. The strategy result picks the path: a node list for type 1 or a P2P
 * strategy for type 2, while terminal, signal and wifi collection run alongside. Both paths then
 * go through an optional speedup query, a ping with one retry, and either download then upload
 * (type 1) or a P2P run (type 2). Work is posted to the inherited background handler and listener
 * calls to the UI handler, and every step re-checks the shared running flag. A run ends in finish,
 * fail, failuer or stopSpeedTest, and each of these clears that flag and stops the providers.
 */
package com.meltara.scsp.speedtest;

import android.content.Context;
import android.text.TextUtils;

import com.meltara.basis.MeltaRa;
import com.meltara.basis.base.BaseComponent;
import com.meltara.basis.function.operator.data.OperatorData;
import com.meltara.basis.function.strategy.IStrategy;
import com.meltara.basis.function.strategy.OnStrategyListener;
import com.meltara.basis.function.strategy.StrategyFetcher;
import com.meltara.basis.function.strategy.data.StrategyData;
import com.meltara.basis.kafka.KafkaReporter;
import com.meltara.basis.util.IpUtil;
import com.meltara.basis.util.JsonUtil;
import com.meltara.basis.util.LogUtil;
import com.meltara.basis.util.LtUtil;
import com.meltara.basis.util.NetUtil;
import com.meltara.scsp.speedtest.data.PrepareData;
import com.meltara.scsp.speedtest.data.SpeedData;
import com.meltara.sqmp.function.signal.ISignal;
import com.meltara.sqmp.function.signal.OnSignalListener;
import com.meltara.sqmp.function.signal.SignalCollector;
import com.meltara.sqmp.function.signal.data.SignalData;
import com.meltara.sqmp.function.terminal.ITerminal;
import com.meltara.sqmp.function.terminal.OnTerminalListener;
import com.meltara.sqmp.function.terminal.TerminalProvider;
import com.meltara.sqmp.function.terminal.data.TerminalData;
import com.meltara.sqmp.function.wifi.IWifi;
import com.meltara.sqmp.function.wifi.OnWifiListener;
import com.meltara.sqmp.function.wifi.WifiProvider;
import com.meltara.sqmp.function.wifi.data.WifiData;
import com.meltara.ssmp.SSMPConfig;
import com.meltara.ssmp.function.download.DownloadConfig;
import com.meltara.ssmp.function.download.DownloadProvider;
import com.meltara.ssmp.function.download.IDownload;
import com.meltara.ssmp.function.download.OnDownloadListener;
import com.meltara.ssmp.function.download.data.DownloadData;
import com.meltara.ssmp.function.node.INode;
import com.meltara.ssmp.function.node.NodeConfig;
import com.meltara.ssmp.function.node.NodeProvider;
import com.meltara.ssmp.function.node.OnNodeListener;
import com.meltara.ssmp.function.node.data.NodeData;
import com.meltara.ssmp.function.node.data.NodeDownloadData;
import com.meltara.ssmp.function.node.data.NodeListData;
import com.meltara.ssmp.function.node.data.NodePingData;
import com.meltara.ssmp.function.node.data.NodeUploadData;
import com.meltara.ssmp.function.p2p.IP2P;
import com.meltara.ssmp.function.p2p.OnP2PListener;
import com.meltara.ssmp.function.p2p.P2PConfig;
import com.meltara.ssmp.function.p2p.P2PProvider;
import com.meltara.ssmp.function.p2p.data.P2PData;
import com.meltara.ssmp.function.p2pstrategy.IP2PStrategy;
import com.meltara.ssmp.function.p2pstrategy.OnP2PStrategyListener;
import com.meltara.ssmp.function.p2pstrategy.P2PStrategyImpl;
import com.meltara.ssmp.function.p2pstrategy.data.P2PStrategyData;
import com.meltara.ssmp.function.ping.IPing;
import com.meltara.ssmp.function.ping.OnPingListener;
import com.meltara.ssmp.function.ping.PingConfig;
import com.meltara.ssmp.function.ping.PingImpl;
import com.meltara.ssmp.function.ping.data.PingData;
import com.meltara.ssmp.function.upload.IUpload;
import com.meltara.ssmp.function.upload.OnUploadListener;
import com.meltara.ssmp.function.upload.UploadConfig;
import com.meltara.ssmp.function.upload.UploadProvider;
import com.meltara.ssmp.function.upload.data.UploadData;
import com.meltara.ssop.function.query.IQuery;
import com.meltara.ssop.function.query.OnQueryListener;
import com.meltara.ssop.function.query.SpeedupQueryTask;
import com.meltara.ssop.function.speedup.data.SpeedupData;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for every step, so each provider calls back into this one object. Per-run
 * results go into fields that finish and fail read at the end of the run.
 */
public class SpeedTest extends BaseComponent implements OnStrategyListener, ISpeedTest, OnSignalListener,
        OnTerminalListener, OnWifiListener, OnDownloadListener, OnNodeListener,
        OnP2PListener, OnP2PStrategyListener, OnPingListener, OnUploadListener, OnQueryListener {

    /**
     * Select which branch of optData runs: TYPE_DOWNLOAD compares against m_down, TYPE_UPLOAD
     * against m_down scaled by upBdRate.
     */
    private static final int TYPE_DOWNLOAD = 0;
    private static final int TYPE_UPLOAD = 1;

    /**
     * Each provider below is created on first use and kept for later runs. stop() halts the ones
     * that exist and release() releases them; a provider still null is skipped by both.
     */
    private IStrategy mStrategy;
    private ITerminal mTerminal;
    private ISignal mSignal;
    private IWifi mWifi;
    private IDownload mDownload;
    private INode mNode;
    private IP2P mP2P;
    private IP2PStrategy mP2PStrategy;
    private IPing mPing;
    private IUpload mUpload;
    private IQuery mQuery;

    /**
     * Set by the caller on each start and passed to every provider and to KafkaReporter.
     */
    private Context mContext;

    /**
     * Replaced on each start and set to null by release(). Each UI-posted callback re-reads it, so
     * a released component delivers nothing.
     */
    private OnSpeedTestListener mListener;

    /**
     * Supplies the province code and operator letter for the P2P config, and the test server name
     * that finish reports.
     */
    private OperatorData mOperator;

    /**
     * Null when the caller uses the three-argument overload. Either getP2PStrategyResult or
     * onGetNodeSuccess then builds one from server data, so it is non-null by the time query and
     * ping run.
     */
    private SSMPConfig mConfig;

    /**
     * Per-run results. The background task posted by startSpeedTest resets them, and finish or
     * fail packs them into the report.
     */
    private StrategyData strategyData;
    private TerminalData terminalData;
    private SignalData signalData;
    private WifiData wifiData;
    private P2PStrategyData p2pStrategyData;
    private NodeListData nodeListData;
    /**
     * Filled by onGetNodeSuccess in node-list order. The first entry decides the back time, the
     * sample count and the download time that finish reports.
     */
    private List<NodeDownloadData> nodeDownloadList;
    /**
     * The ping target. It comes from the P2P strategy, or from the first node whose ping host is
     * non-empty. A ping retry overwrites its host in place.
     */
    private NodePingData nodePing;
    private List<NodeUploadData> nodeUploadList;
    /**
     * Expected sample counts, computed before ping and handed to onSpeedTestPrepareSuccess.
     */
    private PrepareData prepareData;
    private PingData pingData;
    private SpeedupData speedupData;

    // 上报数据
    private DownloadData downloadData;
    /**
     * Raw upload result from the provider. Upload and P2P paths that never succeed leave it null.
     */
    private UploadData uploadData;

    /**
     * Created only when optTest > 0 and the speedup status is "speed-on". While it exists, each
     * progress sample is passed through optData and stored here, and its statistics replace the
     * raw ones in listener calls and in finish.
     */
    private DownloadData optDownloadData;
    private UploadData optUploadData;

    /**
     * 1 runs the node download/upload path and 2 runs the P2P path. It resets to 1 each run and
     * becomes 2 only when the strategy's speed type is 2.
     */
    private int testType = 1;
    /**
     * Taken from the node list. A value above 0 enables the speedup query on the node path and the
     * optData adjustment of samples.
     */
    private int optTest = 0;
    /**
     * Multiplies m_down to give the upload width that optData compares against. It is 0.1 unless
     * the node list supplies another value.
     */
    private double upBdRate = 0.1;
    /**
     * Expected as two comma-separated numbers that optData parses into downRate and maxRate.
     */
    private String optRate;

    /**
     * Taken from the node list and sent in both the success and the failure report. The P2P path
     * leaves it null.
     */
    private String sessionId;

    /**
     * Set after the first failed ping so that exactly one retry happens. It also stops a second
     * onSpeedTestPingStart from reaching the listener.
     */
    private boolean rePing = false;
    /**
     * The host written into nodePing for the single retry after a failed ping.
     */
    private String rePingUrl = "www.baidu.com";
    
    /**
     * Per-thread run info appended by download and upload callbacks, on success and on failure. It
     * is cleared at each start and reported as it stands when the run ends.
     */
    private List<Object[]>  threadRunInfoList =  new ArrayList<>();

    @Override
    public void startSpeedTest(Context context, OperatorData data, OnSpeedTestListener listener) {
        // Passes a null config, so later steps build an SSMPConfig from the strategy or node data.
        startSpeedTest(context, null, data, listener);
    }

    @Override
    public void startSpeedTest(final Context context, final SSMPConfig config, final OperatorData data, final OnSpeedTestListener listener) {
        // Only one run at a time. The new caller is told, and the run in progress goes on.
        if (running) {
            if (null != listener) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSpeedTestFail(100000, "测速正在运行中,请稍后重试");
                    }
                });
            }
            return;
        }
        // Without user info the run never starts: running stays false and the listener gets code
        // 100001 through the UI handler.
        if (null == MeltaRa.getUserInfo()) {
            failuer(100001, "测速异常，请稍后重试");
            if (null != listener) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSpeedTestFail(100001, "测速异常，请稍后重试");
                    }
                });
            }
            return;
        }
        // Run info from the previous run is dropped before the new run is marked running.
        threadRunInfoList.clear();
        // Set before any work is posted. Every later step checks it first, so stop or fail cuts
        // the chain at the next step.
        running = true;
        startBackgroundThread();
        // These fields are assigned on the caller's thread before the posted task reads them.
        mContext = context;
        mOperator = data;
        mConfig = config;
        mListener = listener;
        // Only sessionId is cleared here. The other per-run results are reset inside the
        // background task.
        sessionId = null;

        // The task first notifies the start, then resets all per-run state, then fetches the
        // strategy. The second running check catches a stop that happens during the reset.
        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!running) {
                        return;
                    }
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mListener) {
                                mListener.onSpeedTestStart();
                            }
                        }
                    });
                    speedupData = null;
                    strategyData = null;
                    p2pStrategyData = null;
                    nodePing = null;
                    // Fresh lists are required because onGetNodeSuccess only appends. Reusing the
                    // old lists would mix nodes from two runs.
                    nodeDownloadList = new ArrayList<>();
                    nodeUploadList = new ArrayList<>();
                    prepareData = new PrepareData();
                    testType = 1;
                    optTest = 0;
                    upBdRate = 0.1;
                    optRate = null;
                    terminalData = null;
                    signalData = null;
                    wifiData = null;
                    pingData = null;
                    downloadData = null;
                    uploadData = null;
                    optDownloadData = null;
                    optUploadData = null;
                    rePing = false;
                    if (!running) {
                        return;
                    }
                    // Strategy callbacks come back to this object, on a thread the fetcher
                    // chooses.
                    if (null == mStrategy) {
                        mStrategy = new StrategyFetcher();
                    }
                    mStrategy.getStrategy(mContext, SpeedTest.this);
                }
            });
        }
    }

    /**
     * Starts the preparation phase as seen by the listener.
     */
    @Override
    public void onGetStrategy() {
        LogUtil.i(TAG, "获取策略开始");
        if (!running) {
            return;
        }
        if (null != mListener) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mListener) {
                        mListener.onSpeedTestPrepareStart();
                    }
                }
            });
        }
    }

    @Override
    public void onGetStrategyCancel() {

    }

    /**
     * Success and failure both go through getStrategyResult. On failure a null strategy is passed,
     * so testType stays 1 and the node provider receives a null strategy.
     */
    @Override
    public void onGetStrategySuccess(final StrategyData strategyData) {
        LogUtil.i(TAG, "获取策略成功：" + strategyData);
        getStrategyResult(strategyData);
    }

    @Override
    public void onGetStrategyFail(int code, String msg) {
        LogUtil.i(TAG, "获取策略失败");
        getStrategyResult(null);
    }

    /**
     * Stores the strategy, requests nodes or the P2P strategy, then starts terminal collection in
     * the same task. The path step and the terminal, signal and wifi chain therefore run at the
     * same time. For example, speed type 2 leads to getP2PStrategy, while any other type, or no
     * strategy, leads to getNode.
     */
    private void getStrategyResult(final StrategyData strategyData) {
        if (!running) {
            return;
        }
        this.strategyData = strategyData;
        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!running) {
                        return;
                    }
                    if (null != SpeedTest.this.strategyData && SpeedTest.this.strategyData.getSpeedType() == 2) {
                        testType = 2;
                    }
                    switch (testType) {
                        case 1:
                            if (null == mNode) {
                                mNode = new NodeProvider();
                            }
                            NodeConfig nodeConfig = new NodeConfig();
                            // With no caller config, locally known nodes are allowed.
                            if (null != mConfig) {
                                nodeConfig.setUserLocalNodes(mConfig.isUserLocalNodes());
                            } else {
                                nodeConfig.setUserLocalNodes(true);
                            }
                            mNode.getNode(mContext, SpeedTest.this.strategyData, nodeConfig, SpeedTest.this);
                            break;
                        case 2:
                            if (null == mP2PStrategy) {
                                mP2PStrategy = new P2PStrategyImpl();
                            }
                            mP2PStrategy.getP2PStrategy(mContext, SpeedTest.this.strategyData, SpeedTest.this);
                            break;
                    }
                    // Terminal data is requested on both paths and starts the terminal, signal and
                    // wifi chain.
                    if (null == mTerminal) {
                        mTerminal = new TerminalProvider();
                    }
                    mTerminal.getTerminal(mContext, SpeedTest.this.strategyData, SpeedTest.this);
                }
            });
        }
    }

    @Override
    public void onGetTerminal() {
        LogUtil.i(TAG, "获取手机数据开始");
    }

    @Override
    public void onGetTerminalCancel() {

    }

    @Override
    public void onGetTerminalSuccess(TerminalData data) {
        LogUtil.i(TAG, "获取手机数据成功：" + data);
        getTerminalResult(data);
    }

    @Override
    public void onGetTerminalFail(int errCode, String msg) {
        LogUtil.i(TAG, "获取手机数据失败");
        getTerminalResult(null);
    }

    /**
     * Success and failure both continue the chain. A null result is replaced in finish or fail by
     * MeltaRa.getTerminalData().
     */
    private void getTerminalResult(final TerminalData terminalData) {
        if (!running) {
            return;
        }
        // Stored before the next step is posted, so fail or finish can report it even if later
        // steps never return.
        this.terminalData = terminalData;
        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!running) {
                        return;
                    }
                    // 获取信号
                    if (null == mSignal) {
                        mSignal = new SignalCollector();
                    }
                    // Signal collection is the next link. Its callbacks arrive through
                    // getSignalResult.
                    mSignal.getSignal(mContext, SpeedTest.this);
                }
            });
        }
    }

    @Override
    public void onGetSignal() {
        LogUtil.i(TAG, "获取手机信号开始");
    }

    @Override
    public void onGetSignalCancel() {

    }

    @Override
    public void onGetSignalSuccess(SignalData data) {
        LogUtil.i(TAG, "获取手机信号成功：" + data);
        getSignalResult(data);
    }

    @Override
    public void onGetSignalFail(int errCode, String msg) {
        LogUtil.i(TAG, "获取手机信号失败");
        getSignalResult(null);
    }

    /**
     * A null signal still moves on to wifi collection. It is filled from MeltaRa.getSignalData()
     * in finish or fail if still null.
     */
    private void getSignalResult(final SignalData signalData) {
        if (!running) {
            return;
        }
        // Stored immediately. The post below then starts wifi collection.
        this.signalData = signalData;
        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!running) {
                        return;
                    }
                    if (null == mWifi) {
                        mWifi = new WifiProvider();
                    }
                    // Wifi is the last link of the device chain.
                    mWifi.getWifi(mContext, SpeedTest.this);
                }
            });
        }
    }

    @Override
    public void onGetWifi() {
        LogUtil.i(TAG, "获取Wifi数据开始");
    }

    @Override
    public void onGetWifiCancel() {

    }

    @Override
    public void onGetWifiSuccess(WifiData data) {
        LogUtil.i(TAG, "获取Wifi数据成功：" + data);
        getWifiResult(data);
    }

    @Override
    public void onGetWifiFail(int errCode, String msg) {
        LogUtil.i(TAG, "获取Wifi数据失败");
        getWifiResult(null);
    }

    /**
     * Ends the device chain without starting anything, and no step waits for it. A result that
     * arrives after the run has ended is dropped by the running check, and finish or fail fall
     * back to MeltaRa.getWifiData() when the field is still null.
     */
    private void getWifiResult(final WifiData wifiData) {
        if (!running) {
            return;
        }
        this.wifiData = wifiData;
    }

    @Override
    public void onGetP2PStrategy() {
        LogUtil.i(TAG, "获取P2P策略开始");
    }

    @Override
    public void onGetP2PStrategyCancel() {

    }

    @Override
    public void onGetP2PStrategySuccess(P2PStrategyData data) {
        LogUtil.i(TAG, "获取P2P策略成功：" + data);
        // Success and failure both continue. A null strategy leaves nodePing unset and makes the
        // sample count fall back to 15 seconds of test time.
        getP2PStrategyResult(data);
    }

    @Override
    public void onGetP2PStrategyFail(int errCode, String msg) {
        LogUtil.i(TAG, "获取P2P策略失败");
        getP2PStrategyResult(null);
    }

    /**
     * Used only on the P2P path. It builds the ping target, fills mConfig when the caller gave
     * none, sets both sample counts, and always goes on to query(), with no optTest check.
     */
    private void getP2PStrategyResult(final P2PStrategyData data) {
        if (!running) {
            return;
        }
        this.p2pStrategyData = data;
        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!running) {
                        return;
                    }
                    if (null != p2pStrategyData) {
                        String pingUrl = p2pStrategyData.getPingUrl();
                        int pingTimeOut = p2pStrategyData.getPingTimeOut();
                        int pingNum = p2pStrategyData.getPingNum();
                        nodePing = new NodePingData(pingUrl, pingTimeOut, pingNum);
                    }
                    // The strategy's ignore time becomes both the download and upload back time.
                    // Without a strategy, a default SSMPConfig is used.
                    if (null == mConfig) {
                        mConfig = new SSMPConfig();
                        if (null != p2pStrategyData) {
                            mConfig.setDownloadDataBackTime(p2pStrategyData.getIgnoreTime());
                            mConfig.setUploadDataBackTime(p2pStrategyData.getIgnoreTime());
                        }
                    }
                    int downloadNumber = 0;
                    if (null != p2pStrategyData) {
                        // Worked example: a test time of 10 with a back time of 3 gives ceil(10 /
                        // 3.0) = ceil(3.33) = 4 samples. Upload uses the same count on this path.
                        downloadNumber = (int) Math.ceil(p2pStrategyData.getTestspeedTime() / ((float) mConfig.getDownloadDataBackTime()));
                    } else {
                        downloadNumber = (int) Math.ceil(15.0f / ((float) mConfig.getDownloadDataBackTime()));
                    }
                    prepareData.setDownloadNumbers(downloadNumber);
                    prepareData.setUploadNumbers(downloadNumber);
                    query();
                }
            });
        }
    }

    @Override
    public void onGetNode() {
        LogUtil.i(TAG, "获取测速节点开始");
    }

    @Override
    public void onGetNodeCancel() {

    }

    /**
     * nodeListData is stored before the running check, so a late result is kept even when the run
     * has already ended.
     */
    @Override
    public void onGetNodeSuccess(final NodeListData listData) {
        LogUtil.i(TAG, "获取测速节点成功：" + listData);
        nodeListData = listData;
        if (!running) {
            return;
        }
        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!running) {
                        return;
                    }
                    int downloadNumber = 0;
                    int uploadNumber = 0;
                    // A null or empty node list ends the run with code 30102.
                    if (null != listData && null != listData.getNodeList() && !listData.getNodeList().isEmpty()) {
                        // The run settings come from the list as a whole and are read once, before
                        // the nodes are walked.
                        upBdRate = listData.getUpBdRate();
                        optRate = listData.getOptRate();
                        optTest = listData.getOptTest();
                        sessionId = listData.getSessionId();
                        for (NodeData nodeData : listData.getNodeList()) {
                            if (!running) {
                                break;
                            }
                            // The first node with a non-empty ping host wins, unless the P2P
                            // strategy already set one. Hosts of later nodes are ignored.
                            if (null == nodePing) {
                                final NodePingData nodePingData = nodeData.getNodePing();
                                if (null != nodePingData && null != nodePingData.getHost() && !nodePingData.getHost().isEmpty()) {
                                    nodePing = nodePingData;
                                }
                            }
                            // Nodes without download or upload data are skipped, so the two lists
                            // can differ in length and order from the node list.
                            if (null != nodeDownloadList) {
                                final NodeDownloadData nodeDownloadData = nodeData.getNodeDownload();
                                if (null != nodeDownloadData) {
                                    nodeDownloadList.add(nodeDownloadData);
                                }
                            }
                            if (null != nodeUploadList) {
                                final NodeUploadData nodeUploadData = nodeData.getNodeUpload();
                                if (null != nodeUploadData) {
                                    nodeUploadList.add(nodeUploadData);
                                }
                            }
                        }
                        // Only when the caller gave no config: the first download node's interval
                        // and the first upload node's interval become the back times.
                        if (null == mConfig) {
                            mConfig = new SSMPConfig();
                            if (null != nodeDownloadList && nodeDownloadList.size() > 0) {
                                NodeDownloadData nodeDownloadData = nodeDownloadList.get(0);
                                mConfig.setDownloadDataBackTime(nodeDownloadData.getIntervalTime());
                            }
                            if (null != nodeUploadList && nodeUploadList.size() > 0) {
                                NodeUploadData nodeUploadData = nodeUploadList.get(0);
                                mConfig.setUploadDataBackTime(nodeUploadData.getIntervalTime());
                            }
                        }
                        // 计算数量
                        if (null != nodeDownloadList && nodeDownloadList.size() > 0) {
                            NodeDownloadData nodeDownloadData = nodeDownloadList.get(0);
                            // Worked example: downTime 15000 with a back time of 1000 gives
                            // ceil(15.0) = 15 samples. A back time of 0 makes the float division
                            // infinite, and the int cast then yields Integer.MAX_VALUE.
                            downloadNumber = (int) Math.ceil(nodeDownloadData.getDownTime() / ((float) mConfig.getDownloadDataBackTime()));
                        }
                        if (null != nodeUploadList && nodeUploadList.size() > 0) {
                            NodeUploadData nodeUploadData = nodeUploadList.get(0);
                            uploadNumber = (int) Math.ceil(nodeUploadData.getUpTime() / ((float) mConfig.getUploadDataBackTime()));
                        }
                        prepareData.setDownloadNumbers(downloadNumber);
                        prepareData.setUploadNumbers(uploadNumber);
                        // With optTest at 0 the speedup query is skipped. speedupData stays null,
                        // so optDownloadData and optUploadData are never created and samples pass
                        // through unchanged.
                        if (optTest > 0) {
                            query();
                        } else {
                            queryResult(null);
                        }
                    } else {
                        fail(30102, "测速节点为空");
                    }
                }
            });
        }
    }

    /**
     * A node failure ends the run through fail, with the provider's own code and message.
     */
    @Override
    public void onGetNodeFail(int errCode, String msg) {
        LogUtil.i(TAG, "获取测速节点失败");
        fail(errCode, msg);
    }

    /**
     * Reached from both paths. Success and failure both end in queryResult, so the query never
     * stops the run.
     */
    private void query() {
        if (!running) {
            return;
        }
        if (null == mQuery) {
            mQuery = new SpeedupQueryTask();
        }
        mQuery.startQuery(mContext, this);
    }

    @Override
    public void onQueryStart() {
        LogUtil.i(TAG, "获取提速数据开始");
    }

    @Override
    public void onQuerySuccess(SpeedupData data) {
        LogUtil.i(TAG, "获取提速数据成功：" + data);
        queryResult(data);
    }

    @Override
    public void onQueryFail(int errCode, String msg) {
        LogUtil.i(TAG, "获取提速数据失败");
        queryResult(null);
    }

    /**
     * Closes preparation by posting prepareData, then starts the ping. Its settings come from
     * mConfig, which both earlier paths have filled by this point.
     */
    private void queryResult(final SpeedupData speedupData) {
        if (!running) {
            return;
        }
        this.speedupData = speedupData;
        if (null != mListener) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mListener) {
                        mListener.onSpeedTestPrepareSuccess(prepareData);
                    }
                }
            });
        }
        if (!running) {
            return;
        }
        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!running) {
                        return;
                    }
                    PingConfig pingConfig = new PingConfig();
                    pingConfig.setPingCount(mConfig.getPingCount());
                    pingConfig.setPingTimeOut(mConfig.getPingTimeOut());
                    if (null == mPing) {
                        mPing = new PingImpl();
                    }
                    LogUtil.i(TAG, "开始Ping：" + nodePing + "  " + pingConfig);
                    // nodePing may still be null here, for instance on the P2P path without a
                    // strategy. It is passed on as it is.
                    mPing.startPing(mContext, nodePing, pingConfig, SpeedTest.this);
                }
            });
        }
    }

    /**
     * Suppressed during the retry, so the listener sees one ping start for the two attempts.
     */
    @Override
    public void onPingStart() {
        LogUtil.i(TAG, "Ping开始");
        if (!running || rePing) {
            return;
        }
        if (null != mListener) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mListener) {
                        mListener.onSpeedTestPingStart();
                    }
                }
            });
        }
    }

    @Override
    public void onPingCancel() {

    }

    @Override
    public void onPingSuccess(PingData data) {
        // Success and failure both go through pingResult. A failure passes null, which triggers
        // the single retry.
        LogUtil.i(TAG, "Ping成功");
        pingResult(data);
    }

    @Override
    public void onPingFail(int errCode, String msg) {
        LogUtil.i(TAG, "Ping失败");
        pingResult(null);
    }

    /**
     * Worked example: the first ping fails, so rePing is set and a retry is posted. If the retry
     * also fails, or nodePing is null, the second pass takes the else branch and the test
     * continues with pingData null. A failed ping therefore never ends the run.
     */
    private void pingResult(final PingData pingData) {
        LogUtil.i(TAG, "Ping结果：" + pingData);
        if (!running) {
            return;
        }
        this.pingData = pingData;
        // 若Ping结果为空，说明Ping失败。二次Ping一下外网节点
        if (null == pingData && !rePing) {
            rePing = true;
            if (mBackgroundHandler != null) {
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!running) {
                            return;
                        }
                        PingConfig pingConfig = new PingConfig();
                        pingConfig.setPingCount(mConfig.getPingCount());
                        pingConfig.setPingTimeOut(mConfig.getPingTimeOut());
                        if (null == mPing) {
                            mPing = new PingImpl();
                        }
                        // With no ping target there is nothing to retry. The recursive call now
                        // sees rePing set and moves straight on to the transfer step.
                        if (null == nodePing) {
                            pingResult(null);
                            return;
                        }
                        // Overwrites the host on the shared NodePingData object. The node's own
                        // ping data is changed too, not a copy.
                        nodePing.setHost(rePingUrl);
                        LogUtil.i(TAG, "再次开始Ping：" + nodePing + "  " + pingConfig);
                        mPing.startPing(mContext, nodePing, pingConfig, SpeedTest.this);
                    }
                });
            }
        } else {
            // The listener is told the ping succeeded even when pingData is null after both
            // attempts.
            if (null != mListener) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mListener) {
                            mListener.onSpeedTestPingSuccess(SpeedTest.this.pingData);
                        }
                    }
                });
            }
            if (!running) {
                return;
            }
            if (mBackgroundHandler != null) {
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!running) {
                            return;
                        }
                        // The transfer step: type 1 downloads from the collected nodes, and type 2
                        // starts a P2P run configured below.
                        switch (testType) {
                            case 1:
                                if (null == mDownload) {
                                    mDownload = new DownloadProvider();
                                }
                                DownloadConfig downloadtConfig = new DownloadConfig();
                                downloadtConfig.setDataCatchType(mConfig.getDownloadDataCatchType());
                                downloadtConfig.setDataBackType(mConfig.getDownloadDataBackType());
                                downloadtConfig.setDataBackTime(mConfig.getDownloadDataBackTime());
                                downloadtConfig.setThreadNum(mConfig.getDownloadThreadNum());
                                mDownload.startDownload(mContext, nodeDownloadList, downloadtConfig, SpeedTest.this);
                                break;
                            case 2:
                                if (null == mP2P) {
                                    mP2P = new P2PProvider();
                                }
                                P2PConfig p2PConfig = new P2PConfig();
                                // Network type codes are mapped to link types: -1 and 0 become 0,
                                // 1 becomes 3, 2 becomes 2 and 3 becomes 1. Any other code leaves
                                // the P2PConfig default.
                                int netType = NetUtil.getNetType(mContext);
                                switch (netType) {
                                    case -1:
                                    case 0:
                                        p2PConfig.setUcLinkType(0);
                                        break;
                                    case 1:
                                        p2PConfig.setUcLinkType(3);
                                        break;
                                    case 2:
                                        p2PConfig.setUcLinkType(2);
                                        break;
                                    case 3:
                                        p2PConfig.setUcLinkType(1);
                                        break;
                                    default:
                                        break;
                                }
                                p2PConfig.setAcMac(NetUtil.getMac());
                                if (null != mOperator) {
                                    p2PConfig.setUcProvince(mOperator.getProvinceCode());
                                    // A string switch, so getOptType() must be non-null, or it
                                    // throws a NullPointerException. "M", "U" and "T" map to 1, 2
                                    // and 3, and every other letter maps to 4.
                                    switch (mOperator.getOptType()) {
                                        case "M":
                                            p2PConfig.setUcOptName(1);
                                            break;
                                        case "U":
                                            p2PConfig.setUcOptName(2);
                                            break;
                                        case "T":
                                            p2PConfig.setUcOptName(3);
                                            break;
                                        case "O":
                                        case "R":
                                        default:
                                            p2PConfig.setUcOptName(4);
                                            break;
                                    }
                                }
                                // Test, ignore and interval times and the device count come from
                                // the P2P strategy. Without one, P2PConfig keeps its defaults.
                                if (null != p2pStrategyData) {
                                    p2PConfig.setSvrIp(p2pStrategyData.getSvrIp());
                                    p2PConfig.setSvrPort(p2pStrategyData.getSvrPort());
                                    p2PConfig.setTestTime(p2pStrategyData.getTestspeedTime());
                                    p2PConfig.setIgnoreTime(p2pStrategyData.getIgnoreTime());
                                    p2PConfig.setIntervalTime(p2pStrategyData.getSingleTime());
                                    p2PConfig.setDevNum(p2pStrategyData.getTerminalNum());
                                }
                                mP2P.startP2P(mContext, p2PConfig, SpeedTest.this);
                                break;
                            default:
                                fail(30901, "测速类型错误");
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Creates optDownloadData only when speedup is active. Its existence is what switches
     * onDownloadProcess and onDownloadSuccess onto the adjusted path.
     */
    @Override
    public void onDownloadStart() {
        if (!running) {
            return;
        }
        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!running) {
                        return;
                    }
                    if (optTest > 0 && null != speedupData && "speed-on".equals(speedupData.getStatus())) {
                        optDownloadData = new DownloadData();
                        optDownloadData.setSpeeds(new ArrayList<Long>());
                    }
                    if (!running) {
                        return;
                    }
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mListener) {
                                mListener.onSpeedTestDownloadStart();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onDownloadCancel() {

    }

    /**
     * Every sample goes through the background handler, so optData calls and list appends happen
     * in arrival order on one thread, after the task posted by onDownloadStart.
     */
    @Override
    public void onDownloadProcess(final long speed) {
        if (!running) {
            return;
        }

        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!running) {
                        return;
                    }
                    long finalSpeed = speed;
                    // When the adjusted path is active, the listener receives the value returned
                    // by optData instead of the measured speed. The same value is stored for the
                    // final statistics.
                    if (optTest > 0 && null != optDownloadData && null != optDownloadData.getSpeeds()) {
                        finalSpeed = optData(TYPE_DOWNLOAD, speed);
                        optDownloadData.getSpeeds().add(finalSpeed);
                    }
                    if (!running) {
                        return;
                    }
                    final long finalSpeed1 = finalSpeed;
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mListener) {
                                mListener.onSpeedTestDownloadProcess(finalSpeed1);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * runInfo is appended on the calling thread before the background task, so finish sees it when
     * it builds the report.
     */
    @Override
    public void onDownloadSuccess(final DownloadData data, List<Object[]> runInfo) {
        if (!running) {
            return;
        }
        if(null != runInfo){
            this.threadRunInfoList.addAll(runInfo);
        }
        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!running) {
                        return;
                    }
                    downloadData = data;
                    // Worked example: adjusted samples [100, 300, 200] give a sum of 600, a
                    // minimum of 100, a maximum of 300 and an average of 600 / 3 = 200. The
                    // average uses long division, so it is truncated.
                    if (optTest > 0 && null != optDownloadData && null != optDownloadData.getSpeeds() && !optDownloadData.getSpeeds().isEmpty()) {
                        final List<Long> speeds = optDownloadData.getSpeeds();
                        long speedAll = 0;
                        long minSpeed = 0;
                        long maxSpeed = 0;
                        for (int i = 0; i < speeds.size(); i++) {
                            // A stop during the loop leaves partial statistics, but the return
                            // below then keeps them from being posted.
                            if (!running) {
                                break;
                            }
                            long speedi = speeds.get(i);
                            speedAll += speedi;
                            if (i == 0) {
                                minSpeed = speedi;
                                maxSpeed = minSpeed;
                            } else {
                                if (maxSpeed < speedi) {
                                    maxSpeed = speedi;
                                }
                                if (minSpeed > speedi) {
                                    minSpeed = speedi;
                                }
                            }
                        }
                        long avgSpeed = speedAll / speeds.size();
                        optDownloadData.setMinSpeed(minSpeed);
                        optDownloadData.setAvgSpeed(avgSpeed);
                        optDownloadData.setMaxSpeed(maxSpeed);
                        if (!running) {
                            return;
                        }
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mListener) {
                                    mListener.onSpeedTestDownloadSuccess(optDownloadData);
                                }
                            }
                        });
                    } else {
                        // Without adjusted samples, the provider's raw result is what the listener
                        // receives.
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mListener) {
                                    mListener.onSpeedTestDownloadSuccess(downloadData);
                                }
                            }
                        });
                    }
                    if (!running) {
                        return;
                    }
                    // On the node path, upload starts after a one-second pause. The pause blocks
                    // the background thread, so tasks posted meanwhile wait. An interruption only
                    // cuts the pause short. Type 2 never reaches this point with work to do,
                    // because it completes through onP2PSuccess.
                    switch (testType) {
                        case 1:
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                            }
                            if (null == mUpload) {
                                mUpload = new UploadProvider();
                            }
                            UploadConfig uploadConfig = new UploadConfig();
                            uploadConfig.setDataCatchType(mConfig.getUploadDataCatchType());
                            uploadConfig.setDataBackType(mConfig.getUploadDataBackType());
                            uploadConfig.setDataBackTime(mConfig.getUploadDataBackTime());
                            uploadConfig.setThreadNum(mConfig.getUploadThreadNum());
                            mUpload.startUpload(mContext, nodeUploadList, uploadConfig, SpeedTest.this);
                            break;
                        case 2:
                            break;
                        default:
                            fail(30901, "测速类型错误");
                            break;
                    }
                }
            });
        }
    }

    /**
     * A download failure ends the run. Its run info is kept first so the failure report includes
     * it.
     */
    @Override
    public void onDownloadFail(int errCode, String msg, List<Object[]> runInfo) {
        if(null != runInfo){
            this.threadRunInfoList.addAll(runInfo);
        }
        fail(errCode, msg);
    }

    /**
     * Same gating as onDownloadStart: optUploadData exists only while speedup is active.
     */
    @Override
    public void onUploadStart() {
        if (!running) {
            return;
        }
        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!running) {
                        return;
                    }
                    if (optTest > 0 && null != speedupData && "speed-on".equals(speedupData.getStatus())) {
                        optUploadData = new UploadData();
                        optUploadData.setSpeeds(new ArrayList<Long>());
                    }
                    if (!running) {
                        return;
                    }
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mListener) {
                                mListener.onSpeedTestUploadStart();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onUploadCancel() {

    }

    /**
     * Adjusts and records each upload sample in order on the background thread, as
     * onDownloadProcess does.
     */
    @Override
    public void onUploadProcess(final long speed) {
        if (!running) {
            return;
        }
        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!running) {
                        return;
                    }
                    long finalSpeed = speed;
                    if (optTest > 0 && null != optUploadData && null != optUploadData.getSpeeds()) {
                        finalSpeed = optData(TYPE_UPLOAD, speed);
                        optUploadData.getSpeeds().add(finalSpeed);
                    }
                    if (!running) {
                        return;
                    }

                    final long finalSpeed1 = finalSpeed;
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mListener) {
                                mListener.onSpeedTestUploadProcess(finalSpeed1);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Unlike the download side, runInfo is appended before the running check, so a stopped run
     * still collects it.
     */
    @Override
    public void onUploadSuccess(final UploadData data, List<Object[]> runInfo) {
        if(null != runInfo){
            this.threadRunInfoList.addAll(runInfo);
        }
        if (!running) {
            return;
        }
        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!running) {
                        return;
                    }
                    uploadData = data;
                    // Worked example: adjusted samples [50, 70] give a minimum of 50, a maximum of
                    // 70 and an average of 120 / 2 = 60, using truncating long division.
                    if (optTest > 0 && null != optUploadData && null != optUploadData.getSpeeds() && !optUploadData.getSpeeds().isEmpty()) {
                        final List<Long> speeds = optUploadData.getSpeeds();
                        long speedAll = 0;
                        long minSpeed = 0;
                        long maxSpeed = 0;
                        for (int i = 0; i < speeds.size(); i++) {
                            if (!running) {
                                break;
                            }
                            long speedi = speeds.get(i);
                            speedAll += speedi;
                            if (i == 0) {
                                minSpeed = speedi;
                                maxSpeed = minSpeed;
                            } else {
                                if (maxSpeed < speedi) {
                                    maxSpeed = speedi;
                                }
                                if (minSpeed > speedi) {
                                    minSpeed = speedi;
                                }
                            }
                        }
                        long avgSpeed = speedAll / speeds.size();
                        optUploadData.setMinSpeed(minSpeed);
                        optUploadData.setAvgSpeed(avgSpeed);
                        optUploadData.setMaxSpeed(maxSpeed);
                        if (!running) {
                            return;
                        }
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mListener) {
                                    mListener.onSpeedTestUploadSuccess(optUploadData);
                                }
                            }
                        });
                    } else {
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != mListener) {
                                    mListener.onSpeedTestUploadSuccess(uploadData);
                                }
                            }
                        });
                    }
                    // Upload success is the last transfer step on the node path and leads straight
                    // to finish, on the background thread.
                    switch (testType) {
                        case 1:
                            finish();
                            break;
                        case 2:
                            break;
                        default:
                            fail(30901, "测速类型错误");
                            break;
                    }
                }
            });
        }
    }

    /**
     * An upload failure ends the run after keeping its run info for the report.
     */
    @Override
    public void onUploadFail(int errCode, String msg, List<Object[]> runInfo) {
        if(null != runInfo){
            this.threadRunInfoList.addAll(runInfo);
        }
        fail(errCode, msg);
    }

    @Override
    public void onP2PStart() {

    }

    @Override
    public void onP2PCancel() {

    }

    /**
     * P2P success completes a type 2 run. finish is posted to the background thread, as on the
     * node path.
     */
    @Override
    public void onP2PSuccess(P2PData data) {
        if (!running) {
            return;
        }
        if (mBackgroundHandler != null) {
            mBackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onP2PFail(int errCode, String msg) {
        fail(errCode, msg);
    }

    /**
     * Fills missing device data, builds the node string, caches the node list, adds location and
     * IP, reports, stops the providers and builds SpeedData. Only then does it check running. A
     * run stopped meanwhile is still reported and stopped, but gets no finish callback.
     */
    private void finish() {
        // Missing device info falls back to the values cached by MeltaRa.
        if (null == terminalData) {
            terminalData = MeltaRa.getTerminalData();
        }
        if (null == signalData) {
            signalData = MeltaRa.getSignalData();
        }
        if (null == wifiData) {
            wifiData = MeltaRa.getWifiData();
        }
        // Worked example: nodes A on port 80 with type 1 and B on port 81 with type 2 give
        // "A:80-1,B:81-2,". The trailing comma is then cut off.
        String nodeIps = null;
        if (null != nodeDownloadList && nodeDownloadList.size() > 0) {
            StringBuffer nodeIpsSb = new StringBuffer();
            for (NodeDownloadData nodeDownloadData : nodeDownloadList) {
                final String nodeIp = nodeDownloadData.getNodeIP() + ":" + nodeDownloadData.getPort() + "-" + nodeDownloadData.getNodeType() + ",";
                nodeIpsSb.append(nodeIp);
            }
            nodeIps = nodeIpsSb.toString();
            if (!TextUtils.isEmpty(nodeIps)) {
                nodeIps = nodeIps.substring(0, nodeIps.length() - 1);
            }
        }

        // downloadData is set only on the node path, where the node step has already set mNode and
        // nodeListData. The average download speed becomes the cached list's score.
        if (null != downloadData) {
            nodeListData.setScore(downloadData.getAvgSpeed());
            mNode.saveCacheNodeListData(nodeListData);
        }

        // The node provider's error text and cache flag are reported. On the P2P path they stay
        // null and 0.
        INode node = null;
        int isUserCache = 0;
        String error = null;
        if (null != mNode) {
            node = mNode;
            error = node.getError();
            isUserCache = node.getIsUseCache();
        }
        // Location from LtUtil overwrites the terminal's coordinates, region and location text
        // when it is available.
        if (null != terminalData) {
            final LtUtil.MapLocationData data = LtUtil.getData();
            if (null != data) {
                terminalData.setLongitude(data.getLongitude());
                terminalData.setLatitude(data.getLatitude());
                terminalData.setRegion(data.getRegion());
                terminalData.setLocation(data.toString());
            }
        }
        String ips = "";
        // This lookup runs on the background thread in both finish paths, and the report waits for
        // it.
        final IpUtil.IpIpData ipv4 = IpUtil.getIpv4(3000);
        if (null != ipv4) {
            ips = ipv4.toString();
        }
        // Success report. The second argument to ssmpToJson is 0 here, where fail passes its error
        // code, and the node string is included.
        KafkaReporter.reportAll(mContext,
                402,
                strategyData,
                JsonUtil.sqmpToJson(ips, terminalData, signalData, wifiData),
                JsonUtil.ssmpToJson(sessionId, 0, testType, optTest, upBdRate, optRate, pingData, null, null, downloadData, uploadData, optDownloadData, optUploadData, nodeIps,
                        threadRunInfoList,
                        isUserCache,
                        error
                )
        );
        stop();
        final SpeedData speedData = new SpeedData();
        // The server name comes from the first source available: operator province plus name, then
        // the first download node's name, then the P2P server IP, then a fixed fallback text.
        if (null != mOperator && !TextUtils.isEmpty(mOperator.getProvinceName()) && !TextUtils.isEmpty(mOperator.getOptName())) {
            speedData.setTestServer(mOperator.getProvinceName() + mOperator.getOptName());
        } else if (null != nodeDownloadList && nodeDownloadList.size() > 0) {
            speedData.setTestServer(nodeDownloadList.get(0).getNodeName());
        } else if (null != p2pStrategyData && !TextUtils.isEmpty(p2pStrategyData.getSvrIp())) {
            speedData.setTestServer(p2pStrategyData.getSvrIp());
        } else {
            speedData.setTestServer("未知");
        }
        speedData.setTestType("多线程");
        // Bandwidth and download speed follow the adjusted average when adjusted samples exist,
        // and otherwise the raw average.
        if (optTest > 0 && null != optDownloadData && null != optDownloadData.getSpeeds() && !optDownloadData.getSpeeds().isEmpty()) {
            speedData.setBandwidth(getBand(optDownloadData.getAvgSpeed()));
            speedData.setDownloadSpeed(optDownloadData.getAvgSpeed());
        } else if (null != downloadData) {
            speedData.setBandwidth(getBand(downloadData.getAvgSpeed()));
            speedData.setDownloadSpeed(downloadData.getAvgSpeed());
        }
        // The default is 15. A node downTime is divided by 1000 with integer division, so 15500
        // gives 15. A P2P run with a server IP uses its test time instead.
        int downloadTime = 15;
        if (null != nodeDownloadList && nodeDownloadList.size() > 0) {
            downloadTime = nodeDownloadList.get(0).getDownTime() / 1000;
        } else if (null != p2pStrategyData && !TextUtils.isEmpty(p2pStrategyData.getSvrIp())) {
            downloadTime = p2pStrategyData.getTestspeedTime();
        }
        speedData.setDownloadTime(downloadTime);
        if (null != downloadData) {
            // Worked example: an average of 1,000,000 over 15 gives a size of 15,000,000. The raw
            // average is always used here, even when adjusted samples exist.
            speedData.setDownloadSize(downloadData.getAvgSpeed() * downloadTime);
        }
        int uploadTime = 15;
        if (null != nodeUploadList && nodeUploadList.size() > 0) {
            uploadTime = nodeUploadList.get(0).getUpTime() / 1000;
        } else if (null != p2pStrategyData && !TextUtils.isEmpty(p2pStrategyData.getSvrIp())) {
            uploadTime = p2pStrategyData.getTestspeedTime();
        }
        speedData.setUploadTime(uploadTime);
        // The P2P path never sets uploadData, so its upload size and speed stay unset while the
        // upload time is still filled.
        if (null != uploadData) {
            speedData.setUploadSize(uploadData.getAvgSpeed() * uploadTime);
            speedData.setUploadSpeed(optTest > 0 && null != optUploadData && null != optUploadData.getSpeeds() && !optUploadData.getSpeeds().isEmpty() ? optUploadData.getAvgSpeed() : uploadData.getAvgSpeed());
        }
        // 0.0 stands in when both ping attempts failed.
        speedData.setPingTime(null != pingData ? pingData.getAvgDelayTime() : 0.0);
        if (!running) {
            return;
        }
        // Cleared only after the result is built. Stopping the background thread and notifying the
        // listener then happen together in one UI task.
        running = false;

        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                stopBackgroundThread();
                if (null != mListener) {
                    mListener.onSpeedTestFinish(speedData);
                }
            }
        });
    }

    /**
     * Stops the run on the calling thread and reports a cancel through the UI handler. The
     * listener captured here must still be current when the task runs, so a newer run's listener,
     * or a listener cleared by release, never gets this cancel.
     */
    @Override
    public void stopSpeedTest() {
        if (!running) {
            return;
        }
        running = false;
        stop();
        final OnSpeedTestListener cancelled = mListener;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                stopBackgroundThread();
                if (null != cancelled && cancelled == mListener) {
                    cancelled.onSpeedTestCancel();
                }
            }
        });
    }

    /**
     * Unlike stopSpeedTest, this sends no callback. Clearing mListener also silences UI tasks
     * already posted. Providers are released but the fields keep them.
     */
    @Override
    public void release() {
        running = false;
        mListener = null;
        if (null != mStrategy) {
            mStrategy.release();
        }
        if (null != mTerminal) {
            mTerminal.release();
        }
        if (null != mSignal) {
            mSignal.release();
        }
        if (null != mWifi) {
            mWifi.release();
        }
        if (null != mP2PStrategy) {
            mP2PStrategy.release();
        }
        if (null != mNode) {
            mNode.release();
        }
        if (null != mQuery) {
            mQuery.release();
        }
        if (null != mP2P) {
            mP2P.release();
        }
        if (null != mPing) {
            mPing.release();
        }
        if (null != mDownload) {
            mDownload.release();
        }
        if (null != mUpload) {
            mUpload.release();
        }
        stopBackgroundThread();
    }

    /**
     * 1 while a run is in progress, otherwise 0.
     */
    @Override
    public int getState() {
        return running ? 1 : 0;
    }

    /**
     * The first caller wins. The running check and the reset below make later failures from
     * parallel steps return at once. It runs on whichever thread calls it, so the IP lookup and
     * the report happen there.
     */
    private void fail(final int errCode, final String msg) {
        if (!running) {
            return;
        }
        running = false;
        if (null == terminalData) {
            terminalData = MeltaRa.getTerminalData();
        }
        if (null == signalData) {
            signalData = MeltaRa.getSignalData();
        }
        if (null == wifiData) {
            wifiData = MeltaRa.getWifiData();
        }
        INode node = null;
        int isUserCache = 0;
        String error = null;
        if (null != mNode) {
            node = mNode;
            error = node.getError();
            isUserCache = node.getIsUseCache();
        }
        String ips = "";
        final IpUtil.IpIpData ipv4 = IpUtil.getIpv4(3000);
        if (null != ipv4) {
            ips = ipv4.toString();
        }
        KafkaReporter.reportAll(mContext,
                402,
                strategyData,
                JsonUtil.sqmpToJson(ips, terminalData, signalData, wifiData),
                JsonUtil.ssmpToJson(sessionId, errCode, testType, optTest, upBdRate, optRate, pingData, null, null, downloadData, uploadData, optDownloadData, optUploadData, null,
                        threadRunInfoList,
                        isUserCache,
                        error
                )
        );
        stop();
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                stopBackgroundThread();
                if (null != mListener) {
                    mListener.onSpeedTestFail(errCode, msg);
                }
            }
        });
    }

    /**
     * Ends a run like fail, but sends no report and does not fill in device data.
     */
    private void failuer(final int errCode, final String msg) {
        if (!running) {
            return;
        }
        running = false;
        stop();
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                stopBackgroundThread();
                if (null != mListener) {
                    mListener.onSpeedTestFail(errCode, msg);
                }
            }
        });
    }

    /**
     * Halts every provider created so far. The query task is released rather than stopped, so it
     * is used again on a later run.
     */
    private void stop() {
        if (null != mStrategy) {
            mStrategy.stopGetStrategy();
        }
        if (null != mTerminal) {
            mTerminal.stopGetTerminal();
        }
        if (null != mSignal) {
            mSignal.stopGetSignal();
        }
        if (null != mWifi) {
            mWifi.stopGetWifi();
        }
        if (null != mP2PStrategy) {
            mP2PStrategy.stopGetP2PStrategy();
        }
        if (null != mNode) {
            mNode.stopGetNode();
        }
        if (null != mQuery) {
            mQuery.release();
        }
        if (null != mP2P) {
            mP2P.stopP2P();
        }
        if (null != mPing) {
            mPing.stopPing();
        }
        if (null != mDownload) {
            mDownload.stopDownload();
        }
        if (null != mUpload) {
            mUpload.stopUpload();
        }
    }

    /**
     * Returns the sample unchanged without speedup data. Worked example for download: m_down 100
     * with optRate "0.8,1.0" gives a threshold of (long)(80.0) * 1048576 / 8 = 10,485,760. A lower
     * sample is replaced by a random factor in [0.8, 1.0) times 100 * 131072, a value from
     * 10,485,760 up to 13,107,200. Higher samples are returned unchanged.
     */
    private long optData(int type, long speed) {
        if (null == speedupData) {
            return speed;
        }
        final int m_down = speedupData.getM_down();
        double downRate = 1.0;
        double maxRate = 1.0;
        // A null optRate, a missing second value or a bad number is caught. The defaults of 1.0
        // stay, except that downRate keeps its parsed value when only maxRate fails. With both at
        // 1.0 the replacement is exactly m_down * 131072.
        try {
            String[] optRates = optRate.split(",");
            downRate = Double.parseDouble(optRates[0]);
            maxRate = Double.parseDouble(optRates[1]);
        } catch (Exception e) {
            // 配置缺失或格式错误时沿用默认倍率
        }
        switch (type) {
            case TYPE_DOWNLOAD:
                if (speed < ((long) (m_down * downRate)) * 1024L * 1024L / 8L) {
                    speed = (long) ((Math.random() * (maxRate - downRate) + downRate) * m_down * 1024.0 * 1024.0 / 8.0);
                }
                break;
            case TYPE_UPLOAD:
                // Upload uses m_down scaled by upBdRate and truncated to int. For example, 100 *
                // 0.1 gives 10, and with downRate 0.8 the threshold is (long)(8.0) * 131072 =
                // 1,048,576.
                int upBdWidth = (int) (m_down * upBdRate);
                if (speed < ((long) (upBdWidth * downRate)) * 1024L * 1024L / 8L) {
                    speed = (long) ((Math.random() * (maxRate - downRate) + downRate) * upBdWidth * 1024.0 * 1024.0 / 8.0);
                }
                break;
        }
        return speed;
    }

    /**
     * Returns the first band whose upper bound the speed does not exceed, scanning the bounds in
     * ascending order. For example, 1,000,000 is above 589,824 and at most 1,179,648, so it gives
     * 10. Zero or negative speeds give 5, and anything above the last bound gives 1000.
     */
    private int getBand(long speed){
        if (speed <= 589824) {
            return 5;
        } else if (speed <= 1179648) {
            return 10;
        } else if (speed <= 2359296) {
            return 20;
        } else if (speed <= 3538944) {
            return 30;
        } else if (speed <= 5898240) {
            return 50;
        } else if (speed <= 11796480) {
            return 100;
        } else if (speed <= 23592960) {
            return 200;
        } else if (speed <= 47185920) {
            return 300;
        } else if (speed <= 106168320) {
            return 500;
        } else {
            return 1000;
        }
    }

}
