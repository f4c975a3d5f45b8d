/** Stand-in for AndroidUtilCode's (old, pre-1.7 API) LogUtils (not served by Maven Central at that API): only the members this app calls. */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Logs the contents at debug level under the tag, one per line.
     */
    public static void d(String tag, Object... contents) {
        StringBuilder sb = new StringBuilder();
        if (contents == null) {
            sb.append("null");
        } else {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    sb.append('\n');
                }
                sb.append(String.valueOf(contents[i]));
            }
        }
        Log.d(tag, sb.toString());
    }
}
