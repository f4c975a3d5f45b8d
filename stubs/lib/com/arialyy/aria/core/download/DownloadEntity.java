/**
 * Stand-in for the Aria downloader's old 3.x com.arialyy.aria.core.download.DownloadEntity (the
 * served me.laoyuyu.aria:core 3.8.16 no longer has this API): only the members this app calls.
 */
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsNormalEntity;

import java.io.File;

/**
 * The data of one file download: where it comes from, where it goes and how far it has got. The
 * download thread writes the numbers while listeners read them on the main thread.
 */
public class DownloadEntity extends AbsNormalEntity {

    private final String mUrl;
    private volatile String mDownloadPath;
    private volatile String mFileName;
    /** Total size in bytes, 0 while unknown. */
    private volatile long mFileSize;
    /** Bytes on disk. */
    private volatile long mCurrentProgress;
    private volatile int mPercent;
    /** Bytes per second over the last progress interval, 0 when not running. */
    private volatile long mSpeed;
    /** Wall-clock time (ms) at which the download finished, 0 before. */
    private volatile long mCompleteTime;
    private volatile boolean mComplete;

    DownloadEntity(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    /** Name of the target file (last part of the download path), or null before a path is set. */
    public String getFileName() {
        return mFileName;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public long getCurrentProgress() {
        return mCurrentProgress;
    }

    public int getPercent() {
        return mPercent;
    }

    public long getSpeed() {
        return mSpeed;
    }

    public long getCompleteTime() {
        return mCompleteTime;
    }

    String getDownloadPath() {
        return mDownloadPath;
    }

    /** Points the entity at a new file; progress made on another file no longer counts. */
    void setDownloadPath(String downloadPath) {
        if (downloadPath.equals(mDownloadPath)) {
            return;
        }
        mDownloadPath = downloadPath;
        mFileName = new File(downloadPath).getName();
        resetProgress();
    }

    boolean isComplete() {
        return mComplete;
    }

    void resetProgress() {
        mFileSize = 0;
        mCurrentProgress = 0;
        mPercent = 0;
        mSpeed = 0;
        mCompleteTime = 0;
        mComplete = false;
    }

    /** Total size, or a negative value when the server does not tell it. */
    void setFileSize(long fileSize) {
        mFileSize = fileSize > 0 ? fileSize : 0;
        updatePercent();
    }

    void setCurrentProgress(long currentProgress) {
        mCurrentProgress = currentProgress;
        updatePercent();
    }

    void setSpeed(long speed) {
        mSpeed = speed;
    }

    void markComplete() {
        if (mFileSize <= 0) {
            mFileSize = mCurrentProgress;
        }
        mPercent = 100;
        mSpeed = 0;
        mComplete = true;
        mCompleteTime = System.currentTimeMillis();
    }

    private void updatePercent() {
        long size = mFileSize;
        mPercent = size > 0 ? (int) (mCurrentProgress * 100 / size) : 0;
    }
}
