package com.meltara.basis.util;

import com.meltara.basis.http.Http;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * 公网地址查询。
 */
public class IpUtil {

    /**
     * IP echo service: answers {"ip": caller's address, "port": caller's source port}. The host
     * is a placeholder mapped through MeltaRa's server setting; without one the lookup gives null
     * at once.
     */
    private static final String IPV4_ECHO_URL = "http://ip.example/meltara/ip";

    /**
     * 查询本机公网 IPv4 与源端口，最多等待 timeoutMs，失败为 null。The request runs on its own
     * thread, so a call from the main thread waits at most timeoutMs and makes no network call on
     * that thread.
     */
    public static IpIpData getIpv4(final int timeoutMs) {
        final String url = Http.mapUrl(IPV4_ECHO_URL);
        if (url == null) {
            return null;
        }
        FutureTask<IpIpData> task = new FutureTask<>(new Callable<IpIpData>() {
            @Override
            public IpIpData call() throws Exception {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    connection.setConnectTimeout(timeoutMs);
                    connection.setReadTimeout(timeoutMs);
                    if (connection.getResponseCode() != 200) {
                        return null;
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
                    IpIpData data = new IpIpData();
                    data.ip = json.optString("ip", null);
                    data.port = json.optInt("port", 0);
                    return data.ip == null ? null : data;
                } finally {
                    connection.disconnect();
                }
            }
        });
        Thread thread = new Thread(task, "IpUtil");
        thread.setDaemon(true);
        thread.start();
        try {
            return task.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            task.cancel(true);
            LogUtil.d("IpUtil", "公网地址查询失败：" + e);
            return null;
        }
    }

    public static class IpIpData {
        private String ip;
        private int port;

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        @Override
        public String toString() {
            return ip + ":" + port;
        }
    }
}
