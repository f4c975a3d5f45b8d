package com.talsaza.yudoandroidapp.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * A content: Uri, served by the manifest's FileProvider, for the named file in the app's
     * cache folder, which another app (the camera) may be granted to write.
     */
    public static Uri provideCacheUri(Context context, String fileName) {
        return FileProvider.getUriForFile(context, "com.talsaza.yudoandroidapp.fileprovider", new File(context.getCacheDir(), fileName));
    }
}
