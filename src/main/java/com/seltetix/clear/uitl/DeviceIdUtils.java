/*
 * Produces a device id once and keeps it in Sp. A stored value wins, then the system ANDROID_ID,
 * then a random UUID.
 */
package com.seltetix.clear.uitl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class DeviceIdUtils {
    /**
     * Sp 里保存生成的设备号的 key
     */
    private static final String DEVICE_ID = "device_id";
    /**
     * 部分老机型所有设备都返回的同一个 ANDROID_ID，不能当设备号用
     */
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";

    private DeviceIdUtils() {

    }

    /**
     * 设备号：优先用 ANDROID_ID；取不到时生成一个 UUID 存进 Sp，之后一直返回它，所以同一安装里结果不变
     * （fuli 的 uid 和签名都依赖它）。
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String saved = Sp.getSp(context).getString(DEVICE_ID);
        if (!StringUtils.isEmpty(saved)) {
            return saved;
        }
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(id) || BAD_ANDROID_ID.equals(id)) {
            // A random UUID with its dashes removed gives 32 lower-case hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
        }
        // Stored even when ANDROID_ID was usable, so later calls return the stored value without
        // querying Settings again.
        Sp.getSp(context).putString(DEVICE_ID, id);
        return id;
    }
}
