/*
 * Turns system package broadcasts into PackageEvent posts on the RxBus default instance, tagged
 * "remove", "add" or "replace". A removal or addition with EXTRA_REPLACING true is part of an app
 * update and is dropped, so an update posts only a "replace" event.
 */
package com.qualalia.filemanager.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qualalia.filemanager.event.PackageEvent;
import com.qualalia.filemanager.util.RxBus.RxBus;

public class UnInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_PACKAGE_REMOVED:// 包被移除
                // getDataString returns the full data URI, e.g. "package:com.example.app", so
                // subscribers receive the scheme prefix along with the name.
                String uninstallPkgName = intent.getDataString();//应用包名
                boolean isReplace = intent.getBooleanExtra(
                        Intent.EXTRA_REPLACING, false);// 其中的extra为false
                // 卸载最终值
                if (!TextUtils.isEmpty(uninstallPkgName) && !isReplace) {
                    // This post happens only for a real uninstall, because a removal with
                    // EXTRA_REPLACING true is the first half of an update.
                    RxBus.getDefault().post(new PackageEvent(uninstallPkgName, "remove"));
                }
                break;
            case Intent.ACTION_PACKAGE_REPLACED:// 包被替换
                String replaceName = intent.getDataString();//应用包名
                isReplace = intent.getBooleanExtra(
                        Intent.EXTRA_REPLACING, false);// 其中的extra为true
                // The extra defaults to false here, so a replace broadcast without it posts
                // nothing.
                if (!TextUtils.isEmpty(replaceName) && isReplace) {
                    RxBus.getDefault().post(new PackageEvent(replaceName, "replace"));
                }
                break;
            case Intent.ACTION_PACKAGE_ADDED:// 包被添加
                String addPkgName = intent.getDataString();//应用包名
                boolean update = intent.getBooleanExtra(
                        Intent.EXTRA_REPLACING, false);// 其中的extra为false
                // 安装最终值
                if (!TextUtils.isEmpty(addPkgName) && !update) {
                    // This is skipped when update is true, because that add is the second half of
                    // an update.
                    RxBus.getDefault().post(new PackageEvent(addPkgName, "add"));
                }
                break;
            // Component changes fall through to default and post no event.
            case Intent.ACTION_PACKAGE_CHANGED:// 更新
            default:
                break;
        }
    }
}
