/**
 * Stand-in for the Aria downloader's old 3.x com.arialyy.aria.core.Aria (the served
 * me.laoyuyu.aria:core 3.8.16 no longer has this API): only the members this app calls.
 */
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

/**
 * Entry point: {@code Aria.download(obj)} gives the download API seen from {@code obj} (used for
 * {@code register()} of its generated listener proxy), {@code Aria.get(obj)} the shared settings.
 */
public final class Aria {

    private Aria() {
    }

    /**
     * @param obj the caller (an Activity, a Service or any object with a
     *            {@code $$DownloadListenerProxy} class when it registers)
     */
    public static DownloadReceiver download(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Aria.download(null)");
        }
        return new DownloadReceiver(obj);
    }

    /**
     * The process-wide manager; {@code obj} is only checked for null.
     */
    public static AriaManager get(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Aria.get(null)");
        }
        return AriaManager.getInstance();
    }
}
