package com.seltetix.clear.uitl;

import android.content.Context;

public class DensityUtils {

    private DensityUtils() {

    }

    /**
     * dp 转 px，四舍五入，例如 density 3.0 时 6dp 得 18px。
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp，四舍五入，例如 density 3.0 时 1080px 得 360dp。
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
