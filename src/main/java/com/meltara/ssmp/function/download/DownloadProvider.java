/*
 * Runs a multi-threaded HTTP download speed test on top of TransferMeter. startDownload rejects a
 * second run or a run before SDK init. On the background handler it then turns the node list into
 * targets, takes threads, interval, test time and warm-up from the config and the first usable
 * node, and hands them to measure. The meter drives transfer on its workers, which stream each GET
 * body and count bytes, and reports back through the onMeter hooks, which forward to the stored
 * listener. stopDownload and release delegate to stopMeter and releaseMeter, and release also
 * drops the listener.
 */
package com.meltara.ssmp.function.download;

import android.content.Context;

import com.meltara.basis.MeltaRa;
import com.meltara.ssmp.function.TransferMeter;
import com.meltara.ssmp.function.download.data.DownloadData;
import com.meltara.ssmp.function.node.data.NodeDownloadData;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：下载测速。每个节点开 threadNum 个线程循环 GET 节点文件，按采样间隔统计速度。
 * The first node gives the test time (downTime), warm-up (ignoreTime) and, without a config
 * value, the interval and thread count.
 */
public class DownloadProvider extends TransferMeter implements IDownload {

    /**
     * Set on each accepted start and cleared by release; the start notice and every onMeter hook
     * read it when they run, so after release no callbacks are sent.
     */
    private OnDownloadListener listener;

    @Override
    public void startDownload(final Context context, final List<NodeDownloadData> nodes, final DownloadConfig config, final OnDownloadListener listener) {
        // A second call while one runs, or a call before SDK init, fails only the new request.
        if (running || MeltaRa.getUserInfo() == null) {
            final int code = running ? 30304 : 30305;
            final String msg = running ? "下载测速正在运行" : "请先初始化SDK！";
            // The rejection reports through the listener argument and leaves the field untouched,
            // so a test already running keeps calling back its own listener.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onDownloadFail(code, msg, new ArrayList<Object[]>());
                    }
                }
            });
            return;
        }
        // Set before the background task is posted, so a second call made before that task runs is
        // already rejected.
        running = true;
        startBackgroundThread();
        this.listener = listener;

        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // If running was cleared before this task ran, it returns without sending
                // onDownloadStart or measuring.
                if (!running) {
                    return;
                }
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (DownloadProvider.this.listener != null) {
                            DownloadProvider.this.listener.onDownloadStart();
                        }
                    }
                });
                DownloadConfig downloadConfig = config != null ? config : new DownloadConfig();
                List<Target> targets = new ArrayList<>();
                NodeDownloadData first = null;
                if (nodes != null) {
                    for (NodeDownloadData node : nodes) {
                        if (node == null) {
                            continue;
                        }
                        // A node whose URL cannot be built is skipped and can never become first,
                        // so its timing values are not used.
                        String url = buildUrl(node.getNodeIP(), node.getPort(), node.getFilePath());
                        if (url == null) {
                            continue;
                        }
                        // Only the first usable node supplies threads, interval, test time and
                        // warm-up; later nodes contribute just their URL, headers and timeout.
                        if (first == null) {
                            first = node;
                        }
                        targets.add(new Target(url, parseHeaders(node.getHttpHeader()), node.getOverTime()));
                    }
                }
                // Reached when nodes is null, empty, all null, or yields no buildable URL.
                if (first == null) {
                    finishFail(30301, "下载测速节点为空", new ArrayList<Object[]>());
                    return;
                }
                // Example: config threadNum 0 and node threadNum 0 give max(1, 0) = 1 thread per
                // target; a config value of 4 gives 4 whatever the node says.
                int threads = downloadConfig.getThreadNum() > 0 ? downloadConfig.getThreadNum() : Math.max(1, first.getThreadNum());
                int interval = downloadConfig.getDataBackTime() > 0 ? downloadConfig.getDataBackTime()
                        : (first.getIntervalTime() > 0 ? first.getIntervalTime() : 1000);
                // A downTime of 0 or less falls back to 15000 ms; a negative ignoreTime is clamped
                // to 0 in the call below.
                int testTime = first.getDownTime() > 0 ? first.getDownTime() : 15000;
                measure(targets, threads, testTime, Math.max(0, first.getIgnoreTime()), interval,
                        downloadConfig.getDataCatchType(), downloadConfig.getDataBackType(), 30300);
            }
        });
    }

    @Override
    protected void transfer(Worker worker) throws IOException {
        HttpURLConnection connection = worker.open("GET");
        int code = connection.getResponseCode();
        // A non-2xx status such as 404 is raised as an IOException, so no body bytes are counted
        // for it.
        if (code < 200 || code >= 300) {
            throw new IOException("HTTP " + code);
        }
        InputStream in = connection.getInputStream();
        byte[] buffer = new byte[64 * 1024];
        int n;
        // active() is checked before each read, so after a stop the loop ends once the read in
        // progress returns; every chunk read is passed to count.
        while (worker.active() && (n = in.read(buffer)) != -1) {
            worker.count(n);
        }
        in.close();
    }

    @Override
    public void stopDownload() {
        stopMeter();
    }

    @Override
    public void release() {
        listener = null;
        releaseMeter();
    }

    @Override
    protected void onMeterProcess(long speed) {
        if (listener != null) {
            listener.onDownloadProcess(speed);
        }
    }

    @Override
    protected void onMeterSuccess(List<Long> speeds, long minSpeed, long avgSpeed, long maxSpeed, List<Object[]> runInfo) {
        // min, avg and max come from the meter unchanged, and speeds is stored as given.
        DownloadData data = new DownloadData();
        data.setSpeeds(speeds);
        data.setMinSpeed(minSpeed);
        data.setAvgSpeed(avgSpeed);
        data.setMaxSpeed(maxSpeed);
        if (listener != null) {
            listener.onDownloadSuccess(data, runInfo);
        }
    }

    @Override
    protected void onMeterFail(int code, String msg, List<Object[]> runInfo) {
        if (listener != null) {
            listener.onDownloadFail(code, msg, runInfo);
        }
    }

    @Override
    protected void onMeterCancel() {
        if (listener != null) {
            listener.onDownloadCancel();
        }
    }
}
