/** Stand-in for the Qiniu Android SDK's AutoZone (not served by Maven Central): only the members this app calls. It posts to a configurable host instead of looking up Qiniu's regions. */
package com.qiniu.android.common;

/**
 * Zone whose upload host is configurable: a host given to the constructor, otherwise the system
 * property {@value #UP_HOST_PROPERTY} (read on every upload), otherwise {@value #DEFAULT_UP_HOST}.
 */
public final class AutoZone extends Zone {

    public static final String UP_HOST_PROPERTY = "qiniu.upload.host";
    public static final String DEFAULT_UP_HOST = "https://upload.qiniup.com";

    /** Shared zone following the system property. */
    public static final AutoZone autoZone = new AutoZone();

    private final String mUpHost;

    public AutoZone() {
        this(null);
    }

    /**
     * @param upHost fixed upload host, e.g. "http://127.0.0.1:8080"; null to follow the property
     */
    public AutoZone(String upHost) {
        mUpHost = upHost;
    }

    @Override
    public String upHost() {
        if (mUpHost != null && !mUpHost.isEmpty()) {
            return mUpHost;
        }
        String host = System.getProperty(UP_HOST_PROPERTY);
        return host != null && !host.isEmpty() ? host : DEFAULT_UP_HOST;
    }
}
