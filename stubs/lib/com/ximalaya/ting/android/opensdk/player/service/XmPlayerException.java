package com.ximalaya.ting.android.opensdk.player.service;

/**
 * Stand-in for Ximalaya OpenSDK's XmPlayerException (not served by Maven Central): only the members
 * this app calls. Handed to IXmPlayerStatusListener.onError when a track cannot be played.
 */
public class XmPlayerException extends Exception {

    public XmPlayerException(String message) {
        super(message);
    }

    public XmPlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
