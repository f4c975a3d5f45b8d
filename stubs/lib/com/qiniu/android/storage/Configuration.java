/** Stand-in for the Qiniu Android SDK's Configuration (not served by Maven Central): only the members this app calls. */
package com.qiniu.android.storage;

import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.Zone;

/**
 * Settings of an UploadManager: the zone (which gives the upload host) and timeouts.
 */
public final class Configuration {

    public final Zone zone;
    /** Connect timeout in seconds. */
    public final int connectTimeout;
    /** Read/write timeout in seconds. */
    public final int responseTimeout;

    private Configuration(Builder builder) {
        zone = builder.mZone != null ? builder.mZone : AutoZone.autoZone;
        connectTimeout = builder.mConnectTimeout;
        responseTimeout = builder.mResponseTimeout;
    }

    public static class Builder {

        private Zone mZone;
        private int mConnectTimeout = 10;
        private int mResponseTimeout = 60;

        public Builder zone(Zone zone) {
            mZone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
