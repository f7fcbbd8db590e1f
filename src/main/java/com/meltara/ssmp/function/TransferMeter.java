/*
 * Runs a timed, multi-threaded HTTP throughput test for subclasses that supply transfer and the
 * result hooks. measure builds a Session and starts a daemon Worker per target per thread. On the
 * calling thread it samples the Session's shared byte counter every interval until time is up or
 * every worker has died, then stops the workers, joins them briefly and reports success or
 * failure. Each measure installs a new Session, and posted progress and success callbacks check
 * that it is still current and uncancelled. buildUrl and parseHeaders turn node settings into
 * Targets.
 */
package com.meltara.ssmp.function;

import android.text.TextUtils;

import com.meltara.basis.base.BaseFunction;
import com.meltara.basis.http.Http;
import com.meltara.basis.util.LogUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 下载/上传测速的公共部分：多线程 HTTP 传输，按间隔把传输字节数换算为字节/秒。
 *
 * Workers repeat their request until the test ends, so a short file or body is fetched or sent
 * again. A worker gives up after MAX_ERRORS failed requests. Samples in the first ignoreTime ms
 * are dropped unless catchType is 1. The listener gets the interval speed, or with backType 1 the
 * average since measuring began. Result: every kept sample, their min and max, and their mean
 * (truncated). Hook methods run on the main thread.
 */
public abstract class TransferMeter extends BaseFunction {

    /**
     * Counted over a worker's whole run and never reset by a success, so the third failed request
     * ends that worker.
     */
    private static final int MAX_ERRORS = 3;

    /**
     * Read by the sampling loop and the UI-handler callbacks, and replaced by measure and
     * releaseMeter, hence volatile.
     */
    private volatile Session session;

    /**
     * 一个传输目标
     */
    protected static final class Target {
        final String url;
        final Map<String, String> headers;
        final int timeout;

        public Target(String url, Map<String, String> headers, int timeout) {
            this.url = url;
            this.headers = headers;
            // A zero or negative timeout becomes 10000 ms, used for both the connect and the read
            // timeout.
            this.timeout = timeout > 0 ? timeout : 10000;
        }
    }

    private static final class Session {
        /**
         * Sum over all workers, read by the sampler each interval; the per-worker counts only feed
         * runInfo.
         */
        final AtomicLong bytes = new AtomicLong();
        final List<Worker> workers = new ArrayList<>();
        /**
         * Set at every end of a run, normal or not; the worker loop, open and connect all check
         * it.
         */
        volatile boolean stopped = false;
        /** 被取消或释放（此后不再回调） */
        volatile boolean cancelled = false;

        /**
         * Sets the flag before aborting, so a worker that opens a connection at that moment sees
         * it and gives up.
         */
        void stop() {
            stopped = true;
            for (Worker worker : workers) {
                worker.abort();
            }
        }
    }

    /**
     * 传输线程
     */
    protected final class Worker extends Thread {
        private final int index;
        private final Target target;
        private final Session owner;
        private volatile HttpURLConnection connection;
        private volatile Socket socket;
        private volatile long bytes;
        private int requests;
        private int errors;
        private String lastError;
        private long costMs;

        Worker(int index, Target target, Session owner) {
            super(TAG + "-" + index);
            this.index = index;
            this.target = target;
            this.owner = owner;
            // Daemon, so a worker still blocked after the join timeout does not hold up process
            // exit.
            setDaemon(true);
        }

        /**
         * 是否仍应继续传输
         */
        public boolean active() {
            return !owner.stopped;
        }

        /**
         * 记录已传输的字节
         */
        public void count(int n) {
            // Both totals grow together; the sampler sees the new bytes at its next tick.
            bytes += n;
            owner.bytes.addAndGet(n);
        }

        /**
         * Opens a connection to the target with its timeout and headers; abort() disconnects it.
         */
        public HttpURLConnection open(String method) throws IOException {
            HttpURLConnection c = (HttpURLConnection) new URL(target.url).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(target.timeout);
            c.setReadTimeout(target.timeout);
            c.setUseCaches(false);
            // Identity encoding keeps the server from compressing the body, so counted bytes are
            // body bytes; caller headers are applied afterwards and can override these.
            c.setRequestProperty("Accept-Encoding", "identity");
            c.setRequestProperty("Cache-Control", "no-cache");
            if (target.headers != null) {
                for (Map.Entry<String, String> header : target.headers.entrySet()) {
                    c.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Stored before the stopped check: if stop() ran earlier, abort found no connection
            // and this check disconnects it; if stop() runs later, abort disconnects it.
            connection = c;
            if (owner.stopped) {
                c.disconnect();
                throw new IOException("stopped");
            }
            return c;
        }

        /**
         * 目标地址与附加请求头
         */
        public String getUrl() {
            return target.url;
        }

        public Map<String, String> getHeaders() {
            return target.headers;
        }

        /**
         * Opens a socket to the target's host and port with its timeout and the given send buffer
         * size (0 = the system's), TLS over it for https; abort() closes it.
         */
        public Socket connect(int sendBuffer) throws IOException {
            URL url = new URL(target.url);
            String host = url.getHost();
            // The port comes from the URL, else the scheme default, e.g. 80 for http and 443 for
            // https.
            int port = url.getPort() > 0 ? url.getPort() : url.getDefaultPort();
            Socket s = new Socket();
            // Stored before the stopped check for the same reason as in open, so a concurrent stop
            // always closes it.
            socket = s;
            if (owner.stopped) {
                s.close();
                throw new IOException("stopped");
            }
            if (sendBuffer > 0) {
                s.setSendBufferSize(sendBuffer);
            }
            s.connect(new InetSocketAddress(host, port), target.timeout);
            s.setSoTimeout(target.timeout);
            if ("https".equalsIgnoreCase(url.getProtocol())) {
                // Layered over the connected socket with autoClose true, so closing the TLS socket
                // through abort also closes the plain one.
                SSLSocket tls = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(s, host, port, true);
                socket = tls;
                tls.startHandshake();
                // SSLSocket does not check the host name itself, so the default HTTPS hostname
                // verifier is applied to the session here.
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, tls.getSession())) {
                    throw new SSLPeerUnverifiedException("证书与主机不符：" + host);
                }
                return tls;
            }
            return s;
        }

        /**
         * Called from another thread through Session.stop; closing the current connection or
         * socket makes a blocked read or write fail so the worker loop can exit.
         */
        void abort() {
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
            close(socket);
        }

        private void close(Socket s) {
            if (s != null) {
                try {
                    s.close();
                } catch (IOException e) {
                    // 已关闭
                }
            }
        }

        @Override
        public void run() {
            long start = System.nanoTime();
            // Each pass is one request; a transfer that returns normally is simply repeated until
            // the session stops.
            while (!owner.stopped) {
                try {
                    requests++;
                    transfer(this);
                } catch (Exception e) {
                    // Errors caused by abort after a stop are not counted.
                    if (owner.stopped) {
                        break;
                    }
                    errors++;
                    lastError = String.valueOf(e);
                    if (errors >= MAX_ERRORS) {
                        break;
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException ie) {
                        break;
                    }
                } finally {
                    // Cleared after every request, so a later abort does not act on a finished
                    // connection and each request's resources are released.
                    HttpURLConnection c = connection;
                    connection = null;
                    if (c != null) {
                        c.disconnect();
                    }
                    Socket s = socket;
                    socket = null;
                    close(s);
                }
            }
            // Wall time from thread start to loop exit, including failed attempts and the 200 ms
            // retry pauses.
            costMs = (System.nanoTime() - start) / 1000000L;
        }

        /**
         * {线程序号, URL, 字节数, 耗时毫秒, 请求次数, 失败次数, 最后的错误}
         */
        Object[] runInfo() {
            return new Object[]{index, target.url, bytes, costMs, requests, errors, lastError};
        }
    }

    /**
     * One request on the worker's target (worker.open or worker.connect): transfer bytes while
     * worker.active(), calling worker.count for each block. Throws on failure, including a non-2xx
     * answer.
     */
    protected abstract void transfer(Worker worker) throws IOException;

    protected abstract void onMeterProcess(long speed);

    protected abstract void onMeterSuccess(List<Long> speeds, long minSpeed, long avgSpeed, long maxSpeed, List<Object[]> runInfo);

    protected abstract void onMeterFail(int code, String msg, List<Object[]> runInfo);

    protected abstract void onMeterCancel();

    /**
     * http://nodeIP:port + filePath, or filePath when it is a full URL; placeholder hosts go
     * through Http.mapUrl. Null when no usable URL results.
     */
    protected static String buildUrl(String nodeIP, int port, String filePath) {
        String url;
        // A full URL in filePath wins, and nodeIP and port are then ignored.
        if (filePath != null && (filePath.startsWith("http://") || filePath.startsWith("https://"))) {
            url = filePath;
        } else {
            if (TextUtils.isEmpty(nodeIP)) {
                return null;
            }
            String host = nodeIP.contains(":") && !nodeIP.startsWith("[") ? "[" + nodeIP + "]" : nodeIP;
            String path = TextUtils.isEmpty(filePath) ? "/" : (filePath.startsWith("/") ? filePath : "/" + filePath);
            url = "http://" + host + (port > 0 ? ":" + port : "") + path;
        }
        return Http.mapUrl(url);
    }

    /**
     * 附加请求头：JSON 对象，或以换行/分号分隔的 “名称:值”
     */
    protected static Map<String, String> parseHeaders(String header) {
        // Never returns null; empty input or JSON that fails to parse yields an empty map.
        Map<String, String> headers = new HashMap<>();
        if (TextUtils.isEmpty(header)) {
            return headers;
        }
        String text = header.trim();
        if (text.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(text);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Non-string JSON values are stored in their string form.
                    headers.put(key, json.optString(key));
                }
            } catch (Exception e) {
                LogUtil.d("TransferMeter", "请求头格式错误：" + header);
            }
            return headers;
        }
        // Text form: e.g. "A: 1;B:x:y" gives A=1 and B=x:y, since only the first colon splits;
        // parts with nothing before the colon are skipped, and a repeated name keeps its last
        // value.
        for (String line : text.split("[\\n;]")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
        return headers;
    }

    /**
     * Runs one measurement on the calling (background) thread and reports through the hooks.
     *
     * @param threadsPerTarget 每个目标的线程数
     * @param testTime         统计时长（毫秒），在 ignoreTime 之后
     * @param interval         采样间隔（毫秒）
     * @param codeBase         错误码基数：+2 全部连接失败，+3 没有有效数据
     */
    protected void measure(List<Target> targets, int threadsPerTarget, int testTime, int ignoreTime, int interval,
                           int catchType, int backType, int codeBase) {
        // Published before the workers start, so callbacks still queued from an earlier run fail
        // their session check.
        final Session s = new Session();
        session = s;
        int index = 0;
        for (Target target : targets) {
            // At least one thread per target, e.g. 2 targets with threadsPerTarget 3 give workers
            // 0 to 5; with no targets there are none, and the run ends at the first tick with
            // codeBase + 2.
            for (int i = 0; i < Math.max(1, threadsPerTarget); i++) {
                s.workers.add(new Worker(index++, target, s));
            }
        }
        long start = System.nanoTime() / 1000000L;
        for (Worker worker : s.workers) {
            worker.start();
        }
        // The run lasts ignoreTime plus testTime; the last tick is clamped to end, even if that
        // makes its interval shorter.
        long end = start + ignoreTime + testTime;
        long next = start + interval;
        long last = 0;
        long lastTime = start;
        long measuredBytes = 0;
        long measuredTime = 0;
        final List<Long> speeds = new ArrayList<>();
        while (running && session == s) {
            // Sleeps until the next tick or the end, whichever comes first, and does not sleep if
            // that time has already passed.
            long wait = Math.min(next, end) - System.nanoTime() / 1000000L;
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    break;
                }
            }
            // Re-checked after sleeping, so a stop or a newer measurement during the wait adds no
            // sample.
            if (!running || session != s) {
                break;
            }
            long now = System.nanoTime() / 1000000L;
            long total = s.bytes.get();
            long delta = total - last;
            long dt = now - lastTime;
            last = total;
            lastTime = now;
            // Speed uses the measured gap dt, not interval, e.g. 2,500,000 bytes over 1,250 ms
            // gives 2,000,000 bytes per second.
            final long speed = dt > 0 ? delta * 1000L / dt : 0;
            // The comparison is strict, so a tick landing exactly at ignoreTime is dropped unless
            // catchType is 1.
            if (now - start > ignoreTime || catchType == 1) {
                speeds.add(speed);
                measuredBytes += delta;
                measuredTime += dt;
                // With backType 1, the value is the bytes over the time of all kept ticks, e.g.
                // 3,000,000 then 1,000,000 bytes over two 1,000 ms ticks report 3,000,000 then
                // 2,000,000; bytes from dropped ticks are excluded.
                final long back = backType == 1 && measuredTime > 0 ? measuredBytes * 1000L / measuredTime : speed;
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dropped if this session was replaced, cancelled or released before the
                        // post ran.
                        if (session == s && !s.cancelled) {
                            onMeterProcess(back);
                        }
                    }
                });
            }
            // Ends early once every worker has died, e.g. each hit MAX_ERRORS; the final partial
            // interval is still sampled first.
            if (now >= end || allEnded(s)) {
                break;
            }
            // next advances by whole intervals from start rather than from the last wakeup, so a
            // late tick is followed by a shorter wait and the schedule does not drift.
            next += interval;
        }
        // Reached on every exit from the loop, including a cancel, so workers are always stopped
        // and aborted.
        s.stop();
        for (Worker worker : s.workers) {
            try {
                // Waits at most one second per worker; a worker still blocked after that is not
                // waited for.
                worker.join(1000);
            } catch (InterruptedException e) {
                break;
            }
        }
        // A stop or a newer measurement during the run produces no result here; stopMeter posts
        // its own cancel.
        if (!running || session != s) {
            return;
        }
        final List<Object[]> runInfo = new ArrayList<>();
        String error = null;
        for (Worker worker : s.workers) {
            runInfo.add(worker.runInfo());
            // The last worker in order that recorded an error supplies the message, which reads
            // null if none did.
            if (worker.lastError != null) {
                error = worker.lastError;
            }
        }
        // No byte at all, warm-up included, is reported as a connection failure (codeBase + 2);
        // bytes with no kept sample give codeBase + 3.
        if (s.bytes.get() == 0) {
            finishFail(codeBase + 2, "连接测速节点失败：" + error, runInfo);
            return;
        }
        if (speeds.isEmpty()) {
            finishFail(codeBase + 3, "没有有效的测速数据", runInfo);
            return;
        }
        long min = speeds.get(0);
        long max = min;
        long sum = 0;
        for (long speed : speeds) {
            min = Math.min(min, speed);
            max = Math.max(max, speed);
            sum += speed;
        }
        final long minSpeed = min;
        final long maxSpeed = max;
        // Truncated mean of the kept samples, not total bytes over total time, e.g. 100, 200 and
        // 250 give min 100, max 250 and average 183.
        final long avgSpeed = sum / speeds.size();
        // Cleared before posting, so a stopMeter from now on returns early; releaseMeter can still
        // suppress the success through cancelled or the session check.
        running = false;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (session != s || s.cancelled) {
                    return;
                }
                stopBackgroundThread();
                // An unmodifiable copy is passed, so the hook cannot alter the sampler's list.
                onMeterSuccess(Collections.unmodifiableList(new ArrayList<>(speeds)), minSpeed, avgSpeed, maxSpeed, runInfo);
            }
        });
    }

    /**
     * True when no worker thread is alive, and also true when there are no workers.
     */
    private static boolean allEnded(Session s) {
        for (Worker worker : s.workers) {
            if (worker.isAlive()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ends the request with a failure (no-op when it already ended).
     */
    protected void finishFail(final int code, final String msg, final List<Object[]> runInfo) {
        // Clearing running first makes a second finishFail or a later stopMeter return early.
        if (!running) {
            return;
        }
        running = false;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                stopBackgroundThread();
                onMeterFail(code, msg, runInfo);
            }
        });
    }

    /**
     * 停止测速，回调取消
     */
    protected void stopMeter() {
        if (!running) {
            return;
        }
        running = false;
        // Marks the session cancelled so queued progress and success posts are dropped, then
        // aborts its workers so blocked transfers end.
        Session s = session;
        if (s != null) {
            s.cancelled = true;
            s.stop();
        }
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                stopBackgroundThread();
                // Skipped if running has been set again by the time the post runs, so a restarted
                // measurement gets no stale cancel.
                if (!running) {
                    onMeterCancel();
                }
            }
        });
    }

    /**
     * 停止测速，不回调
     */
    protected void releaseMeter() {
        running = false;
        Session s = session;
        if (s != null) {
            s.cancelled = true;
            s.stop();
        }
        // Clearing session also makes every queued callback and the sampler's own session checks
        // fail.
        session = null;
        stopBackgroundThread();
    }
}
