/*
 * Gathers network facts for reports from system services (ConnectivityManager, TelephonyManager,
 * WifiManager) and from the NetworkInterface list plus /proc/net files. The nested Mobile, Wifi
 * and Ethernet classes group the per-medium queries and share intToIp, ipv4Of and the UNKNOWN
 * sentinel with the outer class. Cellular values are read again from the system on each call
 * rather than cached, and where a query is wrapped in try, failure comes back as null, 0, -1 or
 * -999 instead of an exception.
 */
package com.meltara.basis.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthLte;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 网络信息。整型取值 -999 表示未知。
 */
public class NetUtil {

    /**
     * Sentinel for any integer reading that is missing, not supported on this Android version, or
     * marked unavailable by the platform.
     */
    private static final int UNKNOWN = -999;

    /**
     * 网络类型：-1 无法获取，0 无网络，1 移动网络，2 WiFi，3 有线
     */
    public static int getNetType(Context context) {
        // Uses the NetworkInfo API; -1 is kept for a missing service or an exception so it stays
        // distinct from 0, no connection.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return -1;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A network that exists but is still connecting counts as no network.
            if (info == null || !info.isConnected()) {
                return 0;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return 2;
                case ConnectivityManager.TYPE_ETHERNET:
                    return 3;
                // Every other type, for example mobile or VPN, is reported as 1.
                default:
                    return 1;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 本机 MAC（WiFi 优先，其次有线），取不到时为 null。
     */
    public static String getMac() {
        try {
            // Tries wlan0, then eth0, then the first non-loopback interface that yields a usable
            // address.
            String mac = macOf(NetworkInterface.getByName("wlan0"));
            if (mac == null) {
                mac = macOf(NetworkInterface.getByName("eth0"));
            }
            if (mac == null) {
                for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (!ni.isLoopback()) {
                        mac = macOf(ni);
                        if (mac != null) {
                            break;
                        }
                    }
                }
            }
            return mac;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * MAC 的数值（非负），没有 MAC 时为 0。
     */
    public static long getMacNum() {
        // Reuses getMac, so the same interface order decides which MAC is turned into a number.
        String mac = getMac();
        if (mac == null) {
            return 0;
        }
        try {
            // Twelve hex digits parse to a non-negative value below 2^48; for example,
            // "00:00:00:00:01:00" gives 256.
            return Long.parseLong(mac.replace(":", ""), 16) & Long.MAX_VALUE;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String macOf(NetworkInterface ni) throws Exception {
        if (ni == null) {
            return null;
        }
        byte[] hw = ni.getHardwareAddress();
        // Only six-byte hardware addresses are accepted; interfaces without one return null, and
        // getMac moves on to the next candidate.
        if (hw == null || hw.length != 6) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean allZero = true;
        for (byte b : hw) {
            if (b != 0) {
                allZero = false;
            }
            if (sb.length() > 0) {
                sb.append(':');
            }
            // Without the 0xff mask, byte -1 would print as ffffffff; with it, the byte prints as
            // "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        // 02:00:00:00:00:00 是系统屏蔽真实地址时的返回值
        String mac = sb.toString();
        // All-zero addresses are rejected as well, so an interface reporting 00:00:00:00:00:00
        // gives null.
        return allZero || "02:00:00:00:00:00".equals(mac) ? null : mac;
    }

    /**
     * First IPv4 address of an up, non-loopback interface whose name starts with one of the
     * prefixes (null = any name except WiFi and Ethernet ones).
     */
    private static String ipv4Of(String... prefixes) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                String name = ni.getName();
                boolean match = false;
                // Mobile.getIp calls this with no arguments, which takes the length-zero branch
                // and matches every interface whose name does not start with wlan or eth.
                if (prefixes == null || prefixes.length == 0) {
                    match = !name.startsWith("wlan") && !name.startsWith("eth");
                } else {
                    for (String prefix : prefixes) {
                        if (name.startsWith(prefix)) {
                            match = true;
                        }
                    }
                }
                if (!match) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Returns the first IPv4 address of the first matching interface in
                    // enumeration order; IPv6 addresses are passed over.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    private static String intToIp(int ip) {
        if (ip == 0) {
            return null;
        }
        // The int holds the address in little-endian byte order, so the lowest byte is the first
        // octet: 0x0101A8C0 gives 192.168.1.1. Zero means no address and returns null.
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    /**
     * 移动网络
     */
    public static class Mobile {

        private static TelephonyManager tm(Context context) {
            return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }

        private static String operatorCode(Context context) {
            try {
                TelephonyManager tm = tm(context);
                // The SIM's MCC+MNC code is preferred, and the serving network's code is the
                // fallback when the SIM gives an empty one.
                String op = tm.getSimOperator();
                if (TextUtils.isEmpty(op)) {
                    op = tm.getNetworkOperator();
                }
                return op;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * 运营商：0 其他，1 移动，2 电信，3 联通
         */
        public static int getOperator(Context context) {
            // Matches the whole code string against five-digit cases, so a six-digit or unlisted
            // code falls into the default and gives 0.
            String op = operatorCode(context);
            if (op == null) {
                return 0;
            }
            switch (op) {
                case "46000":
                case "46002":
                case "46004":
                case "46007":
                case "46008":
                case "46013":
                    return 1;
                case "46003":
                case "46005":
                case "46011":
                case "46012":
                    return 2;
                case "46001":
                case "46006":
                case "46009":
                case "46010":
                    return 3;
                default:
                    return 0;
            }
        }

        /**
         * 移动网络的内网 IPv4
         */
        public static String getIp() {
            return ipv4Of();
        }

        public static int getMNC(Context context) {
            String op = operatorCode(context);
            // A null code, or one shorter than four characters such as an empty string, gives
            // -999.
            if (op == null || op.length() < 4) {
                return UNKNOWN;
            }
            try {
                // Drops the three-digit country code; for example, "46011" gives 11.
                return Integer.parseInt(op.substring(3));
            } catch (NumberFormatException e) {
                return UNKNOWN;
            }
        }

        /**
         * Returns the first cell the device is registered on, or null without location permission.
         * Each public getter calls this again, so two getters may read different snapshots.
         */
        private static CellInfo registered(Context context) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            try {
                List<CellInfo> list = tm(context).getAllCellInfo();
                if (list != null) {
                    for (CellInfo cellInfo : list) {
                        // A dual-SIM device can report more than one registered cell; only the
                        // first one in the list is used.
                        if (cellInfo.isRegistered()) {
                            return cellInfo;
                        }
                    }
                }
            } catch (Exception e) {
            }
            return null;
        }

        private static int valid(int value) {
            // Integer.MAX_VALUE is the platform's marker for an unavailable field; it and
            // MIN_VALUE both map to -999.
            return value == Integer.MAX_VALUE || value == Integer.MIN_VALUE ? UNKNOWN : value;
        }

        public static int getGsmCID(Context context) {
            CellInfo ci = registered(context);
            if (ci instanceof CellInfoGsm) {
                // Both GSM and WCDMA cells answer, since both identities carry a CID and a LAC.
                return valid(((CellInfoGsm) ci).getCellIdentity().getCid());
            }
            if (ci instanceof CellInfoWcdma) {
                return valid(((CellInfoWcdma) ci).getCellIdentity().getCid());
            }
            return UNKNOWN;
        }

        public static int getGsmLAC(Context context) {
            CellInfo ci = registered(context);
            if (ci instanceof CellInfoGsm) {
                return valid(((CellInfoGsm) ci).getCellIdentity().getLac());
            }
            if (ci instanceof CellInfoWcdma) {
                return valid(((CellInfoWcdma) ci).getCellIdentity().getLac());
            }
            return UNKNOWN;
        }

        public static int getGsmPSC(Context context) {
            CellInfo ci = registered(context);
            if (ci instanceof CellInfoWcdma) {
                CellIdentityWcdma identity = ((CellInfoWcdma) ci).getCellIdentity();
                // Only WCDMA cells carry a primary scrambling code; GSM and the other technologies
                // give -999.
                return valid(identity.getPsc());
            }
            return UNKNOWN;
        }

        private static CellIdentityLte lteIdentity(Context context) {
            CellInfo ci = registered(context);
            // Null unless the registered cell is LTE, so every LTE getter answers -999 on other
            // technologies.
            return ci instanceof CellInfoLte ? ((CellInfoLte) ci).getCellIdentity() : null;
        }

        private static CellSignalStrengthLte lteSignal(Context context) {
            CellInfo ci = registered(context);
            return ci instanceof CellInfoLte ? ((CellInfoLte) ci).getCellSignalStrength() : null;
        }

        public static int getLteTAC(Context context) {
            // TAC and PCI come from the LTE identity; a non-LTE or missing cell gives -999.
            CellIdentityLte identity = lteIdentity(context);
            return identity == null ? UNKNOWN : valid(identity.getTac());
        }

        public static int getLtePCI(Context context) {
            CellIdentityLte identity = lteIdentity(context);
            return identity == null ? UNKNOWN : valid(identity.getPci());
        }

        /**
         * LTE 基站号 eNodeB ID（小区标识 ci 的高 20 位）
         */
        public static int getNodeBID(Context context) {
            CellIdentityLte identity = lteIdentity(context);
            if (identity == null) {
                return UNKNOWN;
            }
            int ci = valid(identity.getCi());
            // ci is a 28-bit value whose low 8 bits number the cell within the eNodeB, so shifting
            // right by 8 keeps the top 20 bits: 0x1234567 gives 0x12345.
            return ci == UNKNOWN ? UNKNOWN : ci >> 8;
        }

        public static int getLteCQI(Context context) {
            CellSignalStrengthLte signal = lteSignal(context);
            // These LTE signal readings are taken only on Android 8.0 (API 26) and later; older
            // versions answer -999.
            return signal == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? UNKNOWN : valid(signal.getCqi());
        }

        public static int getLteRSSNR(Context context) {
            CellSignalStrengthLte signal = lteSignal(context);
            return signal == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? UNKNOWN : valid(signal.getRssnr());
        }

        public static int getLteRSRQ(Context context) {
            CellSignalStrengthLte signal = lteSignal(context);
            return signal == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? UNKNOWN : valid(signal.getRsrq());
        }

        public static int getLetRSRP(Context context) {
            CellSignalStrengthLte signal = lteSignal(context);
            return signal == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? UNKNOWN : valid(signal.getRsrp());
        }

        public static int getDbm(Context context) {
            // Picks whichever technology the registered cell uses; no registered cell gives -999.
            CellInfo ci = registered(context);
            if (ci instanceof CellInfoLte) {
                return valid(((CellInfoLte) ci).getCellSignalStrength().getDbm());
            }
            if (ci instanceof CellInfoWcdma) {
                return valid(((CellInfoWcdma) ci).getCellSignalStrength().getDbm());
            }
            if (ci instanceof CellInfoGsm) {
                return valid(((CellInfoGsm) ci).getCellSignalStrength().getDbm());
            }
            if (ci instanceof CellInfoCdma) {
                return valid(((CellInfoCdma) ci).getCellSignalStrength().getDbm());
            }
            // CellInfoNr exists only from API 29, so the version check must come before the
            // instanceof test.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ci instanceof CellInfoNr) {
                return valid(((CellInfoNr) ci).getCellSignalStrength().getDbm());
            }
            return UNKNOWN;
        }

        public static int getCdmaSNR(Context context) {
            CellInfo ci = registered(context);
            if (ci instanceof CellInfoCdma) {
                // The EV-DO SNR comes from the CDMA signal object; other technologies give -999.
                return valid(((CellInfoCdma) ci).getCellSignalStrength().getEvdoSnr());
            }
            return UNKNOWN;
        }

        /**
         * 网络代际：2/3/4/5，未知为 -999
         */
        public static int getGeneration(Context context) {
            // Starts as unknown, so a failed read falls through to the switch default.
            int type = TelephonyManager.NETWORK_TYPE_UNKNOWN;
            try {
                TelephonyManager tm = tm(context);
                // getDataNetworkType is used from API 24 and getNetworkType before that; any
                // exception keeps NETWORK_TYPE_UNKNOWN and falls through to the cell-based guess
                // below.
                type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? tm.getDataNetworkType() : tm.getNetworkType();
            } catch (Exception e) {
                // Android 11 起读取网络类型需要 READ_PHONE_STATE
            }
            switch (type) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_LTE:
                // IWLAN, cellular over WiFi, is counted as 4G.
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return 4;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return 5;
                default:
                    break;
            }
            // When the type is unknown or not listed, the registered cell's technology decides;
            // for example, a CellInfoLte gives 4, and CDMA is grouped with GSM as 2G here.
            CellInfo ci = registered(context);
            if (ci instanceof CellInfoGsm || ci instanceof CellInfoCdma) {
                return 2;
            }
            if (ci instanceof CellInfoWcdma) {
                return 3;
            }
            if (ci instanceof CellInfoLte) {
                return 4;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ci instanceof CellInfoNr) {
                return 5;
            }
            return UNKNOWN;
        }

        /**
         * 已注册的 2G 小区信号（文本），不是 2G 时为 null。以下 3G/4G/5G 同理。
         */
        public static String get2GInfo(Context context) {
            CellInfo ci = registered(context);
            if (ci instanceof CellInfoGsm) {
                // The text is the platform's toString of the signal-strength object, so its format
                // is set by Android rather than by this code.
                return ((CellInfoGsm) ci).getCellSignalStrength().toString();
            }
            if (ci instanceof CellInfoCdma) {
                return ((CellInfoCdma) ci).getCellSignalStrength().toString();
            }
            return null;
        }

        public static String get3GInfo(Context context) {
            CellInfo ci = registered(context);
            return ci instanceof CellInfoWcdma ? ((CellInfoWcdma) ci).getCellSignalStrength().toString() : null;
        }

        public static String get4GInfo(Context context) {
            CellInfo ci = registered(context);
            return ci instanceof CellInfoLte ? ((CellInfoLte) ci).getCellSignalStrength().toString() : null;
        }

        public static String get5GInfo(Context context) {
            // Checked before touching CellInfoNr, which the platform adds in API 29.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return null;
            }
            CellInfo ci = registered(context);
            return ci instanceof CellInfoNr ? ((CellInfoNr) ci).getCellSignalStrength().toString() : null;
        }
    }

    /**
     * WiFi
     */
    public static class Wifi {

        private static WifiManager wm(Context context) {
            return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        private static WifiInfo info(Context context) {
            try {
                WifiManager wm = wm(context);
                // A missing WifiManager or any exception gives null, and each getter that relies
                // on this then answers null.
                return wm == null ? null : wm.getConnectionInfo();
            } catch (Exception e) {
                return null;
            }
        }

        public static String getBSSID(Context context) {
            WifiInfo info = info(context);
            if (info == null) {
                return null;
            }
            String bssid = info.getBSSID();
            // The masked 02:00:00:00:00:00 value is treated as unknown, as is a null BSSID when
            // WiFi is not connected.
            return bssid == null || "02:00:00:00:00:00".equals(bssid) ? null : bssid;
        }

        public static String getIp(Context context) {
            WifiInfo info = info(context);
            // getIpAddress returns 0 when no address is assigned, which intToIp turns into null.
            return info == null ? null : intToIp(info.getIpAddress());
        }

        public static String getGateway(Context context) {
            try {
                DhcpInfo dhcp = wm(context).getDhcpInfo();
                // gateway uses the same little-endian int layout as the WiFi address.
                return dhcp == null ? null : intToIp(dhcp.gateway);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * 有线网络
     */
    public static class Ethernet {

        /**
         * 有线网卡的默认网关（/proc/net/route）
         */
        public static String getGateway() {
            // Any read or parse failure ends the scan and yields null, and the reader is closed in
            // finally either way.
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader("/proc/net/route"));
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] parts = line.trim().split("\\s+");
                    // Iface Destination Gateway ...，十六进制小端
                    if (parts.length > 2 && parts[0].startsWith("eth") && "00000000".equals(parts[1])) {
                        // Parsed as a long because values above 7FFFFFFF overflow
                        // Integer.parseInt; the cast keeps the low 32 bits, so "FE01A8C0" still
                        // gives 192.168.1.254.
                        int gateway = (int) Long.parseLong(parts[2], 16);
                        return intToIp(gateway);
                    }
                }
            } catch (Exception e) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }
                }
            }
            return null;
        }

        /**
         * 网关的 MAC（/proc/net/arp），取不到时为 null
         */
        public static String getRouterMac(Context context) {
            // The ARP lookup depends on getGateway, so no wired default route means no router MAC.
            String gateway = getGateway();
            if (gateway == null) {
                return null;
            }
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader("/proc/net/arp"));
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] parts = line.trim().split("\\s+");
                    // Rows hold IP address, HW type, Flags and HW address, so parts[3] is the MAC;
                    // an all-zero MAC marks an entry that is not resolved.
                    if (parts.length > 3 && gateway.equals(parts[0]) && !"00:00:00:00:00:00".equals(parts[3])) {
                        return parts[3];
                    }
                }
            } catch (Exception e) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }
                }
            }
            return null;
        }

        public static String getIp() {
            // Gives the first IPv4 address on an up interface whose name starts with eth.
            return ipv4Of("eth");
        }
    }
}
