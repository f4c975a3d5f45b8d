/*
 * Tells whether a service with the given class name is currently running, by scanning the list the
 * system reports.
 */
package com.talsaza.yudoandroidapp.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 服务工具
 */
public class ServiceUtils {

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list; since Android 8 it holds only the calling
        // app's own services.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // The full class name must match, e.g. "com.example.SyncService", not the short name.
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
