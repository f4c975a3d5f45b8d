package com.talsaza.yudoandroidapp.base;

import android.os.Build;

/**
 * Define the scope of function operations
 */

public interface BaseFunction {

    /**
     * is at least 19. The result depends only on the device's API level.
     */
    default boolean biggerThanKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * is at least 21
     */
    default boolean biggerThanLoli() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
