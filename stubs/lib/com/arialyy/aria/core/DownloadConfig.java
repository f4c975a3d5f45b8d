/**
 * Stand-in for the Aria downloader's old 3.x download settings object (returned by
 * AriaManager.getDownloadConfig(); the served me.laoyuyu.aria:core 3.8.16 no longer has this API):
 * only the members this app calls.
 */
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadQueue;

/**
 * Download settings. Changes apply to the running queue at once.
 */
public final class DownloadConfig {

    DownloadConfig() {
    }

    /**
     * Sets how many downloads may run at the same time (at least 1); further started tasks wait
     * in the queue. Raising the limit starts waiting tasks straight away.
     */
    public DownloadConfig setMaxTaskNum(int maxTaskNum) {
        DownloadQueue.setMaxRunning(maxTaskNum);
        return this;
    }
}
