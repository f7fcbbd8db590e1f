package com.blankj.utilcode.utils;

import android.os.Build;

/**
 * Stand-in for DeviceUtils of the old AndroidUtilCode (com.blankj.utilcode.utils, 1.x), which no
 * registry serves. Only the members the app calls; getSDKVersion returns a String as the callers
 * use it.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * 获取设备厂商，如Xiaomi
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取设备型号，如MI2SC（去掉空白）
     */
    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    /**
     * 获取系统SDK版本号
     */
    public static String getSDKVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
