/**
 * Part of the stand-in for the Aria downloader's old 3.x API (the served me.laoyuyu.aria:core
 * 3.8.16 no longer has it): the task records and the run queue.
 */
package com.arialyy.aria.core.download;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps one record per URL (kept in memory for the life of the process) and runs started jobs on
 * background threads, at most {@code maxRunning} at a time; the others wait in start order.
 */
public final class DownloadQueue {

    private static final Map<String, DownloadTask> sTasks = new HashMap<>();
    private static final Map<String, DownloadGroupTask> sGroups = new HashMap<>();
    private static final ArrayDeque<Runnable> sWaiting = new ArrayDeque<>();
    private static int sMaxRunning = 2;
    private static int sRunning;

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "aria-download-" + mCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private DownloadQueue() {
    }

    /**
     * Sets how many jobs may run at once (values below 1 count as 1).
     */
    public static synchronized void setMaxRunning(int maxRunning) {
        sMaxRunning = Math.max(1, maxRunning);
        schedule();
    }

    static synchronized DownloadTask getTask(String url) {
        return sTasks.get(url);
    }

    /** Returns the record for the URL, creating it when there is none. */
    static synchronized DownloadTask getOrCreateTask(String url) {
        DownloadTask task = sTasks.get(url);
        if (task == null) {
            task = new DownloadTask(new DownloadEntity(url));
            sTasks.put(url, task);
        }
        return task;
    }

    static synchronized void removeTask(DownloadTask task) {
        if (sTasks.get(task.getKey()) == task) {
            sTasks.remove(task.getKey());
        }
    }

    /** The URL of another task that already writes to this path, or null. */
    static synchronized String findOtherTaskWithPath(String url, String path) {
        for (DownloadTask task : sTasks.values()) {
            if (!task.getKey().equals(url) && path.equals(task.getEntity().getDownloadPath())) {
                return task.getKey();
            }
        }
        return null;
    }

    /**
     * Returns the group for the key: the existing one while it runs or when it writes to the same
     * folder (so a new start continues its unfinished files), otherwise a new one.
     */
    static synchronized DownloadGroupTask getOrCreateGroup(String key, List<String> urls,
                                                           String dirPath) {
        DownloadGroupTask group = sGroups.get(key);
        if (group != null && (group.isActive() || group.getDirPath().equals(dirPath))) {
            return group;
        }
        group = new DownloadGroupTask(key, urls, dirPath);
        sGroups.put(key, group);
        return group;
    }

    /** Queues a job; it runs on a background thread once a slot is free. */
    static synchronized void enqueue(Runnable job) {
        sWaiting.add(job);
        schedule();
    }

    private static synchronized void schedule() {
        while (sRunning < sMaxRunning && !sWaiting.isEmpty()) {
            final Runnable job = sWaiting.poll();
            sRunning++;
            sExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        job.run();
                    } finally {
                        finished();
                    }
                }
            });
        }
    }

    private static synchronized void finished() {
        sRunning--;
        schedule();
    }
}
