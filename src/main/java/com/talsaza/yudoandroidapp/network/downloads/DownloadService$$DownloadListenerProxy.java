/*
 * Relays each Aria download-scheduler callback to the matching package-private handler on a
 * DownloadService, with an optional filter per event. Each on* method looks up a set of task keys
 * under an event name in keyMapping. If no set exists for that event, every task is forwarded.
 * Otherwise only tasks whose getKey() is in the set are forwarded. setListener must run before any
 * event arrives, because downloadService starts out null.
 */
package com.talsaza.yudoandroidapp.network.downloads;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class DownloadService$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  /**
   * Maps an event name to the task keys allowed through for it. A missing entry means no
   * filtering, while an empty set would block every task for that event.
   */
  private Map<String, Set<String>> keyMapping = new HashMap();

  /**
   * Target of every forwarded callback, assigned only by setListener. An event delivered before
   * setListener throws a NullPointerException here.
   */
  private DownloadService downloadService;

  /**
   * Example: with {"taskComplete" -> {"k1"}}, a task keyed "k1" reaches taskComplete and a task
   * keyed "k2" is dropped. With no entry, both are forwarded.
   */
  public void onTaskComplete(DownloadTask task) {
    Set<String> methodNames = this.keyMapping.get("taskComplete");
    if (methodNames != null) {
      if (methodNames.contains(task.getKey())) {
        this.downloadService.taskComplete(task);
      }
    } else {
      this.downloadService.taskComplete(task);
    }
  }

  public void onTaskStart(DownloadTask task) {
    Set<String> methodNames = this.keyMapping.get("taskStart");
    if (methodNames != null) {
      if (methodNames.contains(task.getKey())) {
        this.downloadService.taskStart(task);
      }
    } else {
      this.downloadService.taskStart(task);
    }
  }

  public void onTaskCancel(DownloadTask task) {
    Set<String> methodNames = this.keyMapping.get("taskCancel");
    if (methodNames != null) {
      if (methodNames.contains(task.getKey())) {
        this.downloadService.taskCancel(task);
      }
    } else {
      this.downloadService.taskCancel(task);
    }
  }

  public void onTaskResume(DownloadTask task) {
    Set<String> methodNames = this.keyMapping.get("taskResume");
    if (methodNames != null) {
      if (methodNames.contains(task.getKey())) {
        this.downloadService.taskResume(task);
      }
    } else {
      this.downloadService.taskResume(task);
    }
  }

  public void onTaskFail(DownloadTask task) {
    Set<String> methodNames = this.keyMapping.get("taskFail");
    if (methodNames != null) {
      if (methodNames.contains(task.getKey())) {
        this.downloadService.taskFail(task);
      }
    } else {
      this.downloadService.taskFail(task);
    }
  }

  public void onTaskStop(DownloadTask task) {
    Set<String> methodNames = this.keyMapping.get("taskStop");
    if (methodNames != null) {
      if (methodNames.contains(task.getKey())) {
        this.downloadService.taskStop(task);
      }
    } else {
      this.downloadService.taskStop(task);
    }
  }

  public void onTaskRunning(DownloadTask task) {
    // The lookup key here is the target method's name, "running", not a "task..." name like the
    // other events.
    Set<String> methodNames = this.keyMapping.get("running");
    if (methodNames != null) {
      if (methodNames.contains(task.getKey())) {
        this.downloadService.running(task);
      }
    } else {
      this.downloadService.running(task);
    }
  }

  public void onNoSupportBreakPoint(DownloadTask task) {
    Set<String> methodNames = this.keyMapping.get("onNoSupportBreakPoint");
    if (methodNames != null) {
      if (methodNames.contains(task.getKey())) {
        this.downloadService.onNoSupportBreakPoint(task);
      }
    } else {
      this.downloadService.onNoSupportBreakPoint(task);
    }
  }

  public void onPre(DownloadTask task) {
    Set<String> methodNames = this.keyMapping.get("onPre");
    if (methodNames != null) {
      if (methodNames.contains(task.getKey())) {
        this.downloadService.onPre(task);
      }
    } else {
      this.downloadService.onPre(task);
    }
  }

  /**
   * The cast throws ClassCastException for anything but a DownloadService.
   */
  public void setListener(Object obj) {
    this.downloadService = (DownloadService)obj;
  }
}
