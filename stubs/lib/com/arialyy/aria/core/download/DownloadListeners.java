/**
 * Part of the stand-in for the Aria downloader's old 3.x API (the served me.laoyuyu.aria:core
 * 3.8.16 no longer has it): the registered listener proxies and the main-thread event delivery.
 */
package com.arialyy.aria.core.download;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every registered proxy receives the events of every single-file task, on the main thread and
 * in the order they were posted. Registering an object replaces an earlier registration of an
 * object of the same class (e.g. a restarted Service), and proxies of destroyed Activities are
 * dropped.
 */
final class DownloadListeners {

    static final int EVENT_PRE = 0;
    static final int EVENT_START = 1;
    static final int EVENT_RESUME = 2;
    static final int EVENT_RUNNING = 3;
    static final int EVENT_STOP = 4;
    static final int EVENT_CANCEL = 5;
    static final int EVENT_FAIL = 6;
    static final int EVENT_COMPLETE = 7;
    static final int EVENT_NO_BREAK_POINT = 8;

    private static final class Registration {
        final Object target;
        final AbsSchedulerListener<DownloadTask, AbsNormalEntity> proxy;

        Registration(Object target, AbsSchedulerListener<DownloadTask, AbsNormalEntity> proxy) {
            this.target = target;
            this.proxy = proxy;
        }
    }

    private static final List<Registration> sRegistrations = new ArrayList<>();
    private static Handler sMainHandler;

    private DownloadListeners() {
    }

    static synchronized void add(Object target,
                                 AbsSchedulerListener<DownloadTask, AbsNormalEntity> proxy) {
        Iterator<Registration> it = sRegistrations.iterator();
        while (it.hasNext()) {
            if (it.next().target.getClass() == target.getClass()) {
                it.remove();
            }
        }
        sRegistrations.add(new Registration(target, proxy));
    }

    static synchronized void remove(Object target) {
        Iterator<Registration> it = sRegistrations.iterator();
        while (it.hasNext()) {
            if (it.next().target == target) {
                it.remove();
            }
        }
    }

    /** Delivers the event to all registered proxies on the main thread. */
    static void post(final int event, final DownloadTask task) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                dispatch(event, task);
            }
        });
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    private static void dispatch(int event, DownloadTask task) {
        List<Registration> registrations;
        synchronized (DownloadListeners.class) {
            Iterator<Registration> it = sRegistrations.iterator();
            while (it.hasNext()) {
                Object target = it.next().target;
                if (target instanceof Activity && ((Activity) target).isDestroyed()) {
                    it.remove();
                }
            }
            registrations = new ArrayList<>(sRegistrations);
        }
        for (Registration registration : registrations) {
            AbsSchedulerListener<DownloadTask, AbsNormalEntity> proxy = registration.proxy;
            switch (event) {
                case EVENT_PRE:
                    proxy.onPre(task);
                    break;
                case EVENT_START:
                    proxy.onTaskStart(task);
                    break;
                case EVENT_RESUME:
                    proxy.onTaskResume(task);
                    break;
                case EVENT_RUNNING:
                    proxy.onTaskRunning(task);
                    break;
                case EVENT_STOP:
                    proxy.onTaskStop(task);
                    break;
                case EVENT_CANCEL:
                    proxy.onTaskCancel(task);
                    break;
                case EVENT_FAIL:
                    proxy.onTaskFail(task);
                    break;
                case EVENT_COMPLETE:
                    proxy.onTaskComplete(task);
                    break;
                case EVENT_NO_BREAK_POINT:
                    proxy.onNoSupportBreakPoint(task);
                    break;
                default:
                    throw new IllegalArgumentException("unknown event " + event);
            }
        }
    }
}
