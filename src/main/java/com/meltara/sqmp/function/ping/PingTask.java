/*
 * Runs a reachability check for one configured target as a Callable that can be handed to an
 * executor. PingCallable reads a PingConfig and resolves the IPv6 and IPv4 hosts to addresses.
 * When the action list names PING, it then runs ICMP pings for each family whose target is
 * non-empty and gathers everything into a PingResult. Any exception during the run turns the whole
 * result into null, so callers get either a finished result or nothing.
 */
package com.meltara.sqmp.function.ping;

import android.text.TextUtils;

import com.meltara.basis.util.IpUtil;
import com.meltara.basis.util.LogUtil;

import java.util.concurrent.Callable;

public class PingTask {
    /**
     * The Callable is raw, so call() returns the PingResult as an Object and a future's get()
     * needs a cast.
     */
    public static class PingCallable implements Callable {

        /**
         * Set once by the constructor and only read afterwards; runPing returns null when it is
         * null.
         */
        private PingConfig config;

        @Override
        public Object call() {
            return runPing();
        }

        public PingCallable(PingConfig config) {
            this.config = config;
        }

        /**
         * 执行ping操作，ipv4 and ipv6 双栈探测，域名or ip
         */
        public PingResult runPing() {
            if (null == config) {
                return null;
            }
            try {
                LogUtil.d("PINGTest", "start:" + config.getIpv4Target());
                PingResult pingResult = new PingResult();
                // The IPv4 target is pinged, the IPv6 target holds the IPv6 host, and the
                // label becomes the result label.
                String ipv4= config.getIpv4Target(),
                        ipv6Host=config.getIpv6Target(),
                        label=config.getLabel();
                // The action list is read from the actions value and split on commas; a null value
                // throws here, so runPing returns null.
                String [] actions = config.getActions().split(",");
                // Resolution runs before any ping whatever the actions say, so even an action list
                // without PING yields a result that carries hosts and addresses.
                if (!TextUtils.isEmpty(ipv6Host)) {
                    // 获得ipv6 主机地址
                    String host = ipv6Host;
                    // Anything from '%' on, such as the zone suffix in "fe80::1%wlan0", is dropped
                    // before resolving and storing the host, but the IPv6 ping below still uses
                    // the full target.
                    if (ipv6Host.indexOf("%") > -1) {
                        host = ipv6Host.substring(0, ipv6Host.indexOf("%"));
                    }
                    String ipv6Address = IpUtil.getByName6(host);
                    pingResult.setIpv6Host(host);
                    pingResult.setIpv6Address(ipv6Address);
                }
                // The IPv4 host is stored exactly as given, unlike the IPv6 host, which loses
                // anything from '%' on.
                if (!TextUtils.isEmpty(ipv4)) {
                    String ipv4Address = IpUtil.getByName4(ipv4);
                    pingResult.setIpv4Address(ipv4Address);
                    pingResult.setIpv4Host(ipv4);
                }
                // Only entries exactly equal to "PING" act, because split does not trim:
                // "PING,TRACE" pings, but "TRACE, PING" does not, since its second entry is "
                // PING". A repeated PING pings again, and the later data replaces the earlier.
                for(String str:actions){
                    if("PING".equals(str)) {
                        // Each family is pinged only when its target is non-empty, so a config
                        // with just an IPv4 target leaves ipv6PingData null.
                        if (!TextUtils.isEmpty(ipv6Host)) {
                            IpUtil.PingData pingData = IpUtil.ipv6Icmping(ipv6Host, 3, 1);
                            pingResult.setIpv6PingData(pingData);
                            LogUtil.d("PingTest", pingData.getHost());
                        }

                        if (!TextUtils.isEmpty(ipv4)) {
                            IpUtil.PingData pingData = IpUtil.ipv4Icmping(config.getIpv4Target(), 3, 1);
                            pingResult.setIpv4PingData(pingData);
                            LogUtil.d("PingTest", pingData.getHost());
                        }
                    }
                }
                // The label is set only on this success path, so a partly built result is never
                // returned.
                pingResult.setLabel(label);
                LogUtil.d("PINGTest", "suc:" + config.getIpv4Target());

                return pingResult;
            } catch (Exception e) {
                // Exceptions from resolution, from pinging or from a null action string all end up
                // here and fall through to the fail log and a null return.
                e.printStackTrace();
            }
            LogUtil.d("PINGTest", "fail:" + config.getIpv4Target());
            return null;
        }
    }
    /**
     * Holder filled by runPing; the host, address and ping fields of a family whose target was
     * empty stay null.
     */
    public static class PingResult {
        private String ipv4Host;
        private String ipv6Host;
        private String ipv4Address;
        private String ipv6Address;
        private String label;
        private IpUtil.PingData ipv4PingData;
        private IpUtil.PingData ipv6PingData;
        public String getIpv4Host() {
            return ipv4Host;
        }
        public void setIpv4Host(String ipv4Host) {
            this.ipv4Host = ipv4Host;
        }
        public String getIpv6Host() {
            return ipv6Host;
        }
        public void setIpv6Host(String ipv6Host) {
            this.ipv6Host = ipv6Host;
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
        public IpUtil.PingData getIpv4PingData() {
            return ipv4PingData;
        }
        public void setIpv4PingData(IpUtil.PingData ipv4PingData) {
            this.ipv4PingData = ipv4PingData;
        }
        public IpUtil.PingData getIpv6PingData() {
            return ipv6PingData;
        }
        public void setIpv6PingData(IpUtil.PingData ipv6PingData) {
            this.ipv6PingData = ipv6PingData;
        }
    }
    /**
     * Input for PingCallable: actions is a comma-separated list in which only the exact entry PING
     * has an effect, and an empty target skips that family entirely.
     */
    public static class PingConfig {
        private String ipv4Target;
        private String ipv6Target;
        private String label;
        private String actions;
        public String getIpv4Target() {
            return ipv4Target;
        }
        public void setIpv4Target(String ipv4Target) {
            this.ipv4Target = ipv4Target;
        }
        public String getActions() {
            return actions;
        }
        public void setActions(String actions) {
            this.actions = actions;
        }
        public String getIpv6Target() {
            return ipv6Target;
        }
        public void setIpv6Target(String ipv6Target) {
            this.ipv6Target = ipv6Target;
        }
        public String getLabel() {
            return label;
        }
        public void setLabel(String label) {
            this.label = label;
        }
    }
}
