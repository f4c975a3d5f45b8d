/** Stand-in for the Qiniu Android SDK's UploadOptions (not served by Maven Central): only the members this app needs. */
package com.qiniu.android.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra form fields and the file's MIME type for one upload.
 */
public final class UploadOptions {

    /** Extra form fields sent with the file. */
    public final Map<String, String> params;
    /** MIME type of the file part; application/octet-stream when null. */
    public final String mimeType;

    public UploadOptions(Map<String, String> params, String mimeType) {
        this.params = params != null ? params : new HashMap<String, String>();
        this.mimeType = mimeType;
    }
}
