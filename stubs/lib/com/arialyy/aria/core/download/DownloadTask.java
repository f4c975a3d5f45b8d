/**
 * Stand-in for the Aria downloader's old 3.x com.arialyy.aria.core.download.DownloadTask (the
 * served me.laoyuyu.aria:core 3.8.16 no longer has this API): only the members this app calls,
 * plus the small engine that runs the download.
 */
package com.arialyy.aria.core.download;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 * One single-file download, identified by its URL. Events go to the registered listener proxies
 * on the main thread: pre, then start (or resume when continuing a partial file), running about
 * once a second, and finally complete or fail; stop and cancel are reported when called.
 */
public class DownloadTask {

    private static final String TAG = "AriaDownload";

    static final int STATE_NEW = 0;
    static final int STATE_WAIT = 1;
    static final int STATE_PRE = 2;
    static final int STATE_RUNNING = 3;
    static final int STATE_STOP = 4;
    static final int STATE_CANCEL = 5;
    static final int STATE_FAIL = 6;
    static final int STATE_COMPLETE = 7;

    private final DownloadEntity mEntity;
    // Guarded by this.
    private int mState = STATE_NEW;
    private Run mRun;

    DownloadTask(DownloadEntity entity) {
        mEntity = entity;
    }

    /** The task's key: its URL. */
    public String getKey() {
        return mEntity.getUrl();
    }

    public DownloadEntity getEntity() {
        return mEntity;
    }

    /** Path of the file being written. */
    public String getDownloadPath() {
        return mEntity.getDownloadPath();
    }

    synchronized boolean isActive() {
        return mState == STATE_WAIT || mState == STATE_PRE || mState == STATE_RUNNING;
    }

    synchronized boolean isDownloading() {
        return mState == STATE_PRE || mState == STATE_RUNNING;
    }

    /** Changes the target file; ignored while the task is active. */
    synchronized void setDownloadPath(String path) {
        if (!isActive()) {
            mEntity.setDownloadPath(path);
        }
    }

    /** Queues the download unless it is already waiting or running. */
    void start() {
        Run run;
        synchronized (this) {
            if (isActive()) {
                return;
            }
            if (mEntity.getDownloadPath() == null) {
                throw new IllegalArgumentException("no download path set for " + getKey());
            }
            if (mState == STATE_COMPLETE || mState == STATE_CANCEL) {
                // A finished or cancelled task downloads the whole file again.
                mEntity.resetProgress();
            }
            mState = STATE_WAIT;
            run = new Run(mRun);
            mRun = run;
        }
        DownloadQueue.enqueue(run);
    }

    /** Stops a waiting or running download, keeping the part on disk. */
    void stop() {
        Run run;
        synchronized (this) {
            if (!isActive()) {
                return;
            }
            run = mRun;
            run.mAborted = true;
            mEntity.setSpeed(0);
            mState = STATE_STOP;
            DownloadListeners.post(DownloadListeners.EVENT_STOP, this);
        }
        run.cancelCall();
    }

    /**
     * Ends the task and removes its record; {@code removeFile} also deletes its file.
     *
     * @param notify whether the listeners get a cancel event
     */
    void cancel(boolean removeFile, boolean notify) {
        Run run = null;
        synchronized (this) {
            DownloadQueue.removeTask(this);
            if (isActive()) {
                run = mRun;
                run.mAborted = true;
                run.mDeleteFile = removeFile;
            }
            mEntity.setSpeed(0);
            mState = STATE_CANCEL;
            if (notify) {
                DownloadListeners.post(DownloadListeners.EVENT_CANCEL, this);
            }
        }
        if (run != null) {
            run.cancelCall();
        }
        if (removeFile && mEntity.getDownloadPath() != null) {
            File file = new File(mEntity.getDownloadPath());
            if (file.exists() && !file.delete()) {
                Log.w(TAG, "could not delete " + file);
            }
        }
    }

    /** One start of the task; a later start waits until the previous run has let go of the file. */
    private final class Run implements Runnable, FileFetcher.Callback {
        private Run mPrevious;
        private final CountDownLatch mDone = new CountDownLatch(1);
        volatile boolean mAborted;
        volatile boolean mDeleteFile;
        private volatile Call mCall;

        Run(Run previous) {
            mPrevious = previous;
        }

        @Override
        public void run() {
            try {
                if (mPrevious != null) {
                    mPrevious.mDone.await(10, TimeUnit.SECONDS);
                    mPrevious = null;
                }
                if (!emit(STATE_PRE, DownloadListeners.EVENT_PRE)) {
                    return;
                }
                if (FileFetcher.fetch(mEntity, this)) {
                    synchronized (DownloadTask.this) {
                        if (!mAborted) {
                            mEntity.markComplete();
                            mState = STATE_COMPLETE;
                            DownloadListeners.post(DownloadListeners.EVENT_COMPLETE, DownloadTask.this);
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                synchronized (DownloadTask.this) {
                    if (!mAborted) {
                        Log.w(TAG, "download failed: " + getKey(), e);
                        mEntity.setSpeed(0);
                        mState = STATE_FAIL;
                        DownloadListeners.post(DownloadListeners.EVENT_FAIL, DownloadTask.this);
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                String path = mEntity.getDownloadPath();
                // A cancelled run removes what it wrote, unless a new task for the URL already
                // writes to the same file.
                if (mAborted && mDeleteFile && path != null) {
                    DownloadTask current = DownloadQueue.getTask(getKey());
                    if (current == null || current == DownloadTask.this
                            || !path.equals(current.getDownloadPath())) {
                        new File(path).delete();
                    }
                }
                mDone.countDown();
            }
        }

        /** Sets the state and posts the event unless this run was aborted meanwhile. */
        private boolean emit(int state, int event) {
            synchronized (DownloadTask.this) {
                if (mAborted) {
                    return false;
                }
                mState = state;
                DownloadListeners.post(event, DownloadTask.this);
                return true;
            }
        }

        void cancelCall() {
            Call call = mCall;
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public boolean isAborted() {
            return mAborted;
        }

        @Override
        public void onCall(Call call) {
            mCall = call;
            if (mAborted) {
                call.cancel();
            }
        }

        @Override
        public void onNoBreakPoint() {
            emit(STATE_RUNNING, DownloadListeners.EVENT_NO_BREAK_POINT);
        }

        @Override
        public void onConnected(boolean resumed) {
            emit(STATE_RUNNING, resumed ? DownloadListeners.EVENT_RESUME : DownloadListeners.EVENT_START);
        }

        @Override
        public void onProgress() {
            emit(STATE_RUNNING, DownloadListeners.EVENT_RUNNING);
        }
    }
}
