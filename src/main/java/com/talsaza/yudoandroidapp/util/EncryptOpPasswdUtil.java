/*
 * Encrypts a password with the public key from the "public_key.crt" certificate via
 * CertificateCoder, then returns it as URL-safe Base64 text with no line breaks and no padding.
 */
package com.talsaza.yudoandroidapp.util;

import android.content.Context;

/**
 * 简单的公钥加密封装
 *
 */

public class EncryptOpPasswdUtil {
    public static String encrypt(String originalPasswd, Context context) {
        byte[] encryptPasswd = new byte[0];
        try {
            // Any failure here, including a null password, is only printed, and the zero-length
            // array is encoded instead, so no exception reaches the caller.
            encryptPasswd = CertificateCoder.encryptByPublicKey(originalPasswd.getBytes("UTF-8"), "public_key.crt", context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] arrBase64Enc = android.util.Base64.encode(encryptPasswd, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
        String str = new String(arrBase64Enc);
        return str;
    }
}
