/*
 * Holds the activity that an app-icon preview is bound to.
 */
package com.qualalia.filemanager.preview;

import android.app.Activity;

/**
 * 应用图标预览，绑定所在的界面
 */
public class IconPreview {

    private final Activity mActivity;

    public IconPreview(Activity activity) {
        mActivity = activity;
    }
}
