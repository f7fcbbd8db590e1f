/*
 * Null-safe emptiness test used before building paths or reading stored values.
 */
package com.seltetix.clear.uitl;

public class StringUtils {

    private StringUtils() {

    }

    /**
     * null 或者长度为 0 都算空；只有空格的串不算空。
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
