/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lower-case hex characters.
 */
package com.seltetix.clear.uitl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Tool {

    private MD5Tool() {

    }

    /**
     * 32 位小写十六进制 MD5，输入按 UTF-8 取字节；null 按空串算。
     */
    public static String md5Decode32(String content) {
        if (content == null) {
            content = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // High nibble first, then low nibble. The mask undoes sign extension, so byte -1
                // (0xFF) becomes "ff", and forDigit yields lower-case letters.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException("MD5 not available", e);
        }
    }
}
