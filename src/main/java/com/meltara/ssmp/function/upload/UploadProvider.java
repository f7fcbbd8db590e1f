/*
 * Measures upload speed: startUpload rejects a second run or a missing SDK user, then on the
 * background thread turns each usable node into a Target and hands them, with the first node's
 * timing, to TransferMeter's measure. transfer is the per-request step the meter's workers run: a
 * raw HTTP/1.1 POST declaring REQUEST_BYTES over a socket from worker.connect, counting each PIECE
 * as its write returns, then a status-line check. The onMeter hooks turn the meter's results into
 * listener calls, and the running flag and listener field tie start, stop and release together.
 */
package com.meltara.ssmp.function.upload;

import android.content.Context;

import com.meltara.basis.MeltaRa;
import com.meltara.ssmp.function.TransferMeter;
import com.meltara.ssmp.function.upload.data.UploadData;
import com.meltara.ssmp.function.node.data.NodeUploadData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 功能：上传测速。每个节点开 threadNum 个线程向节点地址分块 POST 随机数据，按采样间隔统计速度。
 * The first node gives the test time (upTime), warm-up (ignoreTime) and, without a config
 * value, the interval and thread count.
 *
 * Each request goes over its own socket with a small send buffer (SEND_BUFFER). A piece counts
 * when its write returns, when all but that buffer of what was written has left it, so the count
 * follows the line. With the system's buffer (megabytes on loopback) a blocked write resumes in
 * steps of about a third of it, and a sample held either nothing or several steps.
 */
public class UploadProvider extends TransferMeter implements IUpload {

    /**
     * 每次写入的数据块（随机内容，避免被压缩）
     */
    private static final byte[] BLOCK = new byte[64 * 1024];

    /**
     * 单个请求最多发送的字节数，发满后结束该请求并发起下一个
     */
    private static final long REQUEST_BYTES = 32L * 1024 * 1024;

    /**
     * 每次写入并计数的字节数
     */
    private static final int PIECE = 16 * 1024;

    /**
     * 套接字发送缓冲区大小
     */
    private static final int SEND_BUFFER = 64 * 1024;

    static {
        // Filled once when the class loads, so every request of every instance sends the same
        // random bytes.
        new Random().nextBytes(BLOCK);
    }

    /**
     * Set on each accepted start and cleared by release; every onMeter hook reads it, so results
     * after release are dropped.
     */
    private OnUploadListener listener;

    @Override
    public void startUpload(final Context context, final List<NodeUploadData> nodes, final UploadConfig config, final OnUploadListener listener) {
        // A second call while one runs, or a call before SDK init, fails only the new request.
        if (running || MeltaRa.getUserInfo() == null) {
            // running is tested first, so a busy provider reports 30404 even when the SDK is also
            // uninitialised.
            final int code = running ? 30404 : 30405;
            final String msg = running ? "上传测速正在运行" : "请先初始化SDK！";
            // The rejection goes to the caller's own listener, not the field, so the run in
            // progress keeps its listener; it is posted, so it arrives after this call returns.
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // Empty runInfo, since no worker ran.
                        listener.onUploadFail(code, msg, new ArrayList<Object[]>());
                    }
                }
            });
            return;
        }
        running = true;
        startBackgroundThread();
        // Stored before the post so the start callback and the meter's result callbacks reach this
        // listener.
        this.listener = listener;

        mBackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // If running was cleared before this task ran, it exits here with no callback at
                // all.
                if (!running) {
                    return;
                }
                // Posted to the UI handler while setup continues here; it reads the field, so a
                // release before it runs suppresses the start callback.
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (UploadProvider.this.listener != null) {
                            UploadProvider.this.listener.onUploadStart();
                        }
                    }
                });
                // A null config behaves as all zeros, so every value comes from the first node or
                // the defaults.
                UploadConfig uploadConfig = config != null ? config : new UploadConfig();
                List<Target> targets = new ArrayList<>();
                NodeUploadData first = null;
                // Null nodes and nodes whose address buildUrl rejects are skipped; first is the
                // first node kept, not the list's first element.
                if (nodes != null) {
                    for (NodeUploadData node : nodes) {
                        if (node == null) {
                            continue;
                        }
                        String url = buildUrl(node.getNodeIP(), node.getPort(), node.getFilePath());
                        if (url == null) {
                            continue;
                        }
                        if (first == null) {
                            first = node;
                        }
                        // Each target keeps its own URL, parsed headers and overTime; only the
                        // first node supplies the shared timing values.
                        targets.add(new Target(url, parseHeaders(node.getHttpHeader()), node.getOverTime()));
                    }
                }
                // No usable node: fail with 30401 and an empty runInfo.
                if (first == null) {
                    finishFail(30401, "上传测速节点为空", new ArrayList<Object[]>());
                    return;
                }
                // Config 0 with node threadNum 0 gives 1 thread; config 4 gives 4 whatever the
                // node says.
                int threads = uploadConfig.getThreadNum() > 0 ? uploadConfig.getThreadNum() : Math.max(1, first.getThreadNum());
                // Config value, then node interval, then 1000 ms; 0 and 0 gives 1000.
                int interval = uploadConfig.getDataBackTime() > 0 ? uploadConfig.getDataBackTime()
                        : (first.getIntervalTime() > 0 ? first.getIntervalTime() : 1000);
                // Test length comes only from the node, 15000 when not positive; the config cannot
                // change it.
                int testTime = first.getUpTime() > 0 ? first.getUpTime() : 15000;
                // A negative ignoreTime is clamped to 0 before it reaches the meter.
                measure(targets, threads, testTime, Math.max(0, first.getIgnoreTime()), interval,
                        uploadConfig.getDataCatchType(), uploadConfig.getDataBackType(), 30400);
            }
        });
    }

    @Override
    protected void transfer(Worker worker) throws IOException {
        // Parsed before connect, so a malformed URL throws MalformedURLException, an IOException,
        // without opening a socket.
        URL url = new URL(worker.getUrl());
        // Each request gets its own socket, and Connection: close below means none is reused.
        Socket socket = worker.connect(SEND_BUFFER);
        // LinkedHashMap keeps insertion order; a node header that repeats a default replaces its
        // value in the default's position, while Content-Length and Connection are put after the
        // node headers, so a node cannot override them.
        Map<String, String> headers = new LinkedHashMap<>();
        // The port appears only when the URL names one; getPort returns -1 otherwise.
        headers.put("Host", url.getPort() > 0 ? url.getHost() + ":" + url.getPort() : url.getHost());
        headers.put("Content-Type", "application/octet-stream");
        headers.put("Accept-Encoding", "identity");
        headers.put("Cache-Control", "no-cache");
        headers.putAll(worker.getHeaders());
        headers.put("Content-Length", String.valueOf(REQUEST_BYTES));
        headers.put("Connection", "close");
        StringBuilder head = new StringBuilder();
        head.append("POST ").append(url.getFile().isEmpty() ? "/" : url.getFile()).append(" HTTP/1.1\r\n");
        for (Map.Entry<String, String> header : headers.entrySet()) {
            head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        head.append("\r\n");
        OutputStream out = socket.getOutputStream();
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        // sent also picks the offset into BLOCK, sent % 65536, always a multiple of 16384, so a
        // write never runs past the block; sent 49152 writes bytes 49152 to 65535, then wraps to
        // 0.
        long sent = 0;
        // A worker that goes inactive stops here, before the declared Content-Length is reached.
        while (worker.active() && sent < REQUEST_BYTES) {
            // Always PIECE, since REQUEST_BYTES is a multiple of it.
            int n = (int) Math.min(PIECE, REQUEST_BYTES - sent);
            out.write(BLOCK, (int) (sent % BLOCK.length), n);
            // Counted only after the write returns, so a write blocked on a full send buffer adds
            // nothing to the current sample.
            worker.count(n);
            sent += n;
        }
        out.flush();
        // A stopped worker skips reading the response.
        if (!worker.active()) {
            return;
        }
        // 状态行：HTTP/1.1 200 OK
        InputStream in = socket.getInputStream();
        // Reads one byte at a time up to the first newline or end of stream, so nothing past the
        // status line is consumed.
        StringBuilder status = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            status.append((char) c);
        }
        String[] parts = status.toString().trim().split(" ");
        // The second space-separated token must be three digits: "HTTP/1.1 201 Created" gives 201,
        // an empty or garbled line gives -1.
        int code = parts.length > 1 && parts[1].matches("[0-9]{3}") ? Integer.parseInt(parts[1]) : -1;
        // Any code outside 200 to 299, including -1, becomes an IOException carrying the status
        // line.
        if (code < 200 || code >= 300) {
            throw new IOException("HTTP " + status.toString().trim());
        }
    }

    @Override
    public void stopUpload() {
        // The listener stays set, so callbacks the meter makes after stopping still reach it.
        stopMeter();
    }

    @Override
    public void release() {
        // Cleared before releaseMeter, so any hook that fires during or after release finds no
        // listener.
        listener = null;
        releaseMeter();
    }

    @Override
    protected void onMeterProcess(long speed) {
        if (listener != null) {
            listener.onUploadProcess(speed);
        }
    }

    @Override
    protected void onMeterSuccess(List<Long> speeds, long minSpeed, long avgSpeed, long maxSpeed, List<Object[]> runInfo) {
        // The speeds list goes in by reference, as setSpeeds stores it without copying.
        UploadData data = new UploadData();
        data.setSpeeds(speeds);
        data.setMinSpeed(minSpeed);
        data.setAvgSpeed(avgSpeed);
        data.setMaxSpeed(maxSpeed);
        // The data object is built even when no listener is set, then dropped.
        if (listener != null) {
            listener.onUploadSuccess(data, runInfo);
        }
    }

    @Override
    protected void onMeterFail(int code, String msg, List<Object[]> runInfo) {
        if (listener != null) {
            listener.onUploadFail(code, msg, runInfo);
        }
    }

    @Override
    protected void onMeterCancel() {
        if (listener != null) {
            listener.onUploadCancel();
        }
    }
}
