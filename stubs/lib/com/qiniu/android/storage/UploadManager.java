/** Stand-in for the Qiniu Android SDK's UploadManager (not served by Maven Central): only the members this app calls. The Qiniu cloud is not reached: put POSTs the file as a multipart form (token, key, file) with okhttp to the host given by the Configuration's zone (configurable, see AutoZone). */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files with a form POST: fields "token", "key" (when given), the UploadOptions params and
 * the file part "file". The outcome goes to the UpCompletionHandler on the main thread, with the
 * answer's JSON body.
 */
public final class UploadManager {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final Configuration mConfig;
    private final OkHttpClient mClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public UploadManager() {
        this(new Configuration.Builder().build());
    }

    public UploadManager(Configuration config) {
        mConfig = config != null ? config : new Configuration.Builder().build();
        mClient = new OkHttpClient.Builder()
                .connectTimeout(mConfig.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(mConfig.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(mConfig.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Uploads a file.
     *
     * @param file     file to upload
     * @param key      name to store it under, or null to let the server choose
     * @param token    upload token
     * @param handler  told of the outcome on the main thread
     * @param options  extra fields and MIME type, may be null
     */
    public void put(File file, final String key, String token, final UpCompletionHandler handler,
                    UploadOptions options) {
        final String host = mConfig.zone.upHost();
        if (token == null || token.isEmpty()) {
            deliver(handler, key, new ResponseInfo(ResponseInfo.InvalidArgument, "no token", null, host), null);
            return;
        }
        if (file == null || !file.isFile() || !file.canRead()) {
            deliver(handler, key, new ResponseInfo(ResponseInfo.FileError, "file can not be read: " + file,
                    null, host), null);
            return;
        }
        UploadOptions opts = options != null ? options : new UploadOptions(null, null);
        MediaType fileType = opts.mimeType != null ? MediaType.parse(opts.mimeType) : null;
        MultipartBody.Builder form = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        for (Map.Entry<String, String> param : opts.params.entrySet()) {
            if (param.getKey() != null && param.getValue() != null) {
                form.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        form.addFormDataPart("file", key != null ? key : file.getName(),
                RequestBody.create(fileType != null ? fileType : OCTET_STREAM, file));

        Request request;
        try {
            request = new Request.Builder()
                    .url(toUrl(host))
                    .post(form.build())
                    .build();
        } catch (IllegalArgumentException e) {
            deliver(handler, key, new ResponseInfo(ResponseInfo.InvalidArgument, "bad upload host: " + host,
                    null, host), null);
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                int code = call.isCanceled() ? ResponseInfo.Cancelled : ResponseInfo.NetworkError;
                deliver(handler, key, new ResponseInfo(code, String.valueOf(e.getMessage()), null, host), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                try {
                    body = response.body() != null ? response.body().string() : null;
                } catch (IOException e) {
                    deliver(handler, key, new ResponseInfo(ResponseInfo.NetworkError,
                            String.valueOf(e.getMessage()), response.header("X-Reqid"), host), null);
                    return;
                } finally {
                    response.close();
                }
                JSONObject json = null;
                if (body != null && !body.isEmpty()) {
                    try {
                        json = new JSONObject(body);
                    } catch (JSONException ignored) {
                        json = null;
                    }
                }
                String error = null;
                if (response.code() != 200) {
                    error = json != null && json.has("error") ? json.optString("error")
                            : "upload failed with HTTP " + response.code();
                } else if (json == null) {
                    error = "response is not json";
                }
                deliver(handler, key, new ResponseInfo(response.code(), error, response.header("X-Reqid"), host), json);
            }
        });
    }

    private static String toUrl(String host) {
        if (host.startsWith("http://") || host.startsWith("https://")) {
            return host;
        }
        return "http://" + host;
    }

    private void deliver(final UpCompletionHandler handler, final String key, final ResponseInfo info,
                         final JSONObject response) {
        if (handler == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, response);
            }
        });
    }
}
