package com.ximalaya.ting.android.opensdk.datatrasfer;

/**
 * Stand-in for Ximalaya OpenSDK's IDataCallBack (not served by Maven Central): only the members
 * this app calls. CommonRequest calls exactly one of the two methods per request, on the main
 * thread.
 */
public interface IDataCallBack<T> {

    void onSuccess(T object);

    /**
     * @param code    the HTTP status of a non-2xx reply, or -1 when no usable reply came
     *                (connection failure, unreadable JSON, bad base URL)
     * @param message what went wrong
     */
    void onError(int code, String message);
}
