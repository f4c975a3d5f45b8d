/*
 * Reads, writes and removes strings in SecurityStorage, building a new instance from the given
 * Context on every call, and hands out SPUtils instances by preferences name. Storage errors are
 * printed rather than thrown: a failed put returns false, a failed get returns null, and a failed
 * remove is silent.
 */
package com.talsaza.yudoandroidapp.data.local;

import android.content.Context;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecurityStorage;
import com.blankj.utilcode.util.SPUtils;

public class LocalRepository {

    public boolean putSecurityString(String key, String value, Context context) {
        SecurityStorage securityStorage = new SecurityStorage(context);
        boolean succeedSave = true;
        try {
            securityStorage.putString(key, value);
        } catch (JAQException e) {
            succeedSave = false;
            e.printStackTrace();
        }
        return succeedSave;
    }

    public String getSecurityString(String key, Context context) {
        SecurityStorage securityStorage = new SecurityStorage(context);
        String value = null;
        try {
            value = securityStorage.getString(key);
        } catch (JAQException e) {
            e.printStackTrace();
        }
        return value;
    }

    public void removeSecurityString(String key,Context context) {
        SecurityStorage securityStorage = new SecurityStorage(context);
        try {
            securityStorage.removeString(key);
        } catch (JAQException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new SPUtils for the named preferences file on each call.
     */
    public SPUtils getSp(String spName) {
        return new SPUtils(spName);
    }
}
