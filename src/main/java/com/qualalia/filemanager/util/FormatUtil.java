/*
 * Turns a byte count into a FileSize pair of number text and unit, dividing by 1024 until the
 * value is below 1024 or the unit reaches TB. toString and toFullString join the pair without or
 * with a space.
 */
package com.qualalia.filemanager.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 文件大小格式化（1024进制）。
 */
public class FormatUtil {

    public enum FileSizeUnit {
        B, KB, MB, GB, TB
    }

    public static class FileSize {
        /**
         * 数值，最多两位小数，小数点固定为"."，0字节为"0"
         */
        public String mSize;
        public FileSizeUnit mUnit;

        public FileSize(String size, FileSizeUnit unit) {
            mSize = size;
            mUnit = unit;
        }

        /**
         * 如"1.5MB"
         */
        @Override
        public String toString() {
            return mSize + mUnit;
        }

        /**
         * 如"1.5 MB"
         */
        public String toFullString() {
            return mSize + " " + mUnit;
        }
    }

    /**
     * 负数按0处理，不会返回null
     */
    public static FileSize formatFileSize(long size) {
        if (size < 0) {
            size = 0;
        }
        FileSizeUnit[] units = FileSizeUnit.values();
        double value = size;
        int i = 0;
        // For example, 1536 bytes divides once to 1.5 with i=1, giving "1.5" KB; at TB the loop
        // stops, so 2048 TB stays "2048" TB.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // 如1048575字节，保留两位小数后是1024KB，进为1MB
        if (Math.round(value * 100) >= 1024 * 100 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // The "0.##" pattern drops trailing zeros, so 2.50 prints as "2.5", and DecimalFormat
        // rounds half-even by default.
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return new FileSize(format.format(value), units[i]);
    }
}
