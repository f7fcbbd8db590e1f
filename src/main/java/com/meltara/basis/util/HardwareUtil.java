/*
 * Reads device capacity in bytes: total RAM from ActivityManager and total internal storage from
 * the data partition, with 0 when a query fails.
 */
package com.meltara.basis.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

public class HardwareUtil {

    /**
     * 内存总量（字节），取不到时为 0。
     */
    public static long getRamSize(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            return info.totalMem;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 内部存储总量（字节），取不到时为 0。
     */
    public static long getRomSize() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            // Total size is block count times block size; for example, 1,000,000 blocks of 4096
            // bytes give 4,096,000,000 bytes, and the long getters keep this from overflowing an
            // int.
            return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }
}
