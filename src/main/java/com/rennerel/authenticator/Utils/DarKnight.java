/*
 * Turns strings into Base64 text of AES ciphertext and back, using one fixed key and a fresh
 * Cipher per call. Each of the four public methods wraps crypt and returns null instead of
 * throwing when anything fails, such as a null input, malformed Base64, or bad padding on decrypt.
 */
package com.rennerel.authenticator.Utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes every stored account field. AES/ECB is deterministic on purpose: callers compare and sort
 * the encrypted strings. Both pairs write the same format; they differ only in the Base64 class
 * (java.util.Base64 needs Android 8).
 */
public class DarKnight {

    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";
    private static final byte[] KEY = "Rn3l@uthK3y#2o2!".getBytes(StandardCharsets.UTF_8);

    /**
     * A new Cipher is built on every call, so no cipher state is shared between callers or
     * threads; mode is Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE.
     */
    private static byte[] crypt(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"));
        return cipher.doFinal(data);
    }

    public static String getEncrypted(String value) {
        try {
            // The string's UTF-8 bytes are encrypted and then Base64-encoded; getDecrypted
            // reverses both steps in the opposite order.
            return java.util.Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDecrypted(String value) {
        try {
            return new String(crypt(Cipher.DECRYPT_MODE, java.util.Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getOldEncrypted(String value) {
        try {
            return android.util.Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, value.getBytes(StandardCharsets.UTF_8)), android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getOldDecrypted(String value) {
        try {
            return new String(crypt(Cipher.DECRYPT_MODE, android.util.Base64.decode(value, android.util.Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
