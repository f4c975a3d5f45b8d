/*
 * Helpers for the music feature: starting the music SDK for the current user, picking the lyric
 * line for a playback time, checking the network by ping, and splitting playlist names.
 * getCurrentPlayLrc reads a cached ".lrc" file. When that file is missing, it starts a download to
 * the same path and returns null, so a later call made once the file exists gets a line.
 * isAvailableByPing runs its shell command on an I/O thread and hands the Boolean to the consumer
 * on the main thread.
 */
package com.talsaza.yudoandroidapp.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTarget;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ShellUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.ui.media.music.online.fragment.music.model.SheetNameModel;
import com.talsaza.yudoandroidapp.widget.view.music.lrc.DefaultLrcParser;
import com.talsaza.yudoandroidapp.widget.view.music.lrc.LrcRow;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.init.MiGuRun;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * 咪咕 音乐工具类
 */

public class MusicUtil {

  /**
   * 初始化咪咕
   */
  public static void initMiguSdk(Context context) {
    try {
      String userId = UserManager.getInstance().getNevUserId();
      // Any exception from the user lookup or the SDK constructor is only printed, so startup
      // carries on without the SDK.
      new MiGuRun(context, userId, "YOUR_MIGU_SDK_ID", "YOUR_MIGU_SDK_ACCOUNT", "YOUR_MIGU_SDK_KEY");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 获取当前播放音乐歌词
   */
  public static String getCurrentPlayLrc(Activity activity, MusicInfo music, long currentTime) {

    // The cache name joins music id and name, e.g. id 12 and name "Song" give "12_Song.lrc"; the
    // download below writes to this same path.
    File file = new File(activity.getCacheDir().getPath(), music.getMusicId() + "_" + music.getMusicName()
        + ".lrc");
    String currentLrc = null;
    if (file.exists()) {
      List<LrcRow> lrcRowList = DefaultLrcParser.getIstance().parseRowFromFile(file);
      if (lrcRowList != null && !lrcRowList.isEmpty()) {
        // Rows are taken as time-ordered. The row before the first one at or after currentTime is
        // returned, e.g. rows 0, 5000, 9000 and time 6000 give the 5000 row. A time past the last
        // row returns the last row.
        for (int i = 0; i < lrcRowList.size(); i++) {
          if (lrcRowList.get(i).getTime() >= currentTime) {
            // A time equal to a row's time still returns the row before it, e.g. time 5000 gives
            // the 0 row; with no earlier row, row 0 itself is returned.
            if (i != 0) {
              currentLrc = lrcRowList.get(i - 1).getContent();
            } else {
              currentLrc = lrcRowList.get(i).getContent();
            }
            return currentLrc;
          }
        }
        return lrcRowList.get(lrcRowList.size() - 1).getContent();
      }

    } else {//下载
      LoggerUtil.log("歌词文件不存在需要下载");
      if (TextUtils.isEmpty(music.getLrcUrl())) {
        LoggerUtil.log("歌词url为null");
      } else {
        DownloadTarget target = Aria.download(activity)
            .load(music.getLrcUrl());
        // A new download starts only when no task exists or runs for this URL, so repeated calls
        // during playback do not queue copies.
        if (!target.taskExists() && !target.isDownloading()) {
          target.setDownloadPath(file.getPath()).start();
        } else {
          LoggerUtil.log("歌词正在下载，需要等候");
        }
      }

    }
    // Null covers a missing file, an empty parse, a missing URL and a started or pending download.
    return null;
  }

  /**
   * 是否能使用ping的方式确定当前网络可用
   */
  public static void isAvailableByPing(Consumer<Boolean> nextConsumer) {
    Flowable.create((FlowableOnSubscribe<Boolean>) e -> {
      // Sends one echo request with a one-second deadline; a system property can replace the host.
      ShellUtils.CommandResult result = ShellUtils.execCmd("ping -c 1 -w 1 " + System.getProperty("yudo.music.ping_host", "vmp-server.example"), false);
      // Only an exit code of 0 counts as reachable.
      boolean ret = result.result == 0;
      if (result.errorMsg != null) {
        LogUtils.d("isAvailableByPing errorMsg", result.errorMsg);
      }
      if (result.successMsg != null) {
        LogUtils.d("isAvailableByPing successMsg", result.successMsg);
      }
      e.onNext(ret);
    }, BackpressureStrategy.BUFFER)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(nextConsumer);
  }

  /**
   *
   * 获取歌单的类型标签
   * 规则 场景_动画_动画  用_拆分之后获取所有内容
   */
  public static SheetNameModel getSheetSpiltResult(String sheetNameMiGu){
    SheetNameModel sheetNameModel = new SheetNameModel();
    String[] result = sheetNameMiGu.split("_");
    // split drops trailing empty parts, so "a_b_" has two parts and fails here, while "a__c" has
    // three and goes on.
    if(result.length !=3){
      ToastUtils.showShortToast("歌单名称不符合规范 "+sheetNameMiGu);
    }else {
      for (String str : result) {
        if (TextUtils.isEmpty(str)) {
          // An empty part only triggers the warning; the three fields are still set below.
          ToastUtils.showShortToast("歌单名称不符合规范 "+sheetNameMiGu);
        }
      }
      sheetNameModel.setType(result[0]);
      sheetNameModel.setName(result[1]);
      sheetNameModel.setTag(result[2]);
    }
    // On a count mismatch the model comes back with none of its fields set.
    return sheetNameModel;
  }
}
