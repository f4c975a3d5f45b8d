/**
 * Stand-in for the Aria downloader's old 3.x com.arialyy.aria.core.AriaManager (the served
 * me.laoyuyu.aria:core 3.8.16 no longer has this API): only the members this app calls.
 */
package com.arialyy.aria.core;

/**
 * Holds the process-wide download settings.
 */
public final class AriaManager {

    private static final AriaManager INSTANCE = new AriaManager();

    private final DownloadConfig mDownloadConfig = new DownloadConfig();

    private AriaManager() {
    }

    static AriaManager getInstance() {
        return INSTANCE;
    }

    public DownloadConfig getDownloadConfig() {
        return mDownloadConfig;
    }
}
