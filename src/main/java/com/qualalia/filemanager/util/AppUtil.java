/*
 * Builds AppInfo records for installed packages from PackageManager and measures the storage each
 * one uses. getInstalledAppInfo walks the installed packages, optionally keeping only user apps
 * and loading icons, and asks getAppSize for each size. getAppsSize sums those sizes on the
 * calling thread, while getInstalledAppInfoUsingObservable runs the same walk on the io scheduler
 * and delivers the list on the main thread. The methods keep no state between calls.
 */
package com.qualalia.filemanager.util;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import com.qualalia.filemanager.bean.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 已安装应用的信息和占用空间
 */
public class AppUtil {

    /**
     * 用户安装的应用（不含本应用）占用的总空间
     */
    public static long getAppsSize(Context context) {
        long size = 0;
        // Icons are skipped because only sizes are summed, but every user package is still
        // measured, and the caller's thread is blocked while that runs.
        for (AppInfo appInfo : getInstalledAppInfo(context, true, false)) {
            // This app's own package is left out of the total.
            if (!appInfo.getPackageName().equals(context.getPackageName())) {
                size += appInfo.getSize();
            }
        }
        return size;
    }

    /**
     * 在io线程读取已安装应用（含名称、图标、大小、安装时间），在主线程发出
     *
     * @param userOnly 只要用户安装的应用（含更新过的系统应用）
     */
    public static Observable<List<AppInfo>> getInstalledAppInfoUsingObservable(Context context, boolean userOnly) {
        // The application context is captured instead of the caller's, so the io-thread callable
        // holds no reference to a caller such as an Activity.
        Context appContext = context.getApplicationContext();
        return Observable.fromCallable(() -> getInstalledAppInfo(appContext, userOnly, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static List<AppInfo> getInstalledAppInfo(Context context, boolean userOnly, boolean withIcon) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> list = new ArrayList<>();
        for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
            ApplicationInfo ai = packageInfo.applicationInfo;
            // Packages without application info are skipped, since the label, the size and the
            // filter all need it.
            if (ai == null) {
                continue;
            }
            // With userOnly, system apps are dropped unless they were updated: FLAG_SYSTEM alone
            // skips, FLAG_SYSTEM together with FLAG_UPDATED_SYSTEM_APP keeps, and no flags keeps.
            if (userOnly && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    && (ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                continue;
            }
            AppInfo appInfo = new AppInfo();
            appInfo.setPackageName(packageInfo.packageName);
            appInfo.setName(String.valueOf(pm.getApplicationLabel(ai)));
            appInfo.setInstallTime(packageInfo.firstInstallTime);
            appInfo.setSize(getAppSize(context, ai));
            if (withIcon) {
                appInfo.setDrawable(pm.getApplicationIcon(ai));
            }
            list.add(appInfo);
        }
        return list;
    }

    /**
     * 安装包、数据和缓存的大小；读不到统计（无使用情况访问权限或低于8.0）时用安装包文件的大小
     */
    private static long getAppSize(Context context, ApplicationInfo ai) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                // A package without a volume UUID is looked up on the default internal volume.
                UUID uuid = ai.storageUuid != null ? ai.storageUuid : StorageManager.UUID_DEFAULT;
                StorageStats stats = manager.queryStatsForPackage(uuid, ai.packageName, Process.myUserHandle());
                // Code, data and cache bytes for the current user are added together.
                return stats.getAppBytes() + stats.getDataBytes() + stats.getCacheBytes();
            } catch (Exception e) {
                // Any exception is logged, and the method falls through to the file-size estimate
                // below instead of failing.
                Loger.e("AppUtil", ai.packageName + " " + e);
            }
        }
        // The fallback counts only the base APK and the split APKs on disk, so data and cache are
        // not included, and File.length gives 0 for a path that does not exist.
        long size = 0;
        if (ai.sourceDir != null) {
            size += new File(ai.sourceDir).length();
        }
        if (ai.splitSourceDirs != null) {
            for (String split : ai.splitSourceDirs) {
                size += new File(split).length();
            }
        }
        return size;
    }
}
