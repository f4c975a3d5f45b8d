/** Stand-in for the Qiniu Android SDK's Zone (not served by Maven Central): only the members this app needs. Uploads go to a configurable host, see AutoZone. */
package com.qiniu.android.common;

/**
 * Where uploads are sent.
 */
public abstract class Zone {

    /**
     * Base URL (scheme and host, optionally a port) uploads are POSTed to.
     */
    public abstract String upHost();
}
