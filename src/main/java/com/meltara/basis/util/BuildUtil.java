/*
 * Provides one device id per process. It is kept in a static field and falls back to a value
 * stored in SharedPreferences, so later launches reuse it.
 */
package com.meltara.basis.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class BuildUtil {

    /**
     * Process-wide cache; once set, getUuid returns it without touching the context, and
     * synchronized keeps two first callers from generating different UUIDs.
     */
    private static String uuid;

    /**
     * 设备标识：ANDROID_ID，取不到时用一次生成并保存的随机 UUID。不会返回 null。
     */
    @SuppressLint("HardwareIds")
    public static synchronized String getUuid(Context context) {
        if (uuid != null) {
            return uuid;
        }
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        // 9774d56d682e549c 是部分旧设备共用的固定值
        if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
            SharedPreferences sp = context.getSharedPreferences("meltara_sdk", Context.MODE_PRIVATE);
            id = sp.getString("uuid", null);
            if (TextUtils.isEmpty(id)) {
                // Dashes are removed, leaving 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("uuid", id).apply();
            }
        }
        uuid = id;
        return uuid;
    }
}
