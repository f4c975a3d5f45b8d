package com.talsaza.yudoandroidapp.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * A file: Uri for the named file in the app's cache folder.
     */
    public static Uri provideCacheUri(Context context, String fileName) {
        return Uri.fromFile(new File(context.getCacheDir(), fileName));
    }
}
