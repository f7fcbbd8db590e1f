/*
 * Runs a network probe in the background at most once a day. It collects the device's local and
 * public IPv4/IPv6 addresses, posts a request for dial tasks to a fixed HTTP endpoint, runs each
 * task's game and website tactics concurrently, and sends one JSON report per task to the Kafka
 * URL and topic that task names. startPeriodicTest is the entry point: it checks a timestamp kept
 * in shared preferences and then launches IpTestTask on the AsyncTask thread pool. Inside the task
 * the order is collectIpInfo, fetchDialTasks, probeDialTasks, then reportResult for each result,
 * and the same IpInfo goes into every report. The nested DialTask and DialTactics classes carry
 * parsed server data to DialTaskRunner, which produces a DialResult for each task.
 */
package com.meltara.sqmp.function.iptest;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.meltara.basis.MeltaRa;
import com.meltara.basis.UserInfo;
import com.meltara.basis.function.strategy.data.StrategyData;
import com.meltara.basis.http.HttpUtil;
import com.meltara.basis.kafka.KafkaReporter;
import com.meltara.basis.util.IpUtil;
import com.meltara.basis.util.NetUtil;
import com.meltara.basis.util.SpUtil;
import com.meltara.sqmp.function.game.GameTest;
import com.meltara.sqmp.function.website.WebsiteTest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class IpTestManager {

    /**
     * Endpoint that fetchDialTasks posts a JSON body to; its reply lists the dial tasks for this
     * run.
     */
    private static String dialUrl = "http://203.0.113.10:18090/idcSdkDialServer/idc/getDial";   //拨测任务接口

    /**
     * Lazily created singleton, assigned only inside getInstance.
     */
    private static IpTestManager instance;

    private IpTestManager() {
    }

    /**
     * Returns the one shared manager and creates it on the first call; the null check and
     * assignment sit in a synchronized block so two threads racing on the first call cannot both
     * construct one.
     */
    public static IpTestManager getInstance() {
        synchronized ("IpTest") {
            if(instance == null) {
                instance = new IpTestManager();
            }
        }

        return instance;
    }

    /**
     * Starts a probe run only when more than 24 hours (86400000 ms) have passed since the last
     * stored start. For example, with a last run at T, a call at T+23h does nothing and a call at
     * T+25h starts a run. With no stored value the default 0 makes the first call run. The new
     * time is saved before the task starts, so a run that later fails still blocks the next one
     * for a day.
     */
    public void startPeriodicTest() {
        long time = SpUtil.getLong("com.meltara.scsp.iptest.time",0l);
        long newTime = System.currentTimeMillis();
        if(newTime - time > 86400000) {
            SpUtil.saveLong("com.meltara.scsp.iptest.time",newTime);

            // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside other
            // AsyncTasks instead of queueing behind them on the serial default executor.
            new IpTestTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Background job that performs the whole probe cycle on a worker thread, so the blocking HTTP
     * call and probe waits below never run on the main thread.
     */
    private static class IpTestTask extends AsyncTask<Object, Void, IpTestResult> {
        @Override
        protected IpTestResult doInBackground(Object... objects) {
            // Addresses are captured once, before probing, and shared by every report of this run.
            // The next line fetches tasks and passes a null proxyUa, so no suffix is added to IPv6
            // game targets in this run.
            IpInfo ipInfo = collectIpInfo();
            //进行拨测
            List<DialResult> results = probeDialTasks(null,fetchDialTasks());

            //后台发送拨测数据
            if(results != null && results.size() > 0) {
                // Each result is reported on its own. A null entry, which probeDialTasks adds when
                // a runner returns null, is skipped inside reportResult.
                for(DialResult _result : results)
                    reportResult(_result,ipInfo);
            }

            return null;
        }

        @Override
        protected void onPostExecute(IpTestResult ipTestResult) {
            // Runs on the main thread after doInBackground and always receives null, so nothing
            // beyond the base call happens here.
            super.onPostExecute(ipTestResult);
        }

        /*
         * 诊断地址
         */
        private IpInfo collectIpInfo() {
            // Each of the three lookups may return null. Each block below fills only its own
            // fields, so missing data leaves those IpInfo fields null instead of failing.
            IpInfo info = new IpInfo();

            IpUtil.LocalIpInfoData lm = IpUtil.getLocalIpInfo();
            IpUtil.IpIpData ipv6 = IpUtil.getIpv6();
            IpUtil.IpIpData ipv4 = IpUtil.getIpv4();

            if(lm != null) {
                info.setLocalIpv4(lm.getIpv4());
                info.setLocalIpv6(lm.getIpv6());
                info.setIface(lm.getIface());
            }

            if(ipv6 != null) {
                info.setIpv6(ipv6.getIp());
                // The port is turned into a string by concatenation; for example, a port of 8080
                // is stored as "8080".
                info.setIpv6Port(ipv6.getPort() + "");
            }

            if(ipv4 != null) {
                info.setIpv4(ipv4.getIp());
                info.setIpv4Port(ipv4.getPort() + "");
            }

            return info;
        }

        /*
         * 进行拨测任务的拨测
         */
        private List<DialResult> probeDialTasks(String proxyUa, List<DialTask> dialTasks) {
            // Returns null when there are no tasks, which includes the case where fetchDialTasks
            // failed. Otherwise up to five runners execute at once.
            if(dialTasks != null && dialTasks.size() >0) {
                List<DialResult> dialResults = new ArrayList<>();
                ExecutorService pool = Executors.newFixedThreadPool(5);
                List<FutureTask<DialResult>> tasks = new ArrayList<>();

                for(DialTask dialTask : dialTasks) {
                    DialTaskRunner dialTaskRunner = new DialTaskRunner(proxyUa,dialTask);
                    // The FutureTask itself is submitted and also kept in the list, so its get()
                    // later returns this runner's DialResult.
                    FutureTask<DialResult> task = new FutureTask<DialResult>(dialTaskRunner);
                    tasks.add(task);
                    pool.submit(task);
                }
                // shutdown accepts no new work but lets already queued tasks finish, so the get()
                // calls below still complete and the pool threads exit once the queue drains.
                pool.shutdown();

                // Results are gathered in submission order, not completion order, because get()
                // blocks on each FutureTask in turn. A runner that threw is logged and left out,
                // so the list can be shorter than dialTasks.
                for(FutureTask<DialResult> result : tasks) {
                    try {
                        DialResult _result = result.get();
                        dialResults.add(_result);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                return dialResults;
            }

            return null;
        }

        /*
         * 获取拨测任务
         */
        private List<DialTask> fetchDialTasks() {
            try {
                // The request body always has requester. factory is added only when user info
                // exists, and probeId only when a strategy is cached.
                JSONObject proObj = new JSONObject();
                proObj.put("requester","4");
                if(MeltaRa.getUserInfo() != null)
                    proObj.put("factory",MeltaRa.getUserInfo().getSpid());
                StrategyData strategyData = (StrategyData) SpUtil.get("COM_MELTARA_SCSP_STRATEGY");
                if(strategyData != null) {
                    proObj.put("probeId",strategyData.getProbeId());
                }
                Map<String,String> headMap = new HashMap<>();
                headMap.put("Content-Type","application/json;charset=UTF-8");
                // Synchronous POST; it blocks this worker thread until HttpUtil returns.
                HttpUtil.HttpResponseData httpResponseData = HttpUtil.postSync(dialUrl,proObj.toString(),5000,5000,2,headMap);
                // Only respCode 0 from HttpUtil counts as success. Any other code, or a null
                // response, falls through to return null.
                if(httpResponseData != null && httpResponseData.getRespCode() == 0) {
                    String respData = httpResponseData.getRespData();
                    if(respData != null && !TextUtils.isEmpty(respData)) {
                        JSONObject jsonObject = new JSONObject(respData);
                        int status = jsonObject.getInt("status");
                        // A status other than 1, or an empty data array, also ends in null rather
                        // than in an empty list.
                        if(status == 1) {
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            if(dataArray != null && dataArray.length() > 0) {
                                List<DialTask> dialTasks = new ArrayList<>();
                                for(int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);
                                    if(dataObj == null)
                                        continue;
                                    DialTask dialTask = new DialTask();
                                    // getString throws when a key is absent. A task missing
                                    // taskId, kafkaUrl or kafkaTopic therefore ends parsing of the
                                    // whole reply in the outer catch, and no task from it runs.
                                    String taskId = dataObj.getString("taskId");
                                    String kafkaUrl = dataObj.getString("kafkaUrl");
                                    String kafkaTopic = dataObj.getString("kafkaTopic");
                                    dialTask.setTaskId(taskId);
                                    dialTask.setKafkaUrl(kafkaUrl);
                                    dialTask.setKafkaTopic(kafkaTopic);

                                    // dialTactics is read with getJSONObject, which throws when
                                    // the key is missing. The two tactic arrays below are handled
                                    // differently because their lookups catch their own
                                    // exceptions.
                                    JSONObject dataTacticsObj = dataObj.getJSONObject("dialTactics");
                                    if(dataTacticsObj != null) {
                                        DialTactics dialTactics = new DialTactics();

                                        JSONArray gameTacticsArray = null;
                                        // Each tactic array is optional. A missing or non-array
                                        // value is swallowed and leaves that list unset on
                                        // DialTactics, and runProbe then skips that kind of probe.
                                        try {
                                            gameTacticsArray = dataTacticsObj.getJSONArray("gameTactics");
                                        } catch (Exception e) {
                                        }

                                        if(gameTacticsArray != null && gameTacticsArray.length() > 0) {
                                            List<GameTest.GameTactic> gameTactics = new ArrayList<>();
                                            for(int j = 0; j < gameTacticsArray.length(); j++){
                                                JSONObject gameTacticObj = gameTacticsArray.getJSONObject(j);
                                                if(gameTacticObj == null)
                                                    continue;
                                                GameTest.GameTactic gameTactic = new GameTest.GameTactic();
                                                // All four keys are required for each game tactic;
                                                // one missing key throws and discards the whole
                                                // reply through the outer catch.
                                                String target = gameTacticObj.getString("target");
                                                String target6 = gameTacticObj.getString("target6");
                                                String busiType = gameTacticObj.getString("busiType");
                                                String type = gameTacticObj.getString("type");

                                                gameTactic.setTarget(target);
                                                gameTactic.setTarget6(target6);
                                                gameTactic.setBusiType(busiType);
                                                gameTactic.setType(type);

                                                gameTactics.add(gameTactic);
                                            }

                                            dialTactics.setGameTactics(gameTactics);
                                        }

                                        JSONArray websiteTacticsArray = null;
                                        try {
                                            websiteTacticsArray = dataTacticsObj.getJSONArray("websiteTactics");
                                        } catch (Exception e) {
                                        }

                                        if(websiteTacticsArray != null && websiteTacticsArray.length() > 0) {
                                            List<WebsiteTest.WebsiteTactic> websiteTactics = new ArrayList<>();
                                            for(int j = 0; j < websiteTacticsArray.length(); j++){
                                                JSONObject websiteTacticObj = websiteTacticsArray.getJSONObject(j);
                                                if(websiteTacticObj == null)
                                                    continue;
                                                WebsiteTest.WebsiteTactic websiteTactic = new WebsiteTest.WebsiteTactic();
                                                // Website tactics also require netIndustry. As with
                                                // game tactics, one missing key discards the whole
                                                // reply.
                                                String target = websiteTacticObj.getString("target");
                                                String target6 = websiteTacticObj.getString("target6");
                                                String busiType = websiteTacticObj.getString("busiType");
                                                String type = websiteTacticObj.getString("type");
                                                String netIndustry = websiteTacticObj.getString("netIndustry");

                                                websiteTactic.setTarget(target);
                                                websiteTactic.setTarget6(target6);
                                                websiteTactic.setBusiType(busiType);
                                                websiteTactic.setType(type);
                                                websiteTactic.setNetIndustry(netIndustry);

                                                websiteTactics.add(websiteTactic);
                                            }

                                            dialTactics.setWebsiteTactics(websiteTactics);
                                        }

                                        // DialTactics may hold neither list when both arrays were
                                        // absent or empty. runProbe then returns a DialResult with
                                        // no results, and its report carries only the header
                                        // fields.
                                        dialTask.setTactics(dialTactics);
                                    }

                                    dialTasks.add(dialTask);
                                }

                                return dialTasks;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /*
         * 上报拨测结果
         */
        private void reportResult(DialResult dialResult, IpInfo ipInfo) {
            // Builds one JSON report per DialResult and hands it to Kafka. Every step runs in a
            // try whose catch discards the error, so a failed report is silent and the remaining
            // results are still reported by the loop in doInBackground.
            if(dialResult == null){
                return;
            }

            try {
                // reportTime here is the moment of reporting. It is separate from the DialResult's
                // own reportTime, which was set when probing of that task began.
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                UserInfo userInfo = MeltaRa.getUserInfo();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("dialTaskId", dialResult.getTaskId());
                jsonObject.put("reportTime", fmt.format(System.currentTimeMillis()));
                jsonObject.put("requester", "4");
                jsonObject.put("probeVersion", "1.2.3");

                if (userInfo != null) {
                    jsonObject.put("factory",userInfo.getSpid());
                    jsonObject.put("clientFactory", userInfo.getManufacturer());
                    jsonObject.put("clientModel",userInfo.getModel());
                }

                jsonObject.put("dataType", "202");

                // NetUtil's codes are remapped to the report's codes: 1 becomes "3", 2 becomes
                // "1", 3 becomes "2", and -1 or 0 become "0". Any other value leaves netType out
                // of the report.
                int nettype = NetUtil.getNetType(MeltaRa.context);
                switch (nettype) {
                    case 1:
                        jsonObject.put("netType","3");
                        break;
                    case 2:
                        jsonObject.put("netType","1");
                        break;
                    case 3:
                        jsonObject.put("netType","2");
                        break;
                    case -1:
                    case 0:
                        jsonObject.put("netType","0");
                        break;
                }

                // The strategy is read again from shared preferences here rather than carried over
                // from fetchDialTasks, so location and probeId reflect whatever is stored at
                // report time.
                StrategyData strategyData = (StrategyData) SpUtil.get("COM_MELTARA_SCSP_STRATEGY");
                if(strategyData != null) {
                    jsonObject.put("optName", strategyData.getOpt());
                    jsonObject.put("city", strategyData.getCity());
                    jsonObject.put("province", strategyData.getProvince());
                    jsonObject.put("area", strategyData.getArea());
                    jsonObject.put("probeId", strategyData.getProbeId());
                }

                // Local addresses go out as intranetIpv4 and intranetIpv6, and public ones as ipv4
                // and ipv6 with their ports. The interface name is not part of the report.
                if(ipInfo != null) {
                    JSONObject ipObj = new JSONObject();
                    ipObj.put("intranetIpv4",ipInfo.getLocalIpv4());
                    ipObj.put("intranetIpv6",ipInfo.getLocalIpv6());
                    ipObj.put("ipv4",ipInfo.getIpv4());
                    ipObj.put("ipv6",ipInfo.getIpv6());
                    ipObj.put("ipv4Port",ipInfo.getIpv4Port());
                    ipObj.put("ipv6Port",ipInfo.getIpv6Port());

                    jsonObject.put("ipInfo",ipObj);
                }

                //游戏拨测结果
                if(dialResult.getGameResults() != null && dialResult.getGameResults().size() >0) {
                    // Only the tactics that produced a result appear here. A probe that threw or
                    // returned null is missing from the array, not reported as failed.
                    JSONArray gameArray = new JSONArray();
                    for(GameTest.GameResult result : dialResult.getGameResults()) {
                        JSONObject obj = new JSONObject();
                        obj.put("target",result.getTarget());
                        obj.put("target6",result.getTarget6());
                        obj.put("busiType",result.getBusiType());
                        obj.put("ip",result.getIp());
                        obj.put("ip6",result.getIp6());

                        JSONObject pingObj = new JSONObject();
                        IpUtil.PingData pingData = result.getPing();
                        if(pingData != null) {
                            // delay, loss and jitter are taken from the ping's average, loss rate
                            // and mdev respectively.
                            pingObj.put("delay",pingData.getAvg());
                            pingObj.put("loss",pingData.getLossRate());
                            pingObj.put("jitter",pingData.getMdev());
                            // errcode is 0 when getTotal() is above zero and 1 otherwise. A total
                            // of 0 gives errcode 1 next to whatever delay and loss PingData holds.
                            // A null PingData omits the ping key entirely instead of sending an
                            // errcode.
                            if(pingData.getTotal() > 0)
                                pingObj.put("errcode",0);
                            else
                                pingObj.put("errcode",1);
                            obj.put("ping",pingObj);
                        }

                        // The IPv6 ping uses the same encoding and rules, under the key ping6.
                        JSONObject ping6Obj = new JSONObject();
                        IpUtil.PingData ping6Data = result.getPing6();
                        if(ping6Data != null) {
                            ping6Obj.put("delay",ping6Data.getAvg());
                            ping6Obj.put("loss",ping6Data.getLossRate());
                            ping6Obj.put("jitter",ping6Data.getMdev());
                            if(ping6Data.getTotal() > 0)
                                ping6Obj.put("errcode",0);
                            else
                                ping6Obj.put("errcode",1);
                            obj.put("ping6",ping6Obj);
                        }
                        gameArray.put(obj);
                    }
                    jsonObject.put("gameTactics",gameArray);
                }

                //网页拨测结果
                if(dialResult.getWebsiteResults() != null && dialResult.getWebsiteResults().size() >0) {
                    List<WebsiteTest.WebsiteResult> websiteResults = dialResult.getWebsiteResults();
                    JSONArray websiteArray = new JSONArray();
                    for(WebsiteTest.WebsiteResult result : websiteResults) {
                        JSONObject obj = new JSONObject();
                        obj.put("busiType",result.getBusiType());
                        obj.put("target",result.getTarget());
                        obj.put("target6",result.getTarget6());
                        obj.put("ip",result.getIp());
                        obj.put("ip6",result.getIp6());

                        // The http and http6 objects are emitted only when the probe produced that
                        // HttpData, and both carry the same eight fields.
                        if(result.getHttp() != null) {
                            WebsiteTest.HttpData httpResult = result.getHttp();
                            JSONObject httpObj = new JSONObject();
                            httpObj.put("realIp",httpResult.getRealIp());
                            httpObj.put("dnsDelay",httpResult.getDnsDelay());
                            httpObj.put("tcpDelay",httpResult.getTcpDelay());
                            httpObj.put("firstPackageDelay",httpResult.getFirstPackageDelay());
                            httpObj.put("httpCode",httpResult.getHttpCode());
                            httpObj.put("basePageSize",httpResult.getBasePageSize());
                            httpObj.put("basePageTime",httpResult.getBasePageTime());
                            httpObj.put("basePageRate",httpResult.getBasePageRate());
                            obj.put("http",httpObj);
                        }

                        if(result.getHttp6() != null) {
                            WebsiteTest.HttpData http6Result = result.getHttp6();
                            JSONObject http6Obj = new JSONObject();
                            http6Obj.put("realIp",http6Result.getRealIp());
                            http6Obj.put("dnsDelay",http6Result.getDnsDelay());
                            http6Obj.put("tcpDelay",http6Result.getTcpDelay());
                            http6Obj.put("firstPackageDelay",http6Result.getFirstPackageDelay());
                            http6Obj.put("httpCode",http6Result.getHttpCode());
                            http6Obj.put("basePageSize",http6Result.getBasePageSize());
                            http6Obj.put("basePageTime",http6Result.getBasePageTime());
                            http6Obj.put("basePageRate",http6Result.getBasePageRate());
                            obj.put("http6",http6Obj);
                        }

                        websiteArray.put(obj);
                    }
                    jsonObject.put("websiteTactics",websiteArray);
                }

                // Sent in the background. The URL and topic come from the server reply through
                // DialTask, so each task can send to its own destination.
                KafkaReporter.sendInBackground(MeltaRa.context, dialResult.getKafkaUrl(),dialResult.getKafkaTopic(),jsonObject);
            } catch (Exception e) {
            }
        }

        /**
         * Callable that probes one DialTask inside probeDialTasks' pool. When proxyUa is
         * non-empty, it is appended to every non-empty IPv6 game target after a percent sign.
         */
        private class DialTaskRunner implements Callable<DialResult> {
            private String proxyUa;
            private DialTask dialTask;

            public DialTaskRunner(String proxyUa, DialTask dialTask) {
                this.dialTask = dialTask;
                this.proxyUa = proxyUa;
            }

            @Override
            public DialResult call() {
                return runProbe();
            }

            /**
             * Returns null when the task or its tactics are missing, or when anything inside
             * throws; otherwise it returns a DialResult carrying the task's id and Kafka
             * destination. Game tactics are fully probed before website tactics start, each kind
             * on its own pool of five threads. With the outer pool of five runners, up to 25
             * probes can run at once.
             */
            public DialResult runProbe() {
                if(dialTask == null || dialTask.getTactics() == null)
                    return null;

                try {
                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    DialResult dialResult = new DialResult();
                    dialResult.setTaskId(dialTask.getTaskId());
                    dialResult.setKafkaUrl(dialTask.getKafkaUrl());
                    dialResult.setKafkaTopic(dialTask.getKafkaTopic());
                    // Records when probing of this task started; reportResult writes its own
                    // report time instead.
                    dialResult.setReportTime(fmt.format(System.currentTimeMillis()));

                    List<GameTest.GameTactic> gameTactics = dialTask.getTactics().getGameTactics();
                    List<WebsiteTest.WebsiteTactic> websiteTactics = dialTask.getTactics().getWebsiteTactics();

                    //游戏拨测处理
                    if(gameTactics != null && gameTactics.size() > 0) {
                        List<GameTest.GameResult> gameResults = new ArrayList<>();
                        ExecutorService gamePool = Executors.newFixedThreadPool(5);
                        List<FutureTask<GameTest.GameResult>> gameTasks = new ArrayList<>();

                        for(GameTest.GameTactic gameTactic : gameTactics) {
                            // With proxyUa "p", a target6 of "fe80::1" becomes "fe80::1%p". The
                            // tactic object itself is changed before it is handed to the probe
                            // task.
                            if(!TextUtils.isEmpty(gameTactic.getTarget6()) && !TextUtils.isEmpty(proxyUa)){
                                gameTactic.setTarget6(gameTactic.getTarget6() + "%" + proxyUa);
                            }
                            GameTest.GameProbeTask gameProber = new GameTest.GameProbeTask(gameTactic);
                            FutureTask<GameTest.GameResult> futureTask = new FutureTask<GameTest.GameResult>(gameProber);
                            gameTasks.add(futureTask);
                            gamePool.submit(futureTask);
                        }
                        gamePool.shutdown();

                        for(FutureTask<GameTest.GameResult> futureTask : gameTasks) {
                            try {
                                // get() blocks on each game probe in tactic order. Null results
                                // and probes that threw are dropped, so gameResults can be shorter
                                // than gameTactics.
                                GameTest.GameResult probeResult = futureTask.get();
                                if(probeResult != null)
                                    gameResults.add(probeResult);
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        // Set even when every probe failed; the empty list is then skipped by
                        // reportResult.
                        dialResult.setGameResults(gameResults);
                    }

                    //网页拨测处理
                    if(websiteTactics != null && websiteTactics.size() > 0) {
                        List<WebsiteTest.WebsiteResult> websiteResults = new ArrayList<>();
                        // A separate pool is created for website probes, only after all game
                        // probes have been collected.
                        ExecutorService websitePool = Executors.newFixedThreadPool(5);
                        List<FutureTask<WebsiteTest.WebsiteResult>> websiteTasks = new ArrayList<>();

                        for(WebsiteTest.WebsiteTactic websiteTactic : websiteTactics) {
                            WebsiteTest.WebsiteProbeTask websiteProber = new WebsiteTest.WebsiteProbeTask(websiteTactic);
                            FutureTask<WebsiteTest.WebsiteResult> futureTask = new FutureTask<WebsiteTest.WebsiteResult>(websiteProber);
                            websiteTasks.add(futureTask);
                            websitePool.submit(futureTask);
                        }
                        websitePool.shutdown();

                        // Same collection rule as for games: tactic order, with null or failed
                        // probes left out.
                        for(FutureTask<WebsiteTest.WebsiteResult> futureTask : websiteTasks) {
                            try {
                                WebsiteTest.WebsiteResult probeResult = futureTask.get();
                                if(probeResult != null)
                                    websiteResults.add(probeResult);
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        dialResult.setWebsiteResults(websiteResults);
                    }

                    return dialResult;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }

        /**
         * Output for one task: the id and Kafka destination copied from DialTask, plus game and
         * website result lists that stay null when the task had no tactics of that kind.
         */
        private class DialResult {
            private String taskId;
            private String kafkaUrl;
            private String kafkaTopic;
            private String reportTime;
            private List<GameTest.GameResult> gameResults;
            private List<WebsiteTest.WebsiteResult> websiteResults;

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public String getKafkaUrl() {
                return kafkaUrl;
            }

            public void setKafkaUrl(String kafkaUrl) {
                this.kafkaUrl = kafkaUrl;
            }

            public String getKafkaTopic() {
                return kafkaTopic;
            }

            public void setKafkaTopic(String kafkaTopic) {
                this.kafkaTopic = kafkaTopic;
            }

            public void setReportTime(String reportTime) {
                this.reportTime = reportTime;
            }

            public List<GameTest.GameResult> getGameResults() {
                return gameResults;
            }

            public void setGameResults(List<GameTest.GameResult> gameResults) {
                this.gameResults = gameResults;
            }

            public List<WebsiteTest.WebsiteResult> getWebsiteResults() {
                return websiteResults;
            }

            public void setWebsiteResults(List<WebsiteTest.WebsiteResult> websiteResults) {
                this.websiteResults = websiteResults;
            }
        }

        /**
         * One server-issued task as built by fetchDialTasks. The Kafka URL and topic are passed on
         * unchanged into DialResult for reporting.
         */
        private class DialTask {
            private String taskId;      //任务ID
            private String kafkaUrl;    //kafka url
            private String kafkaTopic;  //kafka topic
            private DialTactics tactics; //拨测策略

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public String getKafkaUrl() {
                return kafkaUrl;
            }

            public void setKafkaUrl(String kafkaUrl) {
                this.kafkaUrl = kafkaUrl;
            }

            public String getKafkaTopic() {
                return kafkaTopic;
            }

            public void setKafkaTopic(String kafkaTopic) {
                this.kafkaTopic = kafkaTopic;
            }

            public DialTactics getTactics() {
                return tactics;
            }

            public void setTactics(DialTactics tactics) {
                this.tactics = tactics;
            }
        }

        /**
         * Holds the two tactic lists. Either list stays null when its array was missing or empty
         * in the reply.
         */
        private class DialTactics {
            private List<GameTest.GameTactic> gameTactics;
            private List<WebsiteTest.WebsiteTactic> websiteTactics;

            public List<GameTest.GameTactic> getGameTactics() {
                return gameTactics;
            }

            public void setGameTactics(List<GameTest.GameTactic> gameTactics) {
                this.gameTactics = gameTactics;
            }

            public List<WebsiteTest.WebsiteTactic> getWebsiteTactics() {
                return websiteTactics;
            }

            public void setWebsiteTactics(List<WebsiteTest.WebsiteTactic> websiteTactics) {
                this.websiteTactics = websiteTactics;
            }
        }

        /**
         * Device addresses collected once per run. Any field stays null when its lookup returned
         * null, and ports are kept as strings.
         */
        private class IpInfo {
            private String iface;   //当前网卡名称
            private String localIpv4; //局域网ipv4地址
            private String localIpv6; //局域网ipv6地址
            private String ipv4;
            private String ipv6;
            private String ipv4Port;
            private String ipv6Port;

            public void setIface(String iface) {
                this.iface = iface;
            }

            public String getLocalIpv4() {
                return localIpv4;
            }

            public void setLocalIpv4(String localIpv4) {
                this.localIpv4 = localIpv4;
            }

            public String getLocalIpv6() {
                return localIpv6;
            }

            public void setLocalIpv6(String localIpv6) {
                this.localIpv6 = localIpv6;
            }

            public String getIpv4() {
                return ipv4;
            }

            public void setIpv4(String ipv4) {
                this.ipv4 = ipv4;
            }

            public String getIpv6() {
                return ipv6;
            }

            public void setIpv6(String ipv6) {
                this.ipv6 = ipv6;
            }

            public String getIpv4Port() {
                return ipv4Port;
            }

            public void setIpv4Port(String ipv4Port) {
                this.ipv4Port = ipv4Port;
            }

            public String getIpv6Port() {
                return ipv6Port;
            }

            public void setIpv6Port(String ipv6Port) {
                this.ipv6Port = ipv6Port;
            }
        }
    }

    /**
     * Result type of IpTestTask. It has no fields, and doInBackground returns null in its place.
     */
    public static class IpTestResult {

    }
}
