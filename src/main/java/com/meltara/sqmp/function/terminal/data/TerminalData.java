/*
 * Plain holder for one snapshot of device facts, filled field by field by TerminalProvider.read
 * and handed to onGetTerminalSuccess. Every field is settable and unvalidated. Numeric fields keep
 * Java defaults (0 or 0.0) when never set, and toString prints every field, with unset strings
 * shown as null.
 */
package com.meltara.sqmp.function.terminal.data;

/**
 * 终端信息
 */
public class TerminalData {

    /**
     * Brand, manufacturer and model hold Build.BRAND, Build.MANUFACTURER and Build.MODEL as read
     * by TerminalProvider.
     */
    private String brand;
    private String manufacturer;
    private String model;
    /**
     * Build.VERSION.RELEASE as a display string, while sdkInt holds the numeric API level from
     * Build.VERSION.SDK_INT.
     */
    private String osVersion;
    private int sdkInt;
    /**
     * Primary ABI, or null when the platform lists none.
     */
    private String cpuAbi;
    /**
     * 内存总量（字节）
     */
    private long ramSize;
    /**
     * 存储总量（字节）
     */
    private long romSize;
    /**
     * Pixel dimensions taken from DisplayMetrics at read time, so they reflect the display state
     * at that moment.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Identifier and MAC as returned by BuildUtil.getUuid and NetUtil.getMac, stored without
     * checking or reformatting.
     */
    private String uuid;
    private String mac;
    /**
     * 网络类型：0 无网络，1 移动网络，2 WiFi，3 有线
     */
    private int netType;
    /**
     * Coordinates from the location data; both stay 0.0 when read found no location data.
     */
    private double longitude;
    private double latitude;
    /**
     * 地区
     */
    private String region;
    /**
     * 定位描述：经度,纬度,省,市,区
     */
    private String location;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public int getSdkInt() {
        return sdkInt;
    }

    public void setSdkInt(int sdkInt) {
        this.sdkInt = sdkInt;
    }

    public String getCpuAbi() {
        return cpuAbi;
    }

    public void setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
    }

    public long getRamSize() {
        return ramSize;
    }

    public void setRamSize(long ramSize) {
        this.ramSize = ramSize;
    }

    public long getRomSize() {
        return romSize;
    }

    public void setRomSize(long romSize) {
        this.romSize = romSize;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getNetType() {
        return netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Lists every field in declaration order as name=value pairs, with values inserted as they are
     * and not quoted.
     */
    @Override
    public String toString() {
        return "TerminalData{" + "brand=" + brand
                + ", manufacturer=" + manufacturer
                + ", model=" + model
                + ", osVersion=" + osVersion
                + ", sdkInt=" + sdkInt
                + ", cpuAbi=" + cpuAbi
                + ", ramSize=" + ramSize
                + ", romSize=" + romSize
                + ", screenWidth=" + screenWidth
                + ", screenHeight=" + screenHeight
                + ", uuid=" + uuid
                + ", mac=" + mac
                + ", netType=" + netType
                + ", longitude=" + longitude
                + ", latitude=" + latitude
                + ", region=" + region
                + ", location=" + location + "}";
    }
}
