package com.seltetix.clear.bean;

import java.util.List;

/**
 * One app's group of notifications: the app's label, package and small icon, and its
 * notifications in childBeans. An empty bean is also posted as the "notifications changed" event.
 */
public class NotificationBean {

    private String appName;
    private String packName;
    private int icon;
    private List<NotificationChildBean> childBeans;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public List<NotificationChildBean> getChildBeans() {
        return childBeans;
    }

    public void setChildBeans(List<NotificationChildBean> childBeans) {
        this.childBeans = childBeans;
    }
}
