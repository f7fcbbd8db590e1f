/*
 * Builds and reads org.json values for the SDK's reports. The jsonTo* readers wrap opt* calls so
 * that a null object or an absent key yields a default, and putInJson holds the insertion rules.
 * sqmpToJson and ssmpToJson assemble report objects, turning data beans into JSON through
 * reflection (beanToJson) and a recursive value converter (toJsonValue).
 */
package com.meltara.basis.util;

import com.meltara.sqmp.function.signal.data.SignalData;
import com.meltara.sqmp.function.terminal.data.TerminalData;
import com.meltara.sqmp.function.wifi.data.WifiData;
import com.meltara.ssmp.function.download.data.DownloadData;
import com.meltara.ssmp.function.ping.data.PingData;
import com.meltara.ssmp.function.upload.data.UploadData;
import com.meltara.ssop.function.speedup.data.SpeedupData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON 读写工具：读取时缺少字段或类型不符返回默认值，不抛异常。
 */
public class JsonUtil {

    public static int jsonToInt(JSONObject json, String key) {
        // optInt also converts numeric text, so a value "12" reads as 12; absent or non-numeric
        // values give 0.
        return json == null ? 0 : json.optInt(key, 0);
    }

    public static String jsonToString(JSONObject json, String key) {
        // isNull is true both for a missing key and for JSON null, so both return null rather than
        // the word "null" that optString would give.
        if (json == null || json.isNull(key)) {
            return null;
        }
        return json.optString(key, null);
    }

    public static double jsonToDouble(JSONObject json, String key) {
        return json == null ? 0 : json.optDouble(key, 0);
    }

    public static JSONObject jsonToObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static JSONArray jsonToArra(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    public static JSONObject arrayGetObject(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    /**
     * Puts value under key; a null value is left out. An empty key with a JSONObject value merges
     * that object's keys into json instead.
     */
    public static void putInJson(JSONObject json, String key, Object value) {
        if (json == null || value == null) {
            return;
        }
        try {
            if (key == null || key.isEmpty()) {
                if (value instanceof JSONObject) {
                    JSONObject other = (JSONObject) value;
                    Iterator<String> keys = other.keys();
                    while (keys.hasNext()) {
                        String k = keys.next();
                        json.put(k, other.get(k));
                    }
                }
                // A value that is not a JSONObject under an empty key is dropped without logging.
                return;
            }
            // A NaN or infinite double makes put throw JSONException, which is logged here and
            // leaves the key out.
            json.put(key, value);
        } catch (JSONException e) {
            LogUtil.d("JsonUtil", "putInJson " + key + " : " + e);
        }
    }

    /**
     * 提速接口结果：errcode 必须有，status、m_down 可缺省。
     */
    public static SpeedupData jsonToSpeedup(JSONObject json) throws JSONException {
        SpeedupData data = new SpeedupData();
        // getString throws JSONException when errcode is absent, so that failure reaches the
        // caller; status and m_down fall back to null and 0.
        data.setErrcode(json.getString("errcode"));
        data.setStatus(jsonToString(json, "status"));
        data.setM_down(jsonToInt(json, "m_down"));
        return data;
    }

    /**
     * 质量数据（sqmp）：公网地址、终端、信号、WiFi。
     */
    public static JSONObject sqmpToJson(String ips, TerminalData terminalData, SignalData signalData, WifiData wifiData) {
        JSONObject json = new JSONObject();
        // A null bean makes beanToJson return null, which putInJson skips, so a missing part
        // leaves no key at all.
        putInJson(json, "ips", ips);
        putInJson(json, "terminal", beanToJson(terminalData));
        putInJson(json, "signal", beanToJson(signalData));
        putInJson(json, "wifi", beanToJson(wifiData));
        return json;
    }

    /**
     * 测速数据（ssmp）。Every argument may be null; null parts are left out.
     */
    public static JSONObject ssmpToJson(String sessionId, int errCode, int testType, int optTest, double upBdRate, String optRate,
                                        PingData pingData, Object tcpData, Object tracerouteData,
                                        DownloadData downloadData, UploadData uploadData,
                                        DownloadData optDownloadData, UploadData optUploadData,
                                        String nodeIps, List<Object[]> threadRunInfo, int isUseCache, String error) {
        JSONObject json = new JSONObject();
        putInJson(json, "sessionId", sessionId);
        // The int arguments are boxed and always written; only object arguments, and a NaN or
        // infinite upBdRate, can be left out.
        putInJson(json, "errCode", errCode);
        putInJson(json, "testType", testType);
        putInJson(json, "optTest", optTest);
        putInJson(json, "upBdRate", upBdRate);
        putInJson(json, "optRate", optRate);
        putInJson(json, "ping", beanToJson(pingData));
        putInJson(json, "tcp", beanToJson(tcpData));
        putInJson(json, "traceroute", beanToJson(tracerouteData));
        putInJson(json, "download", beanToJson(downloadData));
        putInJson(json, "upload", beanToJson(uploadData));
        putInJson(json, "optDownload", beanToJson(optDownloadData));
        putInJson(json, "optUpload", beanToJson(optUploadData));
        putInJson(json, "nodeIps", nodeIps);
        if (threadRunInfo != null) {
            JSONArray runInfo = new JSONArray();
            // 复制一份，测速回调线程可能仍在追加
            for (Object[] row : threadRunInfo.toArray(new Object[0][])) {
                // Each row is an Object[] and goes through the array branch of toJsonValue,
                // becoming a JSONArray with null cells written as JSON null.
                runInfo.put(toJsonValue(row));
            }
            putInJson(json, "threadRunInfo", runInfo);
        }
        putInJson(json, "isUseCache", isUseCache);
        putInJson(json, "error", error);
        return json;
    }

    /**
     * A bean's instance fields as a JSONObject (null for null).
     */
    private static JSONObject beanToJson(Object bean) {
        if (bean == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        // Walks from the runtime class up to, but not including, Object, so inherited fields are
        // included. When a subclass and a superclass declare the same name, the superclass value
        // is put last and wins unless it is null.
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Static fields, transient fields and synthetic fields, such as the hidden
                // outer-instance reference of an inner class, are not part of the output.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // A field that cannot be read is skipped silently, and a field holding null is
                    // left out by putInJson.
                    putInJson(json, field.getName(), toJsonValue(field.get(bean)));
                } catch (Exception e) {
                }
            }
        }
        return json;
    }

    private static Object toJsonValue(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Character) {
            // JSON has no NaN or infinity, so such doubles become null and their key is left out.
            if (value instanceof Double && (((Double) value).isNaN() || ((Double) value).isInfinite())) {
                return null;
            }
            // Characters are written as one-letter strings.
            return value instanceof Character ? value.toString() : value;
        }
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                // Null elements are stored as JSON null so the other elements keep their indexes.
                array.put(item == null ? JSONObject.NULL : toJsonValue(item));
            }
            return array;
        }
        // Array.get boxes primitive elements, so an int[] {1, 2} becomes [1,2].
        if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                Object item = Array.get(value, i);
                array.put(item == null ? JSONObject.NULL : toJsonValue(item));
            }
            return array;
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys are turned into text with String.valueOf, so an Integer key 7 becomes "7";
                // entries with null values are left out.
                putInJson(json, String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
            }
            return json;
        }
        // Objects from the SDK's own packages are expanded field by field; anything else, such as
        // a java.util.Date, falls back to its toString text.
        if (value.getClass().getName().startsWith("com.meltara.")) {
            return beanToJson(value);
        }
        return value.toString();
    }
}
