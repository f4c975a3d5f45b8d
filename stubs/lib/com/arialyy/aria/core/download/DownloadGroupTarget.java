/**
 * Stand-in for the Aria downloader's old 3.x group download target (returned by
 * {@code Aria.download(obj).load(List<String>)}; the served me.laoyuyu.aria:core 3.8.16 no longer
 * has this API): only the members this app calls.
 */
package com.arialyy.aria.core.download;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Commands for a group download: several URLs saved into one folder.
 */
public class DownloadGroupTarget {

    private final List<String> mUrls;
    private String mDirPath;

    DownloadGroupTarget(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            throw new IllegalArgumentException("download url list is empty");
        }
        mUrls = new ArrayList<>(urls);
    }

    /**
     * Sets the folder the files go to; each file is named after the last part of its URL path.
     *
     * @throws IllegalArgumentException when the path is empty or is an existing file
     */
    public DownloadGroupTarget setDownloadDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            throw new IllegalArgumentException("download folder is empty");
        }
        if (new File(dirPath).isFile()) {
            throw new IllegalArgumentException("download folder is a file: " + dirPath);
        }
        mDirPath = dirPath;
        return this;
    }

    /**
     * Queues the group: its files download one after another in one queue slot. Files already
     * complete are skipped; a group that is running is left alone.
     */
    public void start() {
        if (mDirPath == null) {
            throw new IllegalArgumentException("no download folder set");
        }
        DownloadQueue.getOrCreateGroup(TextUtils.join("\n", mUrls), mUrls, mDirPath).start();
    }
}
