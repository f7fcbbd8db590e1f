/*
 * Relays package install, removal and replacement broadcasts to RxBus as PackageEvent objects
 * tagged add, remove or replace, and records that a broadcast arrived. Add and remove are skipped
 * when EXTRA_REPLACING is set, so an app update, which also sends removed and added with that
 * flag, is reported only as a replace.
 */
package com.seltetix.clear.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qualalia.filemanager.event.PackageEvent;
import com.qualalia.filemanager.util.RxBus.RxBus;

public class UnInstallReceiver extends BroadcastReceiver {
    private boolean isReceive = false;
    @Override
    public void onReceive(Context context, Intent intent) {
        //使用RxBus
        //1 监听app安装移除等
        String action = intent.getAction();
        // Set before the switch, so actions the switch ignores also count as received.
        isReceive = true;
        switch (action){
            case Intent.ACTION_PACKAGE_ADDED: {
                // For package broadcasts the data URI has the package scheme, so this string
                // carries the package: prefix before the name.
                String packageName   = intent.getDataString();
                final boolean replace = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                if (!TextUtils.isEmpty(packageName) && !replace)
                    RxBus.getDefault().post(new PackageEvent(packageName,"add"));
            }
            break;
            case Intent.ACTION_PACKAGE_REMOVED:{
                String packageName   = intent.getDataString();
                final boolean replace = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                if (!TextUtils.isEmpty(packageName) && !replace)
                    RxBus.getDefault().post(new PackageEvent(packageName,"remove"));
            }
            break;
            case Intent.ACTION_PACKAGE_REPLACED:{
                String packageName   = intent.getDataString();
                final boolean replace = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                // Here the condition is reversed: a replace event is posted only when the
                // replacing flag is true.
                if (!TextUtils.isEmpty(packageName) && replace)
                    RxBus.getDefault().post(new PackageEvent(packageName,"replace"));

            }
            break;
        }
    }

    public boolean isReceive() {
        return isReceive;
    }
}
