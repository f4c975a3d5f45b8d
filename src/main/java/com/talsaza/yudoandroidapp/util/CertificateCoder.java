/*
 * Encrypts bytes with RSA under the public key of an X.509 certificate read from the app's assets.
 * The certificate is parsed again on every call.
 */
package com.talsaza.yudoandroidapp.util;

import android.content.Context;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;

/**
 * 证书加密: RSA encryption with the public key of an X.509 certificate kept in the assets.
 */
public class CertificateCoder {

    public static byte[] encryptByPublicKey(byte[] data, String certificateAsset, Context context) throws Exception {
        Certificate certificate;
        // try-with-resources closes the asset stream once the certificate is parsed, even when
        // parsing throws.
        try (InputStream in = context.getAssets().open(certificateAsset)) {
            certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
        // PKCS#1 v1.5 padding takes at least 11 bytes, so data may be at most the key length minus
        // 11 bytes (245 for a 2048-bit key), or doFinal throws.
        return cipher.doFinal(data);
    }
}
