/** Stand-in for AndroidUtilCode's (old, pre-1.7 API) ScreenUtils (not served by Maven Central at that API): only the members this app calls. */
package com.blankj.utilcode.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * @return the width of the default display in pixels
     */
    public static int getScreenWidth() {
        Context context = Utils.getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
