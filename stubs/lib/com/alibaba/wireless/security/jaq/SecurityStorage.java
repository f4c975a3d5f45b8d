/**
 * Stand-in for Alibaba JAQ security SDK's SecurityStorage (not served by Maven Central): only the
 * members this app calls. Unlike the real SDK it does NOT encrypt: values are kept in plain text
 * in a private SharedPreferences file of the app.
 */
package com.alibaba.wireless.security.jaq;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * A key-value store of strings, kept in the private preferences file "jaq_security_storage".
 * Writes are committed synchronously, so a failed write is reported as a {@link JAQException}.
 */
public class SecurityStorage {

    private static final String PREFS_NAME = "jaq_security_storage";

    /** Error code for an empty key. */
    public static final int ERROR_INVALID_KEY = 1;
    /** Error code for a write the preferences file did not accept. */
    public static final int ERROR_WRITE_FAILED = 2;

    private final SharedPreferences prefs;

    public SecurityStorage(Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under the key; a null value removes the key.
     */
    public boolean putString(String key, String value) throws JAQException {
        checkKey(key);
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        if (!editor.commit()) {
            throw new JAQException("cannot store key " + key, ERROR_WRITE_FAILED);
        }
        return true;
    }

    /**
     * @return the value stored under the key, or null when there is none
     */
    public String getString(String key) throws JAQException {
        checkKey(key);
        return prefs.getString(key, null);
    }

    /**
     * Removes the key.
     *
     * @return true when a value was stored under it
     */
    public boolean removeString(String key) throws JAQException {
        checkKey(key);
        boolean existed = prefs.contains(key);
        if (!prefs.edit().remove(key).commit()) {
            throw new JAQException("cannot remove key " + key, ERROR_WRITE_FAILED);
        }
        return existed;
    }

    private static void checkKey(String key) throws JAQException {
        if (TextUtils.isEmpty(key)) {
            throw new JAQException("key is empty", ERROR_INVALID_KEY);
        }
    }
}
