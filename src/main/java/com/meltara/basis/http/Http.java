package com.meltara.basis.http;

import android.content.Context;

import com.meltara.basis.MeltaRa;
import com.meltara.basis.util.LogUtil;

import java.net.URI;
import java.util.Map;

/**
 * 简单的 HTTP POST，返回响应文本，失败（含非 2xx）时返回 null。
 *
 * The SDK's server hosts are placeholders ("*.example" and documentation addresses). mapUrl and
 * mapHost send them to MeltaRa.getServer(); with no server set they are not contacted at all.
 */
public class Http {

    private static final int DEFAULT_TIMEOUT = 10000;

    public static String post(Context context, String url, String body, int connectTimeout, int readTimeout) {
        return post(context, url, body, connectTimeout, readTimeout, null);
    }

    public static String post(Context context, String url, String body, int connectTimeout, int readTimeout, Map<String, String> headers) {
        HttpUtil.HttpResponseData data = HttpUtil.postSync(url, body, connectTimeout, readTimeout, 1, headers);
        return data.getRespCode() == 0 ? data.getRespData() : null;
    }

    /**
     * @param tryTimes 最多请求次数
     */
    public static String post(Context context, String url, String body, int tryTimes, Map<String, String> headers) {
        HttpUtil.HttpResponseData data = HttpUtil.postSync(url, body, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, tryTimes, headers);
        return data.getRespCode() == 0 ? data.getRespData() : null;
    }

    /**
     * 占位地址：.example 域名及文档保留网段（192.0.2/24、198.51.100/24、203.0.113/24）
     */
    public static boolean isPlaceholderHost(String host) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase();
        return h.equals("example") || h.endsWith(".example")
                || h.startsWith("192.0.2.") || h.startsWith("198.51.100.") || h.startsWith("203.0.113.");
    }

    /**
     * Maps a URL whose host is a placeholder to the configured server (its port too, when the
     * setting has one). Other URLs are returned unchanged. Null when the host is a placeholder and
     * no server is set, or the URL is malformed.
     */
    public static String mapUrl(String url) {
        try {
            URI uri = new URI(url);
            String host = uri.getHost();
            if (!isPlaceholderHost(host)) {
                return url;
            }
            String server = MeltaRa.getServer();
            if (server == null) {
                LogUtil.d("Http", "未设置服务器地址，不请求：" + host);
                return null;
            }
            String hostPort = server.contains(":") ? server : server + (uri.getPort() > 0 ? ":" + uri.getPort() : "");
            StringBuilder sb = new StringBuilder();
            sb.append(uri.getScheme()).append("://").append(hostPort);
            if (uri.getRawPath() != null) {
                sb.append(uri.getRawPath());
            }
            if (uri.getRawQuery() != null) {
                sb.append('?').append(uri.getRawQuery());
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Host part only (the port stays the caller's): a placeholder host becomes the server's host,
     * or null when no server is set.
     */
    public static String mapHost(String host) {
        if (!isPlaceholderHost(host)) {
            return host;
        }
        String server = MeltaRa.getServer();
        if (server == null) {
            return null;
        }
        int colon = server.lastIndexOf(':');
        return colon > 0 ? server.substring(0, colon) : server;
    }
}
