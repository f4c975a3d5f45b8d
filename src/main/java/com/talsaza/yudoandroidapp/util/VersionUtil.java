/*
 * Compares the running API level with Lollipop (21) and Oreo (26), so callers can guard calls to
 * APIs added in those releases.
 */
package com.talsaza.yudoandroidapp.util;

import android.os.Build;

/**
 * 系统版本判断
 */
public class VersionUtil {

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
