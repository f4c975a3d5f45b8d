/** Stand-in for AndroidUtilCode's (old, pre-1.7 API) FileUtils (not served by Maven Central at that API): only the members this app calls. */
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * @return true when the file is not null and exists
     */
    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }
}
