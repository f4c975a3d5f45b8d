/** Stand-in for AndroidUtilCode's (old, pre-1.7 API) PhoneUtils (not served by Maven Central at that API): only the members this app calls. */
package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class PhoneUtils {

    private PhoneUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Reads the device IMEI through {@link TelephonyManager}; needs READ_PHONE_STATE.
     *
     * @return the IMEI, or null when there is no telephony service or the system refuses it
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) Utils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                return tm.getImei();
            }
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
