/*
 * Applies the language tag saved under KEY_LANGUAGE to the given context's resources; when nothing
 * is saved it returns and leaves the system locale in place.
 */
package com.qualalia.filemanager.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 界面语言：保存过语言时使用保存的语言，否则跟随系统
 */
public class LanguageUtil {

    public static final String KEY_LANGUAGE = "LANGUAGE";

    public static void init(Context context) {
        String language = SharedUtil.getString(context, KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Locale.forLanguageTag expects a hyphenated BCP 47 tag such as "zh-CN".
        configuration.setLocale(Locale.forLanguageTag(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
