package com.ximalaya.ting.android.opensdk.player.service;

import android.content.Context;

/**
 * Stand-in for Ximalaya OpenSDK's XmPlayerConfig (not served by Maven Central): only the members
 * this app calls. Player settings; XmPlayerManager reads which stream of a track to play.
 */
public class XmPlayerConfig {

    private static XmPlayerConfig sInstance;

    private boolean mUseTrackHighBitrate = true;

    private XmPlayerConfig() {
    }

    public static synchronized XmPlayerConfig getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new XmPlayerConfig();
        }
        return sInstance;
    }

    /**
     * @param useTrackHighBitrate true plays a track's 64 kbps stream, false its 32 kbps stream
     *                            (either falls back to the other when missing)
     */
    public void setUseTrackHighBitrate(boolean useTrackHighBitrate) {
        mUseTrackHighBitrate = useTrackHighBitrate;
    }

    public boolean isUseTrackHighBitrate() {
        return mUseTrackHighBitrate;
    }
}
