/*
 * Plain holder for one reading of the current WiFi connection, filled by WifiProvider.read and
 * passed to onGetWifiSuccess; nothing in it is validated.
 */
package com.meltara.sqmp.function.wifi.data;

/**
 * WiFi信息
 */
public class WifiData {

    /**
     * SSID without surrounding quotes, or null when the system reports its unknown-SSID marker.
     */
    private String ssid;
    /**
     * BSSID as returned by NetUtil.Wifi.getBSSID.
     */
    private String bssid;
    /**
     * 信号强度（dBm）
     */
    private int rssi;
    /**
     * 连接速率（Mbps）
     */
    private int linkSpeed;
    /**
     * 频率（MHz）
     */
    private int frequency;
    /**
     * IP and gateway strings from the NetUtil.Wifi helpers, in whatever form those return.
     */
    private String ip;
    private String gateway;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    public void setLinkSpeed(int linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    /**
     * Prints name=value pairs for every field, with values unquoted.
     */
    @Override
    public String toString() {
        return "WifiData{" + "ssid=" + ssid
                + ", bssid=" + bssid
                + ", rssi=" + rssi
                + ", linkSpeed=" + linkSpeed
                + ", frequency=" + frequency
                + ", ip=" + ip
                + ", gateway=" + gateway + "}";
    }
}
