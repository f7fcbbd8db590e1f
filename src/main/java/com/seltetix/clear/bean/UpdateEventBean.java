/*
 * Holds one analytics report as plain data with no logic. Every field is a String that stays null
 * until its setter is called, so the caller chooses each format, the time included, and nothing
 * here checks the values.
 */
package com.seltetix.clear.bean;

/**
 * One analytics report: app and device, the page and its status (onResume, onPause,
 * onPageStart...), the time and, for events, the event name. Sent as JSON by EventUtils, which
 * drops final, static and transient fields, so the fields here are plain.
 */
public class UpdateEventBean {

    private String appChannel;
    /**
     * The bean accepts whatever id the caller sets, null or empty included.
     */
    private String deviceId;
    private String appName;
    private String appVersion;
    private String deviceType;
    private String deviceMode;
    private String deviceAndroidSystem;
    /**
     * The SDK level is kept as text, so the caller converts the number before setting it.
     */
    private String deviceSdk;
    private String pageName;
    private String pageStatus;
    /**
     * The time is stored exactly as given; this class neither formats nor parses it.
     */
    private String time;
    /**
     * It stays null for page reports whose caller sets no event name.
     */
    private String eventName;

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(String deviceMode) {
        this.deviceMode = deviceMode;
    }

    public String getDeviceAndroidSystem() {
        return deviceAndroidSystem;
    }

    public void setDeviceAndroidSystem(String deviceAndroidSystem) {
        this.deviceAndroidSystem = deviceAndroidSystem;
    }

    public String getDeviceSdk() {
        return deviceSdk;
    }

    public void setDeviceSdk(String deviceSdk) {
        this.deviceSdk = deviceSdk;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageStatus() {
        return pageStatus;
    }

    public void setPageStatus(String pageStatus) {
        this.pageStatus = pageStatus;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
