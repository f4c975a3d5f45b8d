/** Stand-in for AndroidUtilCode's (old, pre-1.7 API) DeviceUtils (not served by Maven Central at that API): only the members this app calls. */
package com.blankj.utilcode.util;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * @return the device maker, e.g. "Xiaomi"
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * @return the model name, trimmed and with inner whitespace turned into '-'; "" when unknown
     */
    public static String getModel() {
        String model = Build.MODEL;
        if (model == null) {
            return "";
        }
        return model.trim().replaceAll("\\s+", "-");
    }
}
