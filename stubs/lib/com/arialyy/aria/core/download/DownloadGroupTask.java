/**
 * Stand-in for the Aria downloader's old 3.x com.arialyy.aria.core.download.DownloadGroupTask (the
 * served me.laoyuyu.aria:core 3.8.16 no longer has this API): only what this app needs.
 */
package com.arialyy.aria.core.download;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * A group download: several URLs saved into one folder, one file after another. The app only
 * passes this type around in its (empty) group callbacks and has no group listener proxy, so
 * group progress is only logged.
 */
public class DownloadGroupTask {

    private static final String TAG = "AriaDownload";

    private final String mKey;
    private final String mDirPath;
    private final List<DownloadEntity> mSubEntities = new ArrayList<>();
    // Guarded by this.
    private boolean mActive;

    DownloadGroupTask(String key, List<String> urls, String dirPath) {
        mKey = key;
        mDirPath = dirPath;
        Set<String> usedNames = new HashSet<>();
        for (String url : urls) {
            DownloadEntity entity = new DownloadEntity(url);
            String name = fileNameOf(url);
            String unique = name;
            for (int i = 1; !usedNames.add(unique); i++) {
                unique = i + "_" + name;
            }
            entity.setDownloadPath(new File(dirPath, unique).getPath());
            mSubEntities.add(entity);
        }
    }

    String getDirPath() {
        return mDirPath;
    }

    synchronized boolean isActive() {
        return mActive;
    }

    /** Queues the files that are not complete yet, unless the group is already queued. */
    void start() {
        synchronized (this) {
            if (mActive) {
                return;
            }
            mActive = true;
        }
        DownloadQueue.enqueue(new Runnable() {
            @Override
            public void run() {
                try {
                    runAll();
                } finally {
                    synchronized (DownloadGroupTask.this) {
                        mActive = false;
                    }
                }
            }
        });
    }

    private void runAll() {
        File dir = new File(mDirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "group " + mKey + ": cannot create folder " + dir);
            return;
        }
        int failed = 0;
        for (DownloadEntity entity : mSubEntities) {
            if (entity.isComplete()) {
                continue;
            }
            try {
                if (FileFetcher.fetch(entity, SUB_CALLBACK)) {
                    entity.markComplete();
                }
            } catch (IOException | RuntimeException e) {
                failed++;
                entity.setSpeed(0);
                Log.w(TAG, "group sub download failed: " + entity.getUrl(), e);
            }
        }
        Log.d(TAG, "group into " + mDirPath + " finished, " + failed + " of "
                + mSubEntities.size() + " files failed");
    }

    /** Group files cannot be stopped and report nothing beyond the entity numbers. */
    private static final FileFetcher.Callback SUB_CALLBACK = new FileFetcher.Callback() {
        @Override
        public boolean isAborted() {
            return false;
        }

        @Override
        public void onCall(Call call) {
        }

        @Override
        public void onNoBreakPoint() {
        }

        @Override
        public void onConnected(boolean resumed) {
        }

        @Override
        public void onProgress() {
        }
    };

    /** Last non-empty path segment of the URL, made safe as a file name. */
    private static String fileNameOf(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        String name = null;
        if (httpUrl != null) {
            List<String> segments = httpUrl.pathSegments();
            for (int i = segments.size() - 1; i >= 0 && name == null; i--) {
                if (!segments.get(i).isEmpty()) {
                    name = segments.get(i);
                }
            }
        }
        if (name == null) {
            name = "download_" + Integer.toHexString(url.hashCode());
        }
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
