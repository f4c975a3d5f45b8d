/** Stand-in for the Qiniu Android SDK's ResponseInfo (not served by Maven Central): only the members this app calls. */
package com.qiniu.android.http;

/**
 * Outcome of an upload: the HTTP status code (or a negative code when no HTTP answer came) and an
 * error message when it failed.
 */
public final class ResponseInfo {

    /** The request could not be sent or no answer came. */
    public static final int NetworkError = -1;
    /** The upload was cancelled. */
    public static final int Cancelled = -2;
    /** The file could not be read. */
    public static final int FileError = -3;
    /** A required argument (e.g. the token) was missing. */
    public static final int InvalidArgument = -4;

    public final int statusCode;
    public final String error;
    /** X-Reqid header of the answer, if any. */
    public final String reqId;
    /** Host the upload was sent to. */
    public final String host;

    public ResponseInfo(int statusCode, String error, String reqId, String host) {
        this.statusCode = statusCode;
        this.error = error;
        this.reqId = reqId;
        this.host = host;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    public boolean isNetworkBroken() {
        return statusCode == NetworkError;
    }

    @Override
    public String toString() {
        return "{ResponseInfo statusCode:" + statusCode + ", reqId:" + reqId + ", host:" + host
                + ", error:" + error + "}";
    }
}
