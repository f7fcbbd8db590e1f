/*
 * Runs as the system notification listener and, on demand, turns the notifications currently shown
 * into a two-level list for the adapter. onStartCommand hands the running instance to
 * ActNotificationResult through a static field and posts an empty NotificationBean on EventBus so
 * that screen can call getDatas. getDatas rebuilds three reusable lists. It filters active
 * notifications into child beans, creates one group per distinct app label in first-seen order,
 * and then attaches each group's matching children. The posted and removed callbacks only log.
 */
package com.seltetix.clear.ui.home.notification;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.seltetix.clear.bean.NotificationBean;
import com.seltetix.clear.bean.NotificationChildBean;
import com.seltetix.clear.uitl.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyNotificationListenerService extends NotificationListenerService {

    /**
     * These lists are fields cleared at the start of each getDatas call, so every call returns the
     * same list object and the next call overwrites its contents.
     */
    private List<NotificationBean> beans;
    private List<NotificationChildBean> childBeans;
    private List<String> list_name;
    /**
     * Formats post times as 24-hour hours and minutes in the device's default time zone.
     */
    private SimpleDateFormat dateFormat;

    @Override
    public void onCreate() {
        super.onCreate();
        beans = new ArrayList<>();
        childBeans = new ArrayList<>();
        list_name = new ArrayList<>();
        dateFormat = new SimpleDateFormat("HH:mm");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //启动服务后将自身保存至结果接收界面内部
        ActNotificationResult.service = this;
        //发送消息让结果接收界面显示相关内容
        EventBus.getDefault().post(new NotificationBean());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Log.e("NotificationListener", "Notification posted");
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.e("NotificationListener", "Notification removed");
    }

    public List<NotificationBean> getDatas() {
        // 获取系统中所有正在展示的 Notification
        StatusBarNotification[] mStatusBarNotifications = getActiveNotifications();

        // Clearing comes first, so a null or empty active set returns an empty list rather than
        // the previous results.
        beans.clear();
        list_name.clear();
        childBeans.clear();

        if (mStatusBarNotifications == null || mStatusBarNotifications.length <= 0)
            return beans;

        for (int i = 0; i < mStatusBarNotifications.length; i++) {
            StatusBarNotification notification = mStatusBarNotifications[i];

            if (notification == null)
                continue;

            String packageName = notification.getPackageName();
            PackageManager manager = getPackageManager();
            Bundle extras = notification.getNotification().extras;
            CharSequence titleSeq = extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence textSeq = extras.getCharSequence(Notification.EXTRA_TEXT);
            String title = titleSeq == null ? null : titleSeq.toString();
            String text = textSeq == null ? null : textSeq.toString();
            // This is a resource id inside the posting package, which the adapter later resolves
            // through getSmallIcon.
            int icon = extras.getInt(Notification.EXTRA_SMALL_ICON);

            try {
                // If the package cannot be found, the catch below skips only this notification.
                PackageInfo mPackageInfo = manager.getPackageInfo(packageName, 1);
                String app_name = mPackageInfo.applicationInfo.loadLabel(manager).toString();

                //过滤系统应用 及 本应用
                if (StringUtils.isEmpty(app_name))
                    continue;
                // Labels are compared exactly against fixed names. The later label check instead
                // drops any label that contains the given substring, and a notification with an
                // empty title or text never becomes a child.
                if ("Android 系统".equals(app_name))
                    continue;
                if ("手机管家".equals(app_name))
                    continue;
                if ("卓越智擎".equals(app_name))
                    continue;
                if ("com.android.systemui".equals(packageName))
                    continue;
                if (StringUtils.isEmpty(packageName))
                    continue;
                if (StringUtils.isEmpty(title))
                    continue;
                if (StringUtils.isEmpty(text))
                    continue;
                if(app_name.contains("调试"))
                    continue;

                // 按 flags 过滤部分通知
                int flags = notification.getNotification().flags;
                // The whole flags word is compared for equality, not individual bits. So a
                // notification with flags 32 is dropped, but one with 34 is kept.
                if (flags == 32)
                    continue;
                if (flags == 2)
                    continue;
                if (flags == 48)
                    continue;

                NotificationChildBean childBean = new NotificationChildBean();
                childBean.setPackName(packageName);
                childBean.setAppName(app_name);
                long time = notification.getPostTime();
                // The post time, in epoch milliseconds, becomes an HH:mm string.
                String s = dateFormat.format(time);
                if (!StringUtils.isEmpty(s)) {
                    childBean.setTime(s);
                }
                childBean.setIcon(icon);
                childBean.setTitle(title);
                childBean.setContent(text);
                childBeans.add(childBean);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (childBeans.size() > 0) {
            for (int i = 0; i < childBeans.size(); i++) {
                NotificationChildBean childBean = childBeans.get(i);
                // The first child seen for each label creates that group and supplies its icon and
                // package. Grouping is by label, so two packages with the same label merge into
                // one group.
                if (!list_name.contains(childBean.getAppName())) {
                    list_name.add(childBean.getAppName());
                    NotificationBean notificationBean = new NotificationBean();
                    notificationBean.setAppName(childBean.getAppName());
                    notificationBean.setIcon(childBean.getIcon());
                    notificationBean.setPackName(childBean.getPackName());
                    beans.add(notificationBean);
                }
            }

            // A group and its list_name entry are always added together, so equal sizes keep index
            // i pointing to the same app in both lists.
            if (list_name.size() > 0 && list_name.size() == beans.size()) {
                for (int i = 0; i < list_name.size(); i++) {
                    String name = list_name.get(i);
                    List<NotificationChildBean> childList = new ArrayList<>();
                    // Children keep their original order within each group, e.g. labels A, B, A
                    // give group A with two children and group B with one.
                    for (int j = 0; j < childBeans.size(); j++) {
                        if (name.equals(childBeans.get(j).getAppName())) {
                            childList.add(childBeans.get(j));
                        }
                    }

                    beans.get(i).setChildBeans(childList);
                }
            }
        }

        return beans;
    }
}
