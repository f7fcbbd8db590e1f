/*
 * Keeps SDK values in one private SharedPreferences file: objects are stored as Java-serialized
 * bytes in Base64 text, and longs are stored natively. Each method first asks sp() for the file.
 * While MeltaRa.context is still null, the method does nothing, or returns null or the given
 * default. Stored text that can no longer be read back is removed on the first failed read, so
 * later reads return null straight away.
 */
package com.meltara.basis.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.meltara.basis.MeltaRa;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SDK 的本地缓存（SharedPreferences）。对象以 Java 序列化后的 Base64 文本保存，所以须实现
 * Serializable。需先调用 MeltaRa.initialize。
 */
public class SpUtil {

    private static final String NAME = "meltara_sdk_cache";

    /**
     * Looks the file up on every call instead of caching it, so a call made after MeltaRa.context
     * is set works even if an earlier call got null.
     */
    private static SharedPreferences sp() {
        Context context = MeltaRa.context;
        return context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取对象，没有或无法读取时为 null。
     */
    public static Object get(String key) {
        SharedPreferences sp = sp();
        if (sp == null) {
            return null;
        }
        String text = sp.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            // 类结构变化等导致旧数据不可读，丢弃
            sp.edit().remove(key).apply();
            return null;
        }
    }

    /**
     * 保存对象，null 时删除。
     */
    public static void save(String key, Object value) {
        SharedPreferences sp = sp();
        if (sp == null) {
            return;
        }
        // A null value removes the key, so save(key, null) followed by get(key) gives null rather
        // than the old object.
        if (value == null) {
            sp.edit().remove(key).apply();
            return;
        }
        if (!(value instanceof Serializable)) {
            LogUtil.d("SpUtil", "不可序列化：" + value.getClass().getName());
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // apply writes to disk in the background, but a following get in the same process
            // already sees the new text through the in-memory SharedPreferences copy.
            sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            LogUtil.d("SpUtil", "保存失败：" + e);
        }
    }

    /**
     * Longs skip serialization; calling getLong on a key that save wrote as a string makes
     * SharedPreferences throw ClassCastException.
     */
    public static long getLong(String key, long defValue) {
        SharedPreferences sp = sp();
        return sp == null ? defValue : sp.getLong(key, defValue);
    }

    public static void saveLong(String key, long value) {
        SharedPreferences sp = sp();
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }
}
