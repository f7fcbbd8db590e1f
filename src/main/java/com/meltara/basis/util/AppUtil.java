/*
 * Answers small questions about the host app: a manifest meta-data lookup, a foreground check
 * against the running-process list, and the process id and package name. Failures give null, false
 * or an empty string instead of exceptions.
 */
package com.meltara.basis.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import java.util.List;

public class AppUtil {

    /**
     * 读取 AndroidManifest 中 application 的 meta-data，没有时为 null。
     */
    public static String getApplicationMetaData(Context context, String key) {
        if (context == null || key == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || !metaData.containsKey(key)) {
                return null;
            }
            Object value = metaData.get(key);
            // String.valueOf turns non-text meta-data into text, so an integer value 123 comes
            // back as "123".
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 本应用是否在前台。
     */
    public static boolean isTopApp(Context context) {
        try {
            // A null context or a missing service throws inside the try and ends as false.
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes == null) {
                return false;
            }
            int pid = Process.myPid();
            // Only the entry whose pid matches this process counts; any importance other than
            // IMPORTANCE_FOREGROUND, such as visible or service, returns false.
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static int getMyPid() {
        return Process.myPid();
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
