/*
 * Forwards completed Aria download tasks to MusicPlayActivity.onLrcDownloadComplete. The target
 * activity is set through setListener, and keyMapping can limit which task keys are passed on.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playing;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MusicPlayActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private MusicPlayActivity obj;

  private Map<String, Set<String>> keyMapping = new HashMap<>();

  @Override public void setListener(Object obj) {
    this.obj = (MusicPlayActivity) obj;
  }

  @Override public void onTaskComplete(DownloadTask task) {
    // With no key set stored for this method, every completed task is forwarded; otherwise only
    // tasks whose key is in the set.
    Set<String> keys = keyMapping.get("onLrcDownloadComplete");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.onLrcDownloadComplete(task);
      }
    } else {
      obj.onLrcDownloadComplete(task);
    }
  }
}
