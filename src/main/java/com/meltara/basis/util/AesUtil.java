package com.meltara.basis.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding，密文为 Base64 文本。失败时返回 null。
 */
public class AesUtil {

    /**
     * The key and IV were served by a native library that is not part of this project. These are
     * placeholders (16 bytes each, AES-128); a deployment sets its own with the report server.
     */
    private static final String KEY_PLACEHOLDER = "YOUR_AES_KEY_16B";
    private static final String IV_PLACEHOLDER = "YOUR_AES_IV_16BY";

    public static String nativeGetAESKey() {
        return KEY_PLACEHOLDER;
    }

    public static String nativeGetAESIv() {
        return IV_PLACEHOLDER;
    }

    public static String encrypt(String msg, String key, String iv) {
        if (msg == null) {
            return null;
        }
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
            return Base64.encodeToString(cipher.doFinal(msg.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String msg, String key, String iv) {
        if (msg == null) {
            return null;
        }
        try {
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, iv);
            return new String(cipher.doFinal(Base64.decode(msg, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
