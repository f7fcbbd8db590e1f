package com.seltetix.clear.bean;

/**
 * One status bar notification: the posting app, its post time (HH:mm), title and text, and the
 * small icon resource id inside that app.
 */
public class NotificationChildBean {

    private String packName;
    private String appName;
    private String time;
    private String title;
    private String content;
    private int icon;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
