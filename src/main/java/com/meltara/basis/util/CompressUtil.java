/*
 * Gzips a byte array in memory, giving null for null input or an I/O failure.
 */
package com.meltara.basis.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class CompressUtil {

    /**
     * gzip 压缩，失败时返回 null。
     */
    public static byte[] gzip(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(data);
            // close writes the gzip trailer, so it has to run before toByteArray or the output
            // would be cut short.
            gzip.close();
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }
}
