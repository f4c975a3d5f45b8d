package com.talsaza.yudoandroidapp.base;

import android.os.Build;

public abstract class BaseFunction$$CC {

    /**
     * The argument is ignored; the result depends only on the device's API level.
     */
    public static boolean biggerThanKitKat(BaseFunction function){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * The argument is ignored; true on API 21 and above.
     */
    public static boolean biggerThanLoli(BaseFunction function) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
