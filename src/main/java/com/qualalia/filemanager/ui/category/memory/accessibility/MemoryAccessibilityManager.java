/*
 * Lazily creates one shared instance that holds the application context; the first caller's
 * context is used and later ones are ignored.
 */
package com.qualalia.filemanager.ui.category.memory.accessibility;

import android.content.Context;

/**
 * 内存加速管理，单例
 */
public class MemoryAccessibilityManager {

    private static volatile MemoryAccessibilityManager sInstance;
    private final Context mContext;

    private MemoryAccessibilityManager(Context context) {
        // The application context keeps the singleton from holding an activity.
        mContext = context.getApplicationContext();
    }

    public static MemoryAccessibilityManager getInstance(Context context) {
        // Double-checked locking over a volatile field builds the instance only once across
        // threads.
        if (sInstance == null) {
            synchronized (MemoryAccessibilityManager.class) {
                if (sInstance == null) {
                    sInstance = new MemoryAccessibilityManager(context);
                }
            }
        }
        return sInstance;
    }
}
