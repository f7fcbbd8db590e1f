package local;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the speed-test SDK's (com.meltara) servers, all on one local port:
 * - the strategy server (POST /gnsts-tvdail-probe/servlet/getAttStrategy),
 * - the node-list server (POST /gnsts-sdk-interface/appSDKAction/speedRequest.action),
 * - the speed node (GET DOWNLOAD_PATH streams bytes; POST UPLOAD_PATH reads and drops the body),
 * - the IP echo used by IpUtil (GET /meltara/ip).
 * The P2P strategy and speedup servers are not served (404), so the SDK takes its failure paths.
 *
 * Each answer is built from its request: the node list names the address and port the request
 * came in on as ping host, download and upload node, and answers optTest 0 and speedType 1; the
 * strategy echoes the request's location and operator. Speeds are real: bytes cross the socket,
 * optionally paced to a rate (setDownloadLimit/setUploadLimit, bits per second) so the results
 * land in the app's speed bands.
 *
 * Use: SpeedTestServer server = SpeedTestServer.start(0); MeltaRa.setServer(server.getHostPort());
 * (or -Dmeltara.server=127.0.0.1:PORT); server.stop() at the end. Kafka reporting is off unless
 * setKafka names a broker (Apache Kafka 3.9.x accepts the SDK's Metadata v0 / Produce v1).
 */
public class SpeedTestServer {

    public static final String STRATEGY_PATH = "/gnsts-tvdail-probe/servlet/getAttStrategy";
    public static final String NODE_PATH = "/gnsts-sdk-interface/appSDKAction/speedRequest.action";
    public static final String DOWNLOAD_PATH = "/speedtest/download";
    public static final String UPLOAD_PATH = "/speedtest/upload";
    public static final String IP_PATH = "/meltara/ip";

    /** 单次下载响应的最大字节数，客户端读完会再次请求 */
    private static final long DOWNLOAD_BYTES = 1024L * 1024 * 1024;

    private static final byte[] BLOCK = new byte[64 * 1024];

    static {
        new Random().nextBytes(BLOCK);
    }

    private final HttpServer server;
    private final ExecutorService executor;

    private final Pacer downloadPacer = new Pacer();
    private final Pacer uploadPacer = new Pacer();

    private volatile int testTime = 10000;
    private volatile int intervalTime = 500;
    private volatile int ignoreTime = 1000;
    private volatile int threadNum = 2;
    private volatile String kafkaBrokers;
    private volatile String kafkaTopic;

    private final AtomicInteger strategyRequests = new AtomicInteger();
    private final AtomicInteger nodeRequests = new AtomicInteger();
    private final AtomicLong downloadedBytes = new AtomicLong();
    private final AtomicLong uploadedBytes = new AtomicLong();

    private SpeedTestServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "SpeedTestServer");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext(STRATEGY_PATH, safe(this::strategy));
        server.createContext(NODE_PATH, safe(this::nodes));
        server.createContext(DOWNLOAD_PATH, safe(this::download));
        server.createContext(UPLOAD_PATH, safe(this::upload));
        server.createContext(IP_PATH, safe(this::ip));
    }

    /**
     * Starts a server on 127.0.0.1:port (0 picks a free port).
     */
    public static SpeedTestServer start(int port) throws IOException {
        SpeedTestServer s = new SpeedTestServer(port);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * "127.0.0.1:port", the value for MeltaRa.setServer or -Dmeltara.server.
     */
    public String getHostPort() {
        return "127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Download and upload test time in ms (node downTime/upTime). Default 10000. */
    public void setTestTime(int ms) {
        testTime = ms;
    }

    /** Sample interval in ms (node intervalTime). Default 500. */
    public void setIntervalTime(int ms) {
        intervalTime = ms;
    }

    /** Warm-up in ms before the timed part (node ignoreTime); its samples are dropped. Default 1000. */
    public void setIgnoreTime(int ms) {
        ignoreTime = ms;
    }

    /** Threads per node. Default 2. */
    public void setThreadNum(int threads) {
        threadNum = threads;
    }

    /** Total download rate over all connections, bits per second; 0 = unlimited. */
    public void setDownloadLimit(long bitsPerSecond) {
        downloadPacer.setRate(bitsPerSecond / 8);
    }

    /**
     * Total upload rate over all connections, bits per second; 0 = unlimited. The reads are
     * paced, so the socket buffers fill back to the SDK's small send buffer and its samples follow
     * this rate; while they fill, the first samples overshoot (the warm-up drops them).
     */
    public void setUploadLimit(long bitsPerSecond) {
        uploadPacer.setRate(bitsPerSecond / 8);
    }

    /**
     * Kafka broker list ("host:port[,host:port]") and topic that the strategy hands out; null
     * brokers turn reporting off (the default).
     */
    public void setKafka(String brokers, String topic) {
        kafkaBrokers = brokers;
        kafkaTopic = topic;
    }

    public int getStrategyRequests() {
        return strategyRequests.get();
    }

    public int getNodeRequests() {
        return nodeRequests.get();
    }

    public long getDownloadedBytes() {
        return downloadedBytes.get();
    }

    public long getUploadedBytes() {
        return uploadedBytes.get();
    }

    // ---------------- handlers ----------------

    private interface Handler {
        void handle(HttpExchange exchange) throws Exception;
    }

    private static HttpHandler safe(Handler handler) {
        return exchange -> {
            try {
                handler.handle(exchange);
            } catch (Exception e) {
                // 客户端中途断开等
            } finally {
                exchange.close();
            }
        };
    }

    /**
     * 策略：请求体为 jsonParam=JSON（未编码）
     */
    private void strategy(HttpExchange exchange) throws Exception {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{}");
            return;
        }
        strategyRequests.incrementAndGet();
        String body = readText(exchange);
        String param = body.startsWith("jsonParam=") ? body.substring("jsonParam=".length()) : body;
        JSONObject request;
        try {
            request = new JSONObject(param);
        } catch (Exception e) {
            reply(exchange, 200, new JSONObject().put("status", 0).put("code", 10102).put("msg", "参数错误").toString());
            return;
        }
        JSONObject answer = new JSONObject();
        answer.put("status", 1);
        answer.put("probeId", "local-" + request.optString("stbId", "unknown"));
        String brokers = kafkaBrokers;
        answer.put("kafkaParam", brokers == null || kafkaTopic == null ? "" : brokers + "|0|" + kafkaTopic);
        answer.put("enable", 1);
        answer.put("ext", "");
        answer.put("speedType", 1);
        answer.put("province", request.optString("province", ""));
        answer.put("city", request.optString("city", ""));
        answer.put("area", request.optString("area", ""));
        // 移动网络时请求带运营商代码，其他网络未知
        answer.put("opt", request.optString("operator", "O"));
        reply(exchange, 200, answer.toString());
    }

    /**
     * 节点列表：本机（请求到达的地址和端口）作为 Ping、下载、上传节点
     */
    private void nodes(HttpExchange exchange) throws Exception {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{}");
            return;
        }
        nodeRequests.incrementAndGet();
        JSONObject request;
        try {
            request = new JSONObject(readText(exchange));
        } catch (Exception e) {
            reply(exchange, 200, new JSONObject().put("status", 0).put("code", 30103).put("msg", "参数错误").toString());
            return;
        }
        String host = exchange.getLocalAddress().getAddress().getHostAddress();
        int port = exchange.getLocalAddress().getPort();

        JSONObject ping = new JSONObject();
        ping.put("host", host);
        ping.put("timeout", 1000);
        ping.put("times", 4);
        ping.put("port", port);

        JSONObject down = new JSONObject();
        down.put("downTime", testTime);
        down.put("filePath", DOWNLOAD_PATH);
        down.put("ignoreTime", ignoreTime);
        down.put("intervalTime", intervalTime);
        down.put("nodeIP", host);
        down.put("overTime", 5000);
        down.put("port", port);
        down.put("threadNum", threadNum);
        down.put("nodeName", "本地测速节点");
        down.put("nodeType", 1);
        down.put("nodeDistance", "0");
        down.put("tcpPort", port);
        down.put("udpPort", 0);
        down.put("header", "");

        JSONObject up = new JSONObject();
        up.put("upTime", testTime);
        up.put("filePath", UPLOAD_PATH);
        up.put("ignoreTime", ignoreTime);
        up.put("intervalTime", intervalTime);
        up.put("nodeIP", host);
        up.put("overTime", 5000);
        up.put("port", port);
        up.put("threadNum", threadNum);
        up.put("nodeType", 1);
        up.put("tcpPort", port);
        up.put("udpPort", 0);
        up.put("header", "");

        JSONObject tactic = new JSONObject();
        tactic.put("pingTactics", ping);
        tactic.put("downSpeedTactics", down);
        tactic.put("upSpeedTactics", up);

        JSONObject answer = new JSONObject();
        answer.put("status", 1);
        answer.put("speedType", 1);
        answer.put("sessionId", request.optString("uuid", "local") + "-" + request.optString("token", "0") + "-"
                + UUID.randomUUID().toString().substring(0, 8));
        answer.put("optTest", 0);
        answer.put("optRate", "1.1,1.3");
        answer.put("upBdRate", 0.1);
        answer.put("speedTestTactics", new JSONArray().put(tactic));
        reply(exchange, 200, answer.toString());
    }

    /**
     * 下载：持续发送随机字节，直到 DOWNLOAD_BYTES 或客户端断开
     */
    private void download(HttpExchange exchange) throws Exception {
        drain(exchange.getRequestBody(), null, null);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(200, DOWNLOAD_BYTES);
        OutputStream out = exchange.getResponseBody();
        long sent = 0;
        while (sent < DOWNLOAD_BYTES) {
            int n = (int) Math.min(BLOCK.length, DOWNLOAD_BYTES - sent);
            downloadPacer.acquire(n);
            out.write(BLOCK, 0, n);
            sent += n;
            downloadedBytes.addAndGet(n);
        }
        out.close();
    }

    /**
     * 上传：读取并丢弃请求体
     */
    private void upload(HttpExchange exchange) throws Exception {
        long received = drain(exchange.getRequestBody(), uploadPacer, uploadedBytes);
        reply(exchange, 200, new JSONObject().put("status", 1).put("bytes", received).toString());
    }

    /**
     * IP 回显：请求方地址与源端口
     */
    private void ip(HttpExchange exchange) throws Exception {
        InetSocketAddress remote = exchange.getRemoteAddress();
        reply(exchange, 200, new JSONObject()
                .put("ip", remote.getAddress().getHostAddress())
                .put("port", remote.getPort()).toString());
    }

    // ---------------- helpers ----------------

    private static long drain(InputStream in, Pacer pacer, AtomicLong counter) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            if (pacer != null) {
                pacer.acquire(n);
            }
            total += n;
            if (counter != null) {
                counter.addAndGet(n);
            }
        }
        in.close();
        return total;
    }

    private static String readText(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * Paces all connections together to a byte rate: each block is given the next free slot on a
     * shared clock, with no credit for idle time. Rate 0 = unlimited.
     */
    private static final class Pacer {
        private volatile long bytesPerSecond;
        private long next;

        void setRate(long rate) {
            bytesPerSecond = Math.max(0, rate);
        }

        void acquire(int n) {
            long rate = bytesPerSecond;
            if (rate <= 0) {
                return;
            }
            long wait;
            synchronized (this) {
                long now = System.nanoTime();
                long slot = Math.max(now, next);
                next = slot + n * 1000000000L / rate;
                wait = slot - now;
            }
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1000000L, (int) (wait % 1000000L));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Runs the server on its own: java local.SpeedTestServer [port] (default 18085).
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18085;
        SpeedTestServer s = start(port);
        System.out.println("SpeedTestServer on " + s.getHostPort());
        Thread.currentThread().join();
    }
}
