/*
 * Answers three network questions: is the active network connected, is it Wi-Fi, and does a host
 * answer ping. The first two read ConnectivityManager state. The third runs the system ping binary
 * as a child process and blocks until it exits.
 */
package com.seltetix.clear.uitl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

public class NetCheckUtil {
    /**
     * isAvailableByPing(null) 时 ping 的主机。系统属性 clear.ping.host 可以改掉它（测试时指向本机）。
     */
    public static final String PING_HOST_PROPERTY = "clear.ping.host";
    private static final String DEFAULT_PING_HOST = "www.baidu.com";

    private NetCheckUtil() {

    }

    /**
     * 当前是否有已连接的网络（不检查能否真正上网）
     */
    public static boolean checkNet(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前连接的网络是否是 WIFI
     */
    public static boolean isWIFIConnection(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 用系统 ping 发一个包，3 秒内收到回应返回 true。会阻塞，不能在主线程调用。
     *
     * @param host 为空时用 {@link #PING_HOST_PROPERTY} 设置的主机，没有设置用默认主机
     */
    public static boolean isAvailableByPing(String host) {
        if (StringUtils.isEmpty(host)) {
            // The property is read on every call, so it can be changed at run time.
            host = System.getProperty(PING_HOST_PROPERTY, DEFAULT_PING_HOST);
        }
        Process process = null;
        try {
            // An argument array runs ping directly with no shell, so the host string stays a
            // single argument; -c 1 sends one packet.
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "3", host});
            // -w 3 让 ping 自己在 3 秒后结束
            return process.waitFor() == 0;
        } catch (IOException e) {
            // Reached when the ping binary cannot be started.
            LogUtils.e("NetCheckUtil", "ping: " + e);
            return false;
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the calling thread still sees the interrupt.
            Thread.currentThread().interrupt();
            return false;
        } finally {
            if (process != null) {
                // Kills ping if waitFor was cut short by an interrupt.
                process.destroy();
            }
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, which both callers treat as no network.
        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }
}
