/*
 * Sends blocking HTTP POSTs and reports the outcome in an HttpResponseData instead of throwing.
 * postSync repeats request, and request maps placeholder hosts through Http.mapUrl, writes the
 * body and classifies the answer. respCode mixes the local codes 1 to 3 with HTTP statuses, and
 * only 0 means a 2xx answer. Each attempt blocks the calling thread for up to its connect and read
 * timeouts, so on Android these calls must run off the main thread.
 */
package com.meltara.basis.http;

import com.meltara.basis.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 同步 HTTP 请求，结果含错误码。
 */
public class HttpUtil {

    /** 服务器地址未设置或地址无效 */
    public static final int CODE_BAD_URL = 1;
    /** 连接或读写失败 */
    public static final int CODE_IO = 2;
    /** 超时 */
    public static final int CODE_TIMEOUT = 3;

    /**
     * POST body (UTF-8) to url, up to tryTimes attempts. respCode is 0 on a 2xx answer, the HTTP
     * status for other answers, or one of the CODE_* values.
     */
    public static HttpResponseData postSync(String url, String body, int connectTimeout, int readTimeout, int tryTimes, Map<String, String> headers) {
        HttpResponseData data = null;
        // A tryTimes of 0 or less still makes one attempt. With tryTimes 3 and a timeout every
        // time, three requests go out and the third result is returned.
        int times = Math.max(1, tryTimes);
        for (int i = 0; i < times; i++) {
            data = request(url, body, connectTimeout, readTimeout, headers);
            // 地址无效或服务器已答复时不再重试
            if (data.getRespCode() == 0 || data.getRespCode() == CODE_BAD_URL || data.getRespCode() >= 400 && data.getRespCode() < 500) {
                break;
            }
        }
        // Never null here, because the loop body runs at least once.
        return data;
    }

    private static HttpResponseData request(String url, String body, int connectTimeout, int readTimeout, Map<String, String> headers) {
        HttpResponseData data = new HttpResponseData();
        // A null url, a malformed one, or a placeholder host with no server set all become
        // CODE_BAD_URL without opening a connection. Any other URL passes through unchanged.
        String target = url == null ? null : Http.mapUrl(url);
        if (target == null) {
            data.setRespCode(CODE_BAD_URL);
            data.setRespMsg("测速服务器地址未设置或无效：" + url);
            return data;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod("POST");
            // A timeout of 0 or less is replaced by 10000 ms, because HttpURLConnection treats 0
            // as waiting forever.
            connection.setConnectTimeout(connectTimeout > 0 ? connectTimeout : 10000);
            connection.setReadTimeout(readTimeout > 0 ? readTimeout : 10000);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            boolean hasType = false;
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // Entries with a null key or value are skipped rather than passed to
                    // setRequestProperty.
                    if (header.getKey() == null || header.getValue() == null) {
                        continue;
                    }
                    // The name is compared without regard to case, so a caller's "content-type"
                    // also stops the form-encoded default below from being added.
                    if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                        hasType = true;
                    }
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (!hasType) {
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }
            byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            // Fixed-length mode sends Content-Length up front and streams the body without
            // buffering it. The length is the UTF-8 byte count: the body "a=测" is 5 bytes, not 3
            // characters.
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();

            int status = connection.getResponseCode();
            // For statuses of 400 and above, the body comes from the error stream. That stream may
            // be null, and then text stays null.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? null : readAll(in);
            // Only 2xx becomes 0; a 204 gives 0 with empty text. Any other status, including a 3xx
            // that was not followed, is stored as respCode along with the server's message and
            // body.
            if (status >= 200 && status < 300) {
                data.setRespCode(0);
                data.setRespData(text);
            } else {
                data.setRespCode(status);
                data.setRespMsg(connection.getResponseMessage());
                data.setRespData(text);
            }
        } catch (SocketTimeoutException e) {
            data.setRespCode(CODE_TIMEOUT);
            data.setRespMsg(String.valueOf(e));
        } catch (Exception e) {
            data.setRespCode(CODE_IO);
            data.setRespMsg(String.valueOf(e));
        } finally {
            if (connection != null) {
                // Runs in finally, so the connection is released after an exception too.
                connection.disconnect();
            }
        }
        // Failures are logged per attempt, so a retried request logs once for each failed try.
        if (data.getRespCode() != 0) {
            LogUtil.d("HttpUtil", "请求失败 " + target + " : " + data.getRespCode() + "," + data.getRespMsg());
        }
        return data;
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // The stream is closed here only after a complete read. If read throws, the exception
        // reaches request's catch, and its finally disconnects.
        in.close();
        // The body is decoded as UTF-8 whatever charset the response declares.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static class HttpResponseData {
        private int respCode;
        private String respMsg;
        private String respData;

        public int getRespCode() {
            return respCode;
        }

        public void setRespCode(int respCode) {
            this.respCode = respCode;
        }

        public String getRespMsg() {
            return respMsg;
        }

        public void setRespMsg(String respMsg) {
            this.respMsg = respMsg;
        }

        public String getRespData() {
            return respData;
        }

        public void setRespData(String respData) {
            this.respData = respData;
        }
    }
}
