package com.ralreno.migurun.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encoding of the music service protocol: HttpRequest encrypts every request body and the
 * Authorization header with {@link #encrypt(String)} and decrypts every reply with
 * {@link #decrypt(String)}.
 * <p>
 * Cipher: DES/ECB/PKCS5Padding over the UTF-8 bytes of the text; the cipher text travels as
 * Base64 without line breaks.
 */
public class DesUtils {

    /**
     * Shared DES key of the music service. It is not in the source (the service credentials were
     * replaced by placeholders): the system property migurun.des_key, when set, gives the key the
     * service issues instead. Only the first 8 bytes are used.
     */
    public static final String DES_KEY = "YOUR_DES_KEY";

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final SecretKey mKey;

    public DesUtils() throws Exception {
        DESKeySpec keySpec = new DESKeySpec(System.getProperty("migurun.des_key", DES_KEY).getBytes(UTF_8));
        mKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
    }

    /**
     * Encrypts text; null gives null.
     */
    public String encrypt(String plainText) throws Exception {
        if (plainText == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, mKey);
        byte[] encrypted = cipher.doFinal(plainText.getBytes(UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * Decrypts text made by {@link #encrypt(String)}; null gives null. Throws when the text is
     * not Base64 or was not encrypted with this key.
     */
    public String decrypt(String cipherText) throws Exception {
        if (cipherText == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, mKey);
        byte[] decrypted = cipher.doFinal(Base64.decode(cipherText.trim(), Base64.NO_WRAP));
        return new String(decrypted, UTF_8);
    }
}
