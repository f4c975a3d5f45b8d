/**
 * Stand-in for the Aria downloader's old 3.x com.arialyy.aria.core.scheduler.AbsSchedulerListener
 * (the served me.laoyuyu.aria:core 3.8.16 no longer has this API): only the members this app's
 * generated listener proxies override.
 */
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.inf.AbsNormalEntity;

/**
 * Base of the generated {@code <Class>$$DownloadListenerProxy} classes. Aria creates one per
 * registered object, hands the object over with {@link #setListener(Object)}, and then calls the
 * event methods on the main thread. Every event method does nothing here; a proxy overrides the
 * ones its listener has annotated handlers for.
 *
 * @param <TASK>   the task type passed to the events
 * @param <ENTITY> the entity type of that task
 */
public abstract class AbsSchedulerListener<TASK, ENTITY extends AbsNormalEntity> {

    /** The task is about to connect. */
    public void onPre(TASK task) {
    }

    /** The server answered and data starts arriving from the beginning of the file. */
    public void onTaskStart(TASK task) {
    }

    /** The server answered and data continues after the part already on disk. */
    public void onTaskResume(TASK task) {
    }

    /** Progress, about once a second while data arrives. */
    public void onTaskRunning(TASK task) {
    }

    /** The task was stopped; the part on disk is kept for a later start. */
    public void onTaskStop(TASK task) {
    }

    /** The task was cancelled and its record removed. */
    public void onTaskCancel(TASK task) {
    }

    /** The download failed (network error or an HTTP error status). */
    public void onTaskFail(TASK task) {
    }

    /** The whole file is on disk. */
    public void onTaskComplete(TASK task) {
    }

    /** The server ignored the range request, so the download restarts from the beginning. */
    public void onNoSupportBreakPoint(TASK task) {
    }

    /**
     * Gives the proxy the registered object the events are forwarded to.
     */
    public abstract void setListener(Object obj);
}
