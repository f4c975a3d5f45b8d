/*
 * Turns text into a fixed-length Base64 fingerprint of its SHA-256 hash.
 */
package com.talsaza.yudoandroidapp.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 哈希工具
 */
public class HashUtils {

    /**
     * SHA-256 of the UTF-8 text, Base64 encoded without line breaks.
     */
    public static String sha256Base64(String input) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(input.getBytes(Charset.forName("UTF-8")));
        // The 32 digest bytes always give 44 Base64 characters, the last of them one "=".
        return Base64.encodeToString(hash, Base64.NO_WRAP);
    }
}
