/** Stand-in for the Qiniu Android SDK's UpCompletionHandler (not served by Maven Central): only the members this app calls. */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Told on the main thread when an upload ends.
 */
public interface UpCompletionHandler {

    /**
     * @param key      the key given to put
     * @param info     status of the upload
     * @param response JSON body of the answer, or null if there was none or it was not JSON
     */
    void complete(String key, ResponseInfo info, JSONObject response);
}
