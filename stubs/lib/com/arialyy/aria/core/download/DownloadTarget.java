/**
 * Stand-in for the Aria downloader's old 3.x com.arialyy.aria.core.download.DownloadTarget (the
 * served me.laoyuyu.aria:core 3.8.16 no longer has this API): only the members this app calls.
 */
package com.arialyy.aria.core.download;

import android.text.TextUtils;

import java.io.File;

/**
 * Commands for the task of one URL, from {@code Aria.download(obj).load(url)}. Loading alone
 * creates no record: {@link #start()} does, and {@link #cancel(boolean)} or
 * {@link #removeRecord()} remove it.
 */
public class DownloadTarget {

    private final String mUrl;
    private String mDownloadPath;

    DownloadTarget(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("download url is empty");
        }
        mUrl = url;
        DownloadTask task = DownloadQueue.getTask(url);
        if (task != null) {
            mDownloadPath = task.getDownloadPath();
        }
    }

    /**
     * Sets the file to write (used from the next start on).
     *
     * @throws IllegalArgumentException when the path is empty, is a folder, or already belongs
     *                                  to the task of another URL
     */
    public DownloadTarget setDownloadPath(String downloadPath) {
        if (TextUtils.isEmpty(downloadPath)) {
            throw new IllegalArgumentException("download path is empty");
        }
        if (new File(downloadPath).isDirectory()) {
            throw new IllegalArgumentException("download path is a folder: " + downloadPath);
        }
        String other = DownloadQueue.findOtherTaskWithPath(mUrl, downloadPath);
        if (other != null) {
            throw new IllegalArgumentException("download path " + downloadPath
                    + " is already used by " + other);
        }
        mDownloadPath = downloadPath;
        return this;
    }

    /**
     * Creates the record if needed and queues the download; does nothing while it already waits
     * or runs. A stopped or failed task continues after the bytes it already has.
     */
    public void start() {
        if (mDownloadPath == null) {
            throw new IllegalArgumentException("no download path set for " + mUrl);
        }
        DownloadTask task = DownloadQueue.getOrCreateTask(mUrl);
        task.setDownloadPath(mDownloadPath);
        task.start();
    }

    /** Stops the download if it waits or runs; the part on disk is kept. */
    public void stop() {
        DownloadTask task = DownloadQueue.getTask(mUrl);
        if (task != null) {
            task.stop();
        }
    }

    /**
     * Ends the task, removes its record and reports a cancel event; nothing happens when there
     * is no record.
     *
     * @param removeFile also delete the (partial or complete) file
     */
    public void cancel(boolean removeFile) {
        DownloadTask task = DownloadQueue.getTask(mUrl);
        if (task != null) {
            task.cancel(removeFile, true);
        }
    }

    /** Removes the record (ending a running download) without an event; the file is kept. */
    public void removeRecord() {
        DownloadTask task = DownloadQueue.getTask(mUrl);
        if (task != null) {
            task.cancel(false, false);
        }
    }

    /** Whether a record exists for this URL (started before and not cancelled). */
    public boolean taskExists() {
        return DownloadQueue.getTask(mUrl) != null;
    }

    /** Whether the download is connecting or receiving data right now. */
    public boolean isDownloading() {
        DownloadTask task = DownloadQueue.getTask(mUrl);
        return task != null && task.isDownloading();
    }
}
