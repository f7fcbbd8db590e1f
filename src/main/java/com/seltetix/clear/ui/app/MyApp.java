/*
 * Application class that initializes key-value storage on every start, and starts analytics, ads,
 * crash reporting and web-view SDKs only when the stored "show" flag is false. setting() performs
 * a fuller initialization, including the file-manager setup and a first-run category scan. Static
 * members track visible activities and pass foreground changes to one registered AppStatus
 * listener.
 */
package com.seltetix.clear.ui.app;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.Utils;
import com.qualalia.filemanager.base.App;
import com.qualalia.filemanager.manager.CategoryManager;
import com.qualalia.filemanager.ui.category.memory.accessibility.MemoryAccessibilityManager;
import com.qualalia.filemanager.util.LanguageUtil;
import com.qualalia.filemanager.util.Loger;
import com.qualalia.filemanager.util.Settings;
import com.qualalia.filemanager.util.SharedUtil;
import com.seltetix.clear.uitl.AppUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.uitl.TTAdManagerHolder;
import pub.devrel.easypermissions.EasyPermissions;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.bugly.Bugly;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;

public class MyApp extends App {

    /**
     * Set in onCreate; isAppRunningFront reads it, so that method depends on onCreate having run.
     */
    public static MyApp app;

    /**
     * Storage permissions that must all be held before the first-run category update runs.
     */
    String[] PERMS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    String TAG = "xiazia";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here so that classes in secondary dex files can be loaded before onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化app
        app = this;
        // Runs before the flag check, so storage is initialized on every start.
        initMMKV();
        // The default is true, so on a start with no stored value the SDK block is skipped.
        if (!Sp.getSp(this).getBoolean("show", true)) {
            MobclickUtils.init(this, getChannel(this));
            initTTad();
            initGdT();
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            initJiSuWeb();
        }
    }

    private void initMMKV() {
        MMKV.initialize(this);
    }

    private void initGdT() {
        GDTADManager.getInstance().initWith(this, "YOUR_GDT_APP_ID");
    }

    /**
     * 初始化头条广告
     */
    private void initTTad() {
        TTAdManagerHolder.init(this);
    }

    /**
     * 初始化x5
     */
    private void initJiSuWeb() {
        QbSdk.initX5Environment(getApplicationContext(), cb);

    }

    /**
     * Only logs the results of the web-view SDK setup; as a field it exists before onCreate passes
     * it on.
     */
    private QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
        @Override
        public void onViewInitFinished(boolean arg0) {
            LogUtils.e("initConfigX5", arg0 + "");

        }

        @Override
        public void onCoreInitFinished() {
            LogUtils.e("initConfigX5", "onCoreInitFinished");
        }
    };

    private class InitSet extends Thread {
        @Override
        public void run() {
            super.run();
        }
    }

    /**
     * Full initialization for outside callers: it repeats the analytics and ad setup from
     * onCreate's block and adds the file-manager setup.
     */
    public void setting() {
        MobclickUtils.init(this, getChannel(this));
        initTTad();
        initGdT();
        Utils.init(this);
        iniManager();
        Settings.updatePreferences(this);
        LanguageUtil.init(this);
        MemoryAccessibilityManager.getInstance(this);
        Loger.DEBUG = true;


        // IS_FIRST defaults to true. The category update runs only with storage permissions, but
        // the flag is cleared either way, so a first run without permission does not reach this
        // update again here.
        if (SharedUtil.getBoolean(MyApp.this, "IS_FIRST", true)) {// 首次运行，进行分类
            if (EasyPermissions.hasPermissions(this, PERMS)) {
                CategoryManager.getInstance(this).update();
            }
            // 配置默认扫描路径
            SharedUtil.putString(MyApp.this, "DEFAULT_SCAN_PATH", Settings.getDefaultDir());
            SharedUtil.putBoolean(MyApp.this, "IS_FIRST", false);
        }
    }


    /**
     * 获取渠道
     */
    public static String getChannel(Context context) {
        // Falls back to "tx" when the context is null or the package lookup fails; otherwise it
        // reads the UMENG_CHANNEL manifest meta-data.
        String channel = "tx";
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
            } catch (PackageManager.NameNotFoundException e) {
                return channel;
            }
        }
        return channel;
    }


    //判断是否桌面Activity显示
    public static int activityVisiableCount = 0;
    /**
     * A single listener slot; each setAppStatus call replaces the previous listener.
     */
    private static AppStatus appStatus;

    /**
     * 是否在前台运行
     */
    public static boolean isAppRunningFront() {
        // Answers only from AppUtils.isHome, returning its inverse; activityVisiableCount is not
        // consulted.
        if (AppUtils.isHome(app)) {
            return false;
        }
        return true;
    }

    /**
     * 设置是否再前台了
     */
    public static void setIsAppRunningFront(boolean isAppRunningFront) {
        // The count never drops below zero: two true calls followed by three false calls leave it
        // at 0. The listener gets the passed flag, not the count.
        if (isAppRunningFront) {
            activityVisiableCount++;
        } else {
            if (activityVisiableCount > 0) {
                --activityVisiableCount;
            }
        }
        if (appStatus != null) {
            appStatus.getStatus(isAppRunningFront);
        }
    }

    public interface AppStatus {
        void getStatus(boolean isFront);
    }

    /**
     * Passing null clears the listener, as MyFloatService.onDestroy does.
     */
    public static void setAppStatus(AppStatus appStatus) {
        MyApp.appStatus = appStatus;
    }

}
