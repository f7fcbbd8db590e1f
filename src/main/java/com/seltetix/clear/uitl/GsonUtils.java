/*
 * Serializes any object to JSON with a new Gson on each call that skips final, transient and
 * static fields, so a bean's final constants never appear in the output.
 */
package com.seltetix.clear.uitl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

public class GsonUtils {

    public static String toJson(Object object) {
        GsonBuilder builder = new GsonBuilder();
        // 不导出 final、transient、static 修饰的属性
        builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        Gson gson = builder.create();
        return gson.toJson(object);
    }
}
