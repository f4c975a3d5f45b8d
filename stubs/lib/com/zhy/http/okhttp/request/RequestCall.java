/** Stand-in for hongyangAndroid okhttputils' RequestCall (not served by Maven Central): only the members this app calls. */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. execute runs it asynchronously; the callback parses the response on the
 * network thread and gets onResponse or onError on the main thread.
 */
public class RequestCall {

    private final Request mRequest;
    private final int mId;
    private Call mCall;

    public RequestCall(Request request, int id) {
        mRequest = request;
        mId = id;
    }

    public Request getRequest() {
        return mRequest;
    }

    public Call getCall() {
        return mCall;
    }

    public void cancel() {
        if (mCall != null) {
            mCall.cancel();
        }
    }

    /**
     * Unlike the library, the callback gets no onBefore or onAfter calls, and a null callback is
     * skipped instead of being replaced by the library's default callback.
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        mCall = utils.getOkHttpClient().newCall(mRequest);
        mCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(utils, call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendError(utils, call, new IOException("Canceled!"), callback);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(utils, call, new IOException("request failed , reponse's code is : "
                                + response.code()), callback);
                        return;
                    }
                    final T result = callback == null ? null : callback.parseNetworkResponse(response, mId);
                    if (callback != null) {
                        utils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, mId);
                            }
                        });
                    }
                } catch (Exception e) {
                    sendError(utils, call, e, callback);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private <T> void sendError(OkHttpUtils utils, final Call call, final Exception e, final Callback<T> callback) {
        if (callback == null) {
            return;
        }
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, mId);
            }
        });
    }
}
