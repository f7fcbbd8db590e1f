/*
 * Holds static helpers for screen size, memory use, time text and dialogs, plus the permission
 * checks and settings navigation used by a permission screen. checkAllPerIsOpen runs the single
 * checks in a fixed order and stops at the first that fails. Each navigation method tries its
 * specific pages in order through startIntent, which turns launch failures into false, and falls
 * back to gotoAppDetail. isHome compares getTopPackage with the launcher packages from getHomes.
 */
package com.seltetix.clear.uitl;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.ProgressDialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 屏幕、内存、时间的小工具，以及各项权限的检查和对应设置页的跳转。
 */
public class AppUtils {

    /**
     * 自启动没法从系统读回，PermissionActivity 在用户确认“我已开启”后把它写进 SpBackOverlay 的这个 key
     */
    private static final String SLEF = "self";
    /**
     * 悬浮球开关，Sp 里的 key（PermissionActivity、ActivitySet、MyFloatService 共用）
     */
    private static final String OVERLAY_STATUS = "overlayStatus";
    /**
     * MIUI 的“后台弹出界面”权限在 AppOpsManager 里的 op 值
     */
    private static final int MIUI_OP_BACKGROUND_START = 10021;
    /**
     * Content URI that checkBackStart queries when isVivo is true.
     */
    private static final String VIVO_BG_START_URI = "content://com.vivo.permissionmanager.provider.permission/start_bg_activity";

    /**
     * Static methods only; no instances.
     */
    private AppUtils() {

    }

    /**
     * 桌面（launcher）是否在最前面。有使用情况访问权限时按最近一次切到前台的应用判断，没有时用
     * getRunningTasks（新系统上只能看到本应用自己的任务）。判断不出来时返回 false。
     */
    public static boolean isHome(Context context) {
        String top = getTopPackage(context);
        // An unknown top package gives false, whatever the launchers.
        return top != null && getHomes(context).contains(top);
    }

    private static List<String> getHomes(Context context) {
        List<String> names = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Every activity resolving MAIN plus HOME is listed, so with several launchers installed
        // any of them counts as home.
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (infos != null) {
            for (ResolveInfo info : infos) {
                if (info.activityInfo != null) {
                    names.add(info.activityInfo.packageName);
                }
            }
        }
        return names;
    }

    private static String getTopPackage(Context context) {
        // The usage path needs LOLLIPOP_MR1 or later and getUsePer; otherwise only getRunningTasks
        // is tried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && getUsePer(context)) {
            UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (manager != null) {
                long now = System.currentTimeMillis();
                // Looks back one hour; with no foreground event in that window top stays null and
                // the task check runs.
                UsageEvents events = manager.queryEvents(now - 60 * 60 * 1000, now);
                // One Event object is refilled by each getNextEvent call.
                UsageEvents.Event event = new UsageEvents.Event();
                String top = null;
                // Each MOVE_TO_FOREGROUND overwrites top, so the latest one in the window wins.
                while (events != null && events.hasNextEvent()) {
                    events.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        top = event.getPackageName();
                    }
                }
                if (top != null) {
                    return top;
                }
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // Asks for the single top task only.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && tasks.size() > 0 && tasks.get(0).topActivity != null) {
                return tasks.get(0).topActivity.getPackageName();
            }
        }
        return null;
    }

    /**
     * px 转 dp，四舍五入
     */
    public static int px2dip(Context context, float pxValue) {
        // Delegates to DensityUtils.
        return DensityUtils.px2dip(context, pxValue);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕宽度（像素），调用处自己乘 0.9 再取整
     */
    public static float getScreenWidthPix(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills the metrics from the activity's default display.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * PopupWindow 的背景：透明，有了背景点外面才会关闭
     */
    public static Drawable getDrawable(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /**
     * 内存使用率 0 - 100，例如总内存 4G、可用 1G 时为 75
     */
    public static int getUseRunningPercent(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Guards the division below; an unreadable total gives 0.
        if (info.totalMem <= 0) {
            return 0;
        }
        long used = info.totalMem - info.availMem;
        // Integer division truncates and the result is clamped to 0..100, e.g. 2999 MB used of
        // 4000 MB gives 74, not 75.
        return (int) Math.max(0, Math.min(100, used * 100 / info.totalMem));
    }

    public static String getTime(long millis, SimpleDateFormat format) {
        // Pattern and time zone come from the caller's format.
        return format.format(new Date(millis));
    }

    /**
     * 转圈的加载框，点外面不消失
     */
    public static ProgressDialog getPro(String msg, Context context) {
        // Returned unshown; the caller calls show.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * PermissionActivity 里的各项是否都已修复：自启动（用户确认过）、悬浮窗、通知使用权、使用情况访问、
     * 需要检查的机型上的后台弹出界面，以及悬浮球开关。
     */
    public static boolean checkAllPerIsOpen(Context context) {
        // Each item returns false at once, so the first missing one decides.
        if (!SpBackOverlay.getSp(context).getBoolean(SLEF)) {
            return false;
        }
        if (!getOverLaysPer(context)) {
            return false;
        }
        if (!notificationListenerEnable(context)) {
            return false;
        }
        if (!getUsePer(context)) {
            return false;
        }
        // The background pop-up check runs only where isNeedCheck is true; elsewhere it is
        // skipped.
        if (isNeedCheck() && !checkBackStart(context)) {
            return false;
        }
        // The last item is a stored switch, not a system permission.
        return Sp.getSp(context).getBoolean(OVERLAY_STATUS);
    }

    /**
     * 有单独“后台弹出界面”权限的系统（小米、vivo）才需要检查这一项
     */
    public static boolean isNeedCheck() {
        return isXiaomi() || isVivo();
    }

    private static boolean isXiaomi() {
        // Locale.ROOT keeps lowercasing independent of the device language.
        return "xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }

    private static boolean isVivo() {
        return "vivo".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }

    /**
     * 后台弹出界面权限是否打开。其它系统没有这一项，视为打开；读不到时视为未打开。
     */
    public static boolean checkBackStart(Context context) {
        if (isXiaomi()) {
            try {
                AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                // The int-op overload of checkOpNoThrow is found by reflection; the public one
                // used in getUsePer takes a string op.
                Method method = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                Integer result = (Integer) method.invoke(ops, MIUI_OP_BACKGROUND_START, Process.myUid(), context.getPackageName());
                // A null result or any mode but MODE_ALLOWED counts as off; reflection errors also
                // return false.
                return result != null && result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        if (isVivo()) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(Uri.parse(VIVO_BG_START_URI), null,
                        "pkgname = ?", new String[]{context.getPackageName()}, null);
                // With no matching row the method falls through to false; a missing column makes
                // getInt throw, which is caught and also gives false.
                if (cursor != null && cursor.moveToFirst()) {
                    // currentstate 为 0 表示允许
                    return cursor.getInt(cursor.getColumnIndex("currentstate")) == 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including the early return above.
                if (cursor != null) {
                    cursor.close();
                }
            }
            return false;
        }
        // Only isXiaomi and isVivo devices reach a real check; all others pass.
        return true;
    }

    /**
     * 悬浮窗权限，6.0 以下安装即有
     */
    public static boolean getOverLaysPer(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * 本应用的通知监听服务是否被授权
     */
    public static boolean notificationListenerEnable(Context context) {
        // The compat call lists packages with an enabled listener; only this app's own package is
        // looked for.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * 使用情况访问权限（PACKAGE_USAGE_STATS）
     */
    public static boolean getUsePer(Context context) {
        // Below LOLLIPOP there is no such access to grant, so it counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (ops == null) {
            return false;
        }
        int mode = ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // MODE_DEFAULT means the op defers to the permission grant, so the permission is checked
        // instead.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 打开“使用情况访问权限”设置页
     */
    public static void startSetting(Activity activity) {
        // Falls back to the app details page when no activity handles the usage access action.
        if (!startIntent(activity, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))) {
            gotoAppDetail(activity);
        }
    }

    /**
     * 打开“通知使用权”设置页。找不到页面时抛出 ActivityNotFoundException，由调用处处理。
     */
    public static void gotoNotificationAccessSetting(Context context) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开本应用的悬浮窗权限页，结果回到 requestCode；6.0 以下打开应用详情页
     */
    public static void gotoOpeOverLayPer(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            try {
                // Only opens the page; the caller has to recheck the permission when requestCode
                // comes back.
                activity.startActivityForResult(intent, requestCode);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        gotoAppDetail(activity);
    }

    /**
     * 打开后台弹出界面权限所在的页面（小米、vivo 的权限管理），打不开时进应用详情页
     */
    public static void openBackStart(Activity activity) {
        String pkg = activity.getPackageName();
        // Tries the manufacturer's explicit permission page; a failed launch or any other
        // manufacturer ends at the app details page.
        if (isXiaomi()) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", pkg);
            if (startIntent(activity, intent)) {
                return;
            }
        } else if (isVivo()) {
            Intent intent = new Intent();
            intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
            intent.putExtra("packagename", pkg);
            if (startIntent(activity, intent)) {
                return;
            }
        }
        gotoAppDetail(activity);
    }

    /**
     * 打开各厂商的自启动管理页，打不开时进应用详情页
     */
    public static void gotoOpenSlefStart(Activity activity) {
        // Lowercased so the switch matches regardless of case.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        ComponentName[] components;
        switch (manufacturer) {
            case "xiaomi":
                components = new ComponentName[]{
                        new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")};
                break;
            case "huawei":
            case "honor":
                components = new ComponentName[]{
                        new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
                        new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")};
                break;
            case "oppo":
                components = new ComponentName[]{
                        new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
                        new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity")};
                break;
            case "vivo":
                components = new ComponentName[]{
                        new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
                        new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager")};
                break;
            default:
                // Unmatched manufacturers get no candidates and go straight to the app details
                // page.
                components = new ComponentName[0];
                break;
        }
        // Candidates are tried in order; the first that starts ends the method.
        for (ComponentName component : components) {
            Intent intent = new Intent();
            intent.setComponent(component);
            if (startIntent(activity, intent)) {
                return;
            }
        }
        gotoAppDetail(activity);
    }

    private static void gotoAppDetail(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // The result is ignored, so if the details page cannot open either, nothing is shown.
        startIntent(activity, intent);
    }

    /**
     * 返回是否启动了；页面不存在（ActivityNotFoundException）或不允许打开（SecurityException）时为 false
     */
    private static boolean startIntent(Activity activity, Intent intent) {
        // Any Exception from startActivity counts as not started.
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
