/**
 * Stand-in for the Aria downloader's old 3.x com.arialyy.aria.core.download.DownloadReceiver (the
 * served me.laoyuyu.aria:core 3.8.16 no longer has this API): only the members this app calls.
 */
package com.arialyy.aria.core.download;

import android.util.Log;

import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.List;

/**
 * The download API as seen from one object, from {@code Aria.download(obj)}.
 */
public class DownloadReceiver {

    private static final String TAG = "AriaDownload";
    private static final String PROXY_SUFFIX = "$$DownloadListenerProxy";

    private final Object mTarget;

    public DownloadReceiver(Object target) {
        mTarget = target;
    }

    /**
     * Creates the object's generated {@code <class name>$$DownloadListenerProxy} (looked up on
     * the object's class, then its superclasses), gives it the object, and from now on sends it
     * the events of all single-file tasks. Logs a warning when no proxy class exists.
     */
    @SuppressWarnings("unchecked")
    public void register() {
        for (Class<?> type = mTarget.getClass(); type != null; type = type.getSuperclass()) {
            Class<?> proxyClass;
            try {
                proxyClass = Class.forName(type.getName() + PROXY_SUFFIX, true,
                        type.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (!AbsSchedulerListener.class.isAssignableFrom(proxyClass)) {
                continue;
            }
            AbsSchedulerListener<DownloadTask, AbsNormalEntity> proxy;
            try {
                proxy = (AbsSchedulerListener<DownloadTask, AbsNormalEntity>) proxyClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create " + proxyClass.getName(), e);
            }
            proxy.setListener(mTarget);
            DownloadListeners.add(mTarget, proxy);
            return;
        }
        Log.w(TAG, "no " + PROXY_SUFFIX + " class for " + mTarget.getClass().getName()
                + ", it gets no download events");
    }

    /** Ends the object's registration: it gets no further download events. */
    public void unRegister() {
        DownloadListeners.remove(mTarget);
    }

    /** Commands for the task of one URL. */
    public DownloadTarget load(String url) {
        return new DownloadTarget(url);
    }

    /** A group download: all URLs into one folder. */
    public DownloadGroupTarget load(List<String> urls) {
        return new DownloadGroupTarget(urls);
    }

    /** Whether a record exists for this URL (started before and not cancelled). */
    public boolean taskExists(String url) {
        return url != null && DownloadQueue.getTask(url) != null;
    }
}
