/*
 * Measures how a website responds over IPv6 and IPv4 by sending a hand-written HTTP/1.1 GET over a
 * raw socket. WebsiteCallable takes WebsiteParams, and runCheck probes the IPv6 URL and then the
 * IPv4 URL, each through probeUrl. probeUrl resolves the host for the chosen family, connects
 * (adding TLS for https), sends the request, parses the status line and headers with
 * readHeaderLine and reads the body. It writes DNS, connect, first-byte and total times, byte
 * count and speed into a ProbeResult, and a Location header makes it retry against the new URL
 * within two attempts. The ProbeResults, their addresses, the URLs and the label are collected
 * into a WebsiteResult.
 */
package com.meltara.sqmp.function.website;

import android.os.SystemClock;
import android.text.TextUtils;

import com.meltara.basis.util.IpUtil;
import com.meltara.basis.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class WebsiteTask {
    /**
     * The Callable is raw, so call() returns the WebsiteResult as an Object.
     */
    public static class WebsiteCallable implements Callable {

        private WebsiteParams params;

        @Override
        public Object call() {
            return runCheck();
        }

        public WebsiteCallable(WebsiteParams params) {
            this.params = params;
        }

        /**
         * Returns null only for null params or an exception outside the probes. A failed probe
         * still yields a ProbeResult with its times left at zero, because probeIpv4, probeIpv6 and
         * probeUrl catch their own exceptions.
         */
        public WebsiteResult runCheck() {
            if (null == params) {
                return null;
            }
            try {
                WebsiteResult result = new WebsiteResult();
                String ipv4Url= params.getIpv4Url();
                String ipv6Url=params.getIpv6Url();
                String label=params.getLabel();
                //ipv6 检测打开网站
                if (!TextUtils.isEmpty(ipv6Url)) {
                    ProbeResult pr= probeIpv6(ipv6Url);
                    result.setIpv6Probe(pr);
                    result.setIpv6Address(pr.getAddress());
                }

                if (!TextUtils.isEmpty(ipv4Url)) {
                    ProbeResult pr = probeIpv4(ipv4Url);
                    result.setIpv4Probe(pr);
                    result.setIpv4Address(pr.getAddress());
                }
                result.setIpv4Url(ipv4Url);
                result.setIpv6Url(ipv6Url);
                result.setLabel(label);
                return result;
            }catch (Exception e){
                // do nothing
            }
            return null;
        }

        /**
         * A malformed URL fails in the URL constructor, is printed, and leaves pr at its defaults.
         */
        private ProbeResult probeIpv4(String ipv4Url){
            ProbeResult pr = new ProbeResult();
            try {
                URL url = new URL(ipv4Url);
                probeUrl("ipv4", url, pr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pr;
        }

        private ProbeResult probeIpv6(String ipv6Url){
            ProbeResult pr = new ProbeResult();
            try {
                URL url = new URL(ipv6Url);
                probeUrl("ipv6", url, pr);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                SystemClock.elapsedRealtime();
            }
            return pr;
        }


        /**
         * Reads byte by byte straight from the buffered stream, so any bytes after the headers
         * stay there for the body read. It drops the '\n' and a trailing '\r' and returns an empty
         * string for the blank line that ends the headers. It returns null only at end of stream
         * with nothing read, and decodes with the platform default charset.
         */
        private static String readHeaderLine(InputStream in) throws IOException {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1 && c != '\n') {
                bos.write(c);
            }
            if (c == -1 && bos.size() == 0) {
                return null;
            }
            String s = bos.toString();
            if (s.endsWith("\r")) {
                s = s.substring(0, s.length() - 1);
            }
            return s;
        }

        /**
         * Makes up to maxRedTimes attempts, each with a fresh socket and streams closed in
         * finally. An attempt ends by return once the body is read, or by break when a Location
         * header gives a new url. It can also end by an exception, which leaves url unchanged, so
         * the next attempt repeats the same request. If the second attempt also redirects, the
         * loop ends and pr keeps only that attempt's status code.
         */
        private void probeUrl(String type, URL url, ProbeResult pr) {
            int maxRedTimes = 2;

            for (int i = 0; i < maxRedTimes && null!=url; i++) {
                Socket socket=null;
                OutputStream out=null;
                InputStream in=null;
                InputStreamReader ns=null;
                BufferedReader ds=null;
                // The URL host serves for resolution, for the Host header, as the TLS peer name
                // and for hostname verification.
                String domain=url.getHost();

                // The clock starts before port defaulting and socket creation, so dnsTime covers
                // that setup as well as the lookup.
                long dnsBeginTime = SystemClock.elapsedRealtime(), dnsEndTime;

                try {
                    int port = url.getPort();
                    String data;
                    data = url.getFile();
                    if (TextUtils.isEmpty(data)) {
                        data = "/";
                    }

                    SSLSocketFactory sf = null;
                    // getPort returns -1 when the URL has no explicit port, which selects the
                    // defaults 443 and 80.
                    if ("https".equals(url.getProtocol())) {
                        if (port <= 0) {
                            port = 443;
                        }
                        sf = (SSLSocketFactory) SSLSocketFactory.getDefault();
                        // TLS is layered on the socket after connect, so for https the handshake
                        // falls into the first-byte time rather than connectTime.
                        socket = new Socket();
                    } else {
                        if (port <= 0) {
                            port = 80;
                        }
                        socket = new Socket();
                    }

                    String ip;
                    if ("ipv6".equals(type)) {
                        ip = IpUtil.getByName6(domain);
                    } else {
                        ip = IpUtil.getByName4(domain);
                    }

                    dnsEndTime = SystemClock.elapsedRealtime();
                    long tcpEndTime,tcpBeginTime = dnsEndTime;
                    InetSocketAddress socketAddress = new InetSocketAddress(ip, port);
                    // The 10 s read timeout applies to each later read on this socket, including
                    // the handshake and the body; connect is limited to 2 s.
                    socket.setSoTimeout(10000);
                    socket.connect(socketAddress, 2000);
                    tcpEndTime = SystemClock.elapsedRealtime();
                    if (null != sf) {
                        // autoClose true ties the plain socket to sslSocket, and once socket is
                        // replaced, the finally block closes the TLS layer.
                        SSLSocket sslSocket = (SSLSocket) sf.createSocket(socket, domain, port, true);
                        socket = sslSocket;
                        sslSocket.startHandshake();
                        // startHandshake does not check the host name on a socket layered this
                        // way, so the default verifier is applied to the session; a mismatch
                        // throws and ends this attempt.
                        if (!HttpsURLConnection.getDefaultHostnameVerifier()
                                .verify(domain, sslSocket.getSession())) {
                            throw new SSLPeerUnverifiedException("Host name not verified: " + domain);
                        }
                    }

                    out = socket.getOutputStream();
                    in = new BufferedInputStream(socket.getInputStream());

                    String end = "\r\n";
                    // With keep-alive the server may hold the connection open after the body, so
                    // the read loop stops on Content-Length, a closing html tag or the chunked
                    // terminator rather than waiting for end of stream.
                    String http = "GET " + data + " HTTP/1.1" + end +
                            "Host: " + domain + end +
                            "Connection: keep-alive" + end +
                            "User-Agent: Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.88 Safari/537.36" + end +
                            "Accept: */*" + end +
                            "" + end +
                            "";

                    out.write(http.getBytes());
                    ns = new InputStreamReader(in);
                    ds = new BufferedReader(ns);
                    String line;
                    int contentLength = 0;
                    long byteLen;
                    // Each pass handles one header line and continue moves to the next. The pass
                    // that sees the blank line, or end of stream, reads the body and returns.
                    while (true) {
                        byteLen = 0;
                        long firstByteTime = 0;
                        try {
                            line = readHeaderLine(in);
                            if (null != line) {
                                LogUtil.d("WebsiteCallable", "-----------" + line);
                                if (line.startsWith("HTTP/1.")) {
                                    // For "HTTP/1.1 200 OK" the first space is at 8, so bgn
                                    // becomes 9 and the next space is at 12, which gives "200".
                                    // For "HTTP/1.1 204", which has no reason phrase, the code
                                    // runs to the end of the line.
                                    int bgn = line.indexOf(' ');
                                    if (bgn > 0) {
                                        bgn++;
                                        int end1 = line.indexOf(' ', bgn);
                                        String statusCode;
                                        if (end1 < 0) {
                                            end1 = line.length();
                                        }
                                        statusCode = line.substring(bgn, end1);
                                        pr.setStatusCode(Integer.parseInt(statusCode));
                                    }
                                }

                                // Header names are matched with exact case, so "content-length:"
                                // or "location:" are ignored.
                                if (line.startsWith("Content-Length:")) {
                                    String len = line.substring(line.indexOf(":") + 1).trim();
                                    contentLength = Integer.parseInt(len);
                                } else if (line.startsWith("Location:")) {
                                    String location = line.substring(line.indexOf(":") + 1).trim();
                                    if (!TextUtils.isEmpty(location)) {
                                        url = new URL(url, location);
                                        break;
                                    }
                                }

                                // keep reading headers until the blank line that ends them
                                if (!"".equals(line)) {
                                    continue;
                                }
                                // Taken when the headers end, so firstByteTime counts up to the
                                // full header block.
                                firstByteTime = SystemClock.elapsedRealtime();
                            }

                            // byteLen counts raw bytes, so for a chunked body the chunk-size lines
                            // are counted too.
                            byte[] buf = new byte[1024];
                            int n;
                            while (true) {
                                if ((n = in.read(buf)) != -1) {
                                    byteLen += n;
                                    if (contentLength > 0 && byteLen >= contentLength) {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                                String str = new String(buf);
                                LogUtil.d("WebsiteCallable","line:"+ str);
                            if (str.indexOf("</html>") > -1 ||
                                    str.indexOf("\r\n0\r\n\r\n") > -1) {
                                    break;
                                }
                            }
                        } catch (SocketTimeoutException e) {
                            // A read stalled past 10 s lands here, and the timings below are still
                            // recorded with the bytes read so far.
                            e.printStackTrace();
                        }
                        long endTime = SystemClock.elapsedRealtime();
                        // If no blank line ending the headers was seen, the first byte falls back
                        // to the connect end, which makes firstByteTime zero.
                        if (0 == firstByteTime) {
                            firstByteTime = tcpEndTime;
                        }
                        // Speed is in KB/s over the body time, truncated to two decimals: 10000
                        // bytes in 300 ms gives 33.33 bytes/ms, and ×1000/1024 = 32.552. ×100
                        // truncates to 3255, so the speed is 32.55.
                        double speed = (long) ((byteLen / ((double) (endTime - firstByteTime)) * 1000 / 1024)*100)/ 100.0;

                        pr.setBodyBytes((int) byteLen);
                        // Total and first-byte times run from the connect end, so they exclude DNS
                        // and TCP setup; connectTime runs from the DNS end.
                        pr.setTotalTime((int) (endTime - tcpEndTime));
                        pr.setFirstByteTime((int) (firstByteTime - tcpEndTime));
                        pr.setConnectTime((int) (tcpEndTime - tcpBeginTime));
                        pr.setAddress(ip);
                        pr.setDnsTime((int) (dnsEndTime - dnsBeginTime));
                        pr.setSpeed(speed);
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    // Each close is tried on its own and its exception is ignored, so one failed
                    // close does not skip the rest.
                    if (null != socket) {
                        try {
                            socket.close();
                        } catch (Exception e) {
                        }
                    }

                    if (null != out) {
                        try {
                            out.close();
                        } catch (Exception e) {
                        }
                    }

                    if (null != in) {
                        try {
                            in.close();
                        } catch (Exception e) {
                        }
                    }

                    if (null != ds) {
                        try {
                            ds.close();
                        } catch (Exception e) {
                        }
                    }

                    if (null != ns) {
                        try {
                            ns.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }
    /**
     * Filled by runCheck; the probe and address of a family whose URL was empty stay null.
     */
    public static class WebsiteResult {
        private String ipv4Url;
        private String ipv6Url;
        private String ipv4Address;
        private String ipv6Address;
        private String label;
        private ProbeResult ipv4Probe;
        private ProbeResult ipv6Probe;

        public String getIpv4Url() {
            return ipv4Url;
        }

        public void setIpv4Url(String ipv4Url) {
            this.ipv4Url = ipv4Url;
        }

        public String getIpv6Url() {
            return ipv6Url;
        }

        public void setIpv6Url(String ipv6Url) {
            this.ipv6Url = ipv6Url;
        }

        public String getIpv4Address() {
            return ipv4Address;
        }

        public void setIpv4Address(String ipv4Address) {
            this.ipv4Address = ipv4Address;
        }

        public String getIpv6Address() {
            return ipv6Address;
        }

        public void setIpv6Address(String ipv6Address) {
            this.ipv6Address = ipv6Address;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public ProbeResult getIpv4Probe() {
            return ipv4Probe;
        }

        public void setIpv4Probe(ProbeResult ipv4Probe) {
            this.ipv4Probe = ipv4Probe;
        }

        public ProbeResult getIpv6Probe() {
            return ipv6Probe;
        }

        public void setIpv6Probe(ProbeResult ipv6Probe) {
            this.ipv6Probe = ipv6Probe;
        }
    }
    public static class WebsiteParams {
        private String ipv4Url;
        private String ipv6Url;
        private String label;
        private String extraOne;
        private String extraTwo;

        public String getIpv4Url() {
            return ipv4Url;
        }

        public void setIpv4Url(String ipv4Url) {
            this.ipv4Url = ipv4Url;
        }

        public String getIpv6Url() {
            return ipv6Url;
        }

        public void setIpv6Url(String ipv6Url) {
            this.ipv6Url = ipv6Url;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setExtraOne(String extraOne) {
            this.extraOne = extraOne;
        }

        public void setExtraTwo(String extraTwo) {
            this.extraTwo = extraTwo;
        }

    }
    /**
     * Times are in milliseconds, bodyBytes in bytes and speed in KB/s; fields stay at 0 or null
     * when a probe fails before they are set.
     */
    public static class ProbeResult {
        private String address;
        private int dnsTime;
        private int connectTime;
        private int firstByteTime;
        private int statusCode;
        private int bodyBytes;
        private int totalTime;
        private double speed;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getDnsTime() {
            return dnsTime;
        }

        public void setDnsTime(int dnsTime) {
            this.dnsTime = dnsTime;
        }

        public int getConnectTime() {
            return connectTime;
        }

        public void setConnectTime(int connectTime) {
            this.connectTime = connectTime;
        }

        public int getFirstByteTime() {
            return firstByteTime;
        }

        public void setFirstByteTime(int firstByteTime) {
            this.firstByteTime = firstByteTime;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public int getBodyBytes() {
            return bodyBytes;
        }

        public void setBodyBytes(int bodyBytes) {
            this.bodyBytes = bodyBytes;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }
    }
}
