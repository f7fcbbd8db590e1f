/*
 * Tests the SDK's strategy fetch, node-list fetch, speed test and Kafka producer against local
 * servers: the SDK's SpeedTestServer, small JDK HttpServers, and a socket broker. setUp points
 * MeltaRa at a fresh server before each test, and tearDown stops it and clears the setting. The
 * strategy() and nodes() helpers turn the listener callbacks into one value, either the data or
 * "code,msg". They wait for that value with Screens.waitFor, which keeps the main looper running.
 * The Kafka test reads the raw frames the producer writes, field by field, and checks offsets,
 * CRCs and sizes.
 */
package com.meltara;

import android.app.Application;

import com.meltara.basis.MeltaRa;
import com.meltara.basis.function.strategy.OnStrategyListener;
import com.meltara.basis.function.strategy.StrategyFetcher;
import com.meltara.basis.function.strategy.data.StrategyData;
import com.meltara.basis.kafka.core.KafkaProducer;
import com.meltara.basis.util.SpUtil;
import com.meltara.scsp.speedtest.OnSpeedTestListener;
import com.meltara.scsp.speedtest.SpeedTest;
import com.meltara.ssmp.function.node.NodeProvider;
import com.meltara.ssmp.function.node.OnNodeListener;
import com.meltara.ssmp.function.node.data.NodeData;
import com.meltara.ssmp.function.node.data.NodeListData;
import com.seltetix.clear.Screens;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.zip.CRC32;

import local.SpeedTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The SDK rules the speed test rests on: the strategy and its 24 h cache, the node list and its
 * cache fallback, and the Kafka framing (Metadata v0, Produce v1) KafkaProducer writes.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestSdkTest {

    /**
     * A new server for each test; tests change its settings and may stop it, so no state carries
     * over.
     */
    SpeedTestServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MeltaRa.initialize(app, "key", "key");
        // Port 0 lets the system pick a free port; getHostPort gives the "host:port" string handed
        // to MeltaRa.setServer.
        server = SpeedTestServer.start(0);
        MeltaRa.setServer(server.getHostPort());
    }

    @After
    public void tearDown() {
        server.stop();
        // The server setting is static in MeltaRa, so it is cleared once this test's server is
        // gone.
        MeltaRa.setServer(null);
    }

    /** Strategy result: the data, or "code,msg" on failure. */
    private static Object strategy() {
        // The callback may fire on a worker thread, so the result goes through an AtomicReference;
        // whichever callback sets it first ends the wait.
        AtomicReference<Object> result = new AtomicReference<>();
        new StrategyFetcher().getStrategy(RuntimeEnvironment.getApplication(), new OnStrategyListener() {
            public void onGetStrategy() {
            }

            public void onGetStrategyCancel() {
            }

            public void onGetStrategySuccess(StrategyData data) {
                result.set(data);
            }

            public void onGetStrategyFail(int code, String msg) {
                result.set(code + "," + msg);
            }
        });
        // waitFor runs the main looper between checks, so callbacks posted there are delivered;
        // after 15 s it throws an AssertionError.
        Screens.waitFor("the strategy", 15000, () -> result.get() != null);
        return result.get();
    }

    /** Node list result: the data, or "code,msg" on failure. */
    private static Object nodes(NodeProvider provider) {
        AtomicReference<Object> result = new AtomicReference<>();
        provider.getNode(RuntimeEnvironment.getApplication(), new OnNodeListener() {
            public void onGetNode() {
            }

            public void onGetNodeCancel() {
            }

            public void onGetNodeSuccess(NodeListData data) {
                result.set(data);
            }

            public void onGetNodeFail(int code, String msg) {
                result.set(code + "," + msg);
            }
        });
        // The node fetch gets 30 s, twice the strategy's limit.
        Screens.waitFor("the node list", 30000, () -> result.get() != null);
        return result.get();
    }

    @Test
    public void strategyIsParsedCachedForADayAndItsFailureReported() {
        // The address and topic set here come back in the strategy as "host:port|0|topic", as
        // asserted below.
        server.setKafka("127.0.0.1:9092", "speed");
        StrategyData data = (StrategyData) strategy();
        assertEquals(1, data.getSpeedType());
        assertEquals("127.0.0.1:9092|0|speed", data.getKafkaParam());
        assertEquals("O", data.getOpt());
        assertTrue(data.getProbeId().startsWith("local-"));
        // The server counts the strategy requests it answered; this count tells fetched results
        // apart from cached ones.
        assertEquals(1, server.getStrategyRequests());

        // Same probe id and the counter still at 1: the second call was answered from the stored
        // strategy.
        assertEquals(data.getProbeId(), ((StrategyData) strategy()).getProbeId());
        assertEquals("answered from the cache", 1, server.getStrategyRequests());
        // 25 h back is 25 * 3600 * 1000 = 90,000,000 ms, past the 24 h limit; saving it under the
        // cache key makes the next call fetch again.
        data.setUpdateTime(System.currentTimeMillis() - 25 * 3600 * 1000L);
        SpUtil.save("COM_MELTARA_SCSP_STRATEGY", data);
        strategy();
        assertEquals("a day-old cache is fetched again", 2, server.getStrategyRequests());

        // With no cached strategy and the server stopped, the only result left is failure code
        // 10101 with its message.
        SpUtil.save("COM_MELTARA_SCSP_STRATEGY", null);
        server.stop();
        assertEquals("10101,获取策略为空", strategy());
    }

    @Test
    public void nodeListIsParsedAndFallsBackToTheBestCachedList() throws Exception {
        // These three settings reach the client as downTime 4000, intervalTime 300 and threadNum 3
        // in the first node, checked below.
        server.setTestTime(4000);
        server.setIntervalTime(300);
        server.setThreadNum(3);
        NodeProvider provider = new NodeProvider();
        NodeListData list = (NodeListData) nodes(provider);
        // 0 means the list came from the server, not from the cache.
        assertEquals(0, provider.getIsUseCache());
        assertEquals(1, list.getSpeedType());
        assertEquals(0, list.getOptTest());
        assertEquals("1.1,1.3", list.getOptRate());
        assertEquals(0.1, list.getUpBdRate(), 0);
        NodeData node = list.getNodeList().get(0);
        assertEquals("127.0.0.1", node.getNodePing().getHost());
        assertEquals(1000, node.getNodePing().getTimeout());
        assertEquals(4, node.getNodePing().getTimes());
        assertEquals("127.0.0.1", node.getNodeDownload().getNodeIP());
        assertEquals(server.getPort(), node.getNodeDownload().getPort());
        assertEquals(SpeedTestServer.DOWNLOAD_PATH, node.getNodeDownload().getFilePath());
        assertEquals(4000, node.getNodeDownload().getDownTime());
        assertEquals(300, node.getNodeDownload().getIntervalTime());
        assertEquals(3, node.getNodeDownload().getThreadNum());
        assertEquals("本地测速节点", node.getNodeDownload().getNodeName());
        assertEquals(SpeedTestServer.UPLOAD_PATH, node.getNodeUpload().getFilePath());
        assertEquals(4000, node.getNodeUpload().getUpTime());

        // a malformed reply, and a server that is down, without a cached list
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers every path with a 200 and an HTML body, so the reply arrives but cannot be
        // parsed, which gives 30103.
        bad.createContext("/", exchange -> {
            byte[] body = "<html>busy</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bad.start();
        MeltaRa.setServer("127.0.0.1:" + bad.getAddress().getPort());
        assertEquals("30103,parse response fail", nodes(provider));
        bad.stop(0);
        MeltaRa.setServer(server.getHostPort());
        // The server is down and nothing has been cached yet, so the fetch fails with code 31002;
        // the provider keeps the same string in getError().
        server.stop();
        String failure = (String) nodes(provider);
        assertTrue(failure, failure.startsWith("31002,"));
        assertEquals(failure, provider.getError());

        // the cache keeps the list with the higher score and answers when the server is down
        list.setScore(500);
        // Saves score 500 first, then 100; the cached list read back still has 500, so a lower
        // score does not replace a higher one.
        provider.saveCacheNodeListData(list);
        NodeListData worse = new NodeListData();
        worse.setScore(100);
        worse.setNodeList(new ArrayList<>());
        provider.saveCacheNodeListData(worse);
        NodeListData cached = (NodeListData) nodes(provider);
        assertEquals(500, cached.getScore());
        assertEquals("127.0.0.1", cached.getNodeList().get(0).getNodeDownload().getNodeIP());
        // 1 marks that this answer came from the cache.
        assertEquals(1, provider.getIsUseCache());
    }

    @Test
    public void speedTestWithoutAPingHostStillFinishesAndASecondStartIsTurnedAway() throws Exception {
        // A 1000 ms test time and an ignore time of 0 keep the run short, well inside the 20 s
        // wait below.
        server.setTestTime(1000);
        server.setIgnoreTime(0);
        // the server's node list with its ping host left empty
        HttpServer noPing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Forwards the node request to the real server and returns its reply with the ping host
        // emptied; every other path gets no handler here.
        noPing.createContext(SpeedTestServer.NODE_PATH, exchange -> {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.getHostPort() + SpeedTestServer.NODE_PATH).openConnection();
            c.setDoOutput(true);
            // Writing the request body makes the forwarded request a POST carrying the client's
            // own payload.
            c.getOutputStream().write(exchange.getRequestBody().readAllBytes());
            String nodes = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = nodes.replace("\"host\":\"127.0.0.1\"", "\"host\":\"\"").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        noPing.start();
        MeltaRa.setServer("127.0.0.1:" + noPing.getAddress().getPort());
        AtomicReference<String> end = new AtomicReference<>();
        // A dynamic proxy implements every listener method; it records only finish or fail and
        // returns null for all other calls.
        OnSpeedTestListener listener = (OnSpeedTestListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OnSpeedTestListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onSpeedTestFinish") || method.getName().equals("onSpeedTestFail")) {
                        // compareAndSet keeps the first end event, so a later callback cannot
                        // overwrite it.
                        end.compareAndSet(null, method.getName());
                    }
                    return null;
                });
        SpeedTest test = new SpeedTest();
        test.startSpeedTest(app, null, listener);
        AtomicReference<Object> second = new AtomicReference<>();
        // The second start comes right after the first, while the first run is still going; the
        // test expects it to be refused.
        test.startSpeedTest(app, null, (OnSpeedTestListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OnSpeedTestListener.class}, (proxy, method, args) -> {
                    // Records args[0] of onSpeedTestFail, which is the code asserted below, or
                    // else the name of whichever callback comes first.
                    second.compareAndSet(null, method.getName().equals("onSpeedTestFail") ? args[0] : method.getName());
                    return null;
                }));
        Screens.waitFor("the end of the run", 20000, () -> end.get() != null);
        noPing.stop(0);
        assertEquals("onSpeedTestFinish", end.get());
        // The refused start reports 100000 as the first argument of onSpeedTestFail.
        assertEquals(100000, second.get());
    }

    /** A broker on 127.0.0.1 that answers each request frame and keeps the requests. */
    static class FakeBroker implements AutoCloseable {
        /**
         * Bound to loopback with a backlog of 10; port 0 picks a free port, which port() reports.
         */
        final ServerSocket socket = new ServerSocket(0, 10, java.net.InetAddress.getByName("127.0.0.1"));
        /**
         * Requests are added under a lock on the list, because the accept thread writes while the
         * test thread reads.
         */
        final List<ByteBuffer> requests = new ArrayList<>();

        FakeBroker(Function<ByteBuffer, byte[]> answer) throws Exception {
            // Each accepted connection serves exactly one frame and is then closed, so each
            // request needs its own connection.
            Thread thread = new Thread(() -> {
                while (!socket.isClosed()) {
                    try (Socket s = socket.accept()) {
                        DataInputStream in = new DataInputStream(s.getInputStream());
                        // A Kafka frame is a 4-byte big-endian length followed by that many bytes.
                        byte[] request = new byte[in.readInt()];
                        in.readFully(request);
                        synchronized (requests) {
                            requests.add(ByteBuffer.wrap(request));
                        }
                        // The answer gets its own wrapped buffer, so reading it leaves the stored
                        // request's position at 0 for the test to decode.
                        byte[] reply = answer.apply(ByteBuffer.wrap(request));
                        DataOutputStream out = new DataOutputStream(s.getOutputStream());
                        out.writeInt(reply.length);
                        out.write(reply);
                        out.flush();
                    } catch (Exception e) {
                        // closed
                    }
                }
            });
            // A daemon thread does not keep the JVM alive if close() is never reached.
            thread.setDaemon(true);
            thread.start();
        }

        int port() {
            return socket.getLocalPort();
        }

        public void close() throws Exception {
            socket.close();
        }
    }

    /**
     * Reads a Kafka string: a 2-byte length, then that many UTF-8 bytes; a length of 0 gives "".
     */
    private static String string(ByteBuffer b) {
        byte[] bytes = new byte[b.getShort()];
        b.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Writes the char count as the length, which equals the UTF-8 byte count for the ASCII texts
     * used here.
     */
    private static void putString(ByteBuffer b, String s) {
        b.putShort((short) s.length());
        b.put(s.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void kafkaProducerFramesMetadataV0AndProduceV1AndCachesMetadata() throws Exception {
        // One-element arrays let the broker lambda see values changed after it was built.
        short[] produceError = {0};
        // The port is filled in after construction, because the metadata reply must name the
        // broker's own port.
        int[] port = {0};
        try (FakeBroker broker = new FakeBroker(request -> {
            // The request header is read as apiKey, apiVersion and correlation id; each reply
            // begins by echoing the correlation id.
            short apiKey = request.getShort();
            request.getShort();
            int corrId = request.getInt();
            ByteBuffer reply = ByteBuffer.allocate(256);
            reply.putInt(corrId);
            if (apiKey == 3) {
                // Skips the client id length (the client id is empty, as asserted below) and the
                // topic count, then reads the one topic name.
                request.getShort();
                request.getInt();
                String topic = string(request);
                reply.putInt(1).putInt(7);
                putString(reply, "127.0.0.1");
                reply.putInt(port[0]);
                reply.putInt(1).putShort((short) 0);
                putString(reply, topic);
                // Partition list: count 1, error 0, partition 0, leader 7, replicas [7], isr [7].
                reply.putInt(1).putShort((short) 0).putInt(0).putInt(7).putInt(1).putInt(7).putInt(1).putInt(7);
            } else {
                // Produce v1 reply: one topic "speed", one partition 0 with the chosen error code
                // and base offset 42.
                reply.putInt(1);
                putString(reply, "speed");
                reply.putInt(1).putInt(0).putShort(produceError[0]).putLong(42);
            }
            // Returns only the bytes written, not the whole 256-byte buffer.
            return Arrays.copyOf(reply.array(), reply.position());
        })) {
            port[0] = broker.port();
            List<String> lines = Arrays.asList("first", "second");
            KafkaProducer producer = new KafkaProducer();
            // A first send to a topic takes two requests: metadata, then produce.
            assertTrue(producer.sendToBroker(app, new KafkaProducer.Broker("127.0.0.1", port[0]), "speed", lines));
            assertEquals(2, broker.requests.size());

            ByteBuffer meta = broker.requests.get(0);
            assertEquals(3, meta.getShort());
            assertEquals(0, meta.getShort());
            // The correlation id is checked against the current epoch seconds, within 60 s.
            assertTrue(Math.abs(meta.getInt() - System.currentTimeMillis() / 1000) < 60);
            assertEquals("", string(meta));
            assertEquals(1, meta.getInt());
            assertEquals("speed", string(meta));
            assertFalse(meta.hasRemaining());

            ByteBuffer produce = broker.requests.get(1);
            // Produce v1 header: apiKey 0, version 1, then a correlation id that is skipped, and
            // an empty client id.
            assertEquals(0, produce.getShort());
            assertEquals(1, produce.getShort());
            produce.getInt();
            assertEquals("", string(produce));
            // acks 1 and a 10000 ms timeout, then one topic.
            assertEquals(1, produce.getShort());
            assertEquals(10000, produce.getInt());
            assertEquals(1, produce.getInt());
            assertEquals("speed", string(produce));
            assertEquals("one partition entry holds all lines", 1, produce.getInt());
            // Partition 0, then the byte size of the message set that follows.
            assertEquals(0, produce.getInt());
            int setSize = produce.getInt();
            // Each entry holds an offset (1, then 2), a size, and a CRC over the rest. "first"
            // gives magic 1 + attributes 1 + key length 4 + value length 4 + 5 = 15 bytes, plus
            // the CRC makes size 19, and 8 + 4 + 19 = 31 bytes in all.
            for (int i = 0; i < 2; i++) {
                assertEquals(i + 1, produce.getLong());
                int size = produce.getInt();
                setSize -= 12 + size;
                // The mask reads the CRC as unsigned, to match CRC32.getValue().
                long crc = produce.getInt() & 0xffffffffL;
                byte[] message = new byte[size - 4];
                produce.get(message);
                CRC32 check = new CRC32();
                check.update(message);
                assertEquals(check.getValue(), crc);
                ByteBuffer m = ByteBuffer.wrap(message);
                assertEquals(0, m.get());
                assertEquals(0, m.get());
                // A key length of -1 means a null key; only the value is sent.
                assertEquals(-1, m.getInt());
                byte[] value = new byte[m.getInt()];
                m.get(value);
                assertEquals(lines.get(i), new String(value, StandardCharsets.UTF_8));
            }
            // setSize reaching exactly 0 shows that the declared set length matches the sum of the
            // entries.
            assertEquals(0, setSize);
            assertFalse(produce.hasRemaining());

            // metadata is reused; a partition error fails the send
            produceError[0] = 6;
            assertFalse(producer.sendToBroker(app, new KafkaProducer.Broker("127.0.0.1", port[0]), "speed", lines));
            assertEquals(3, broker.requests.size());
            assertEquals(0, broker.requests.get(2).getShort());

            // another topic fetches its own metadata at once
            produceError[0] = 0;
            // A new topic takes two requests again, and the first of them (index 3) is metadata.
            assertTrue(producer.sendToBroker(app, new KafkaProducer.Broker("127.0.0.1", port[0]), "ip", lines));
            assertEquals(5, broker.requests.size());
            assertEquals(3, broker.requests.get(3).getShort());
        }
    }
}
