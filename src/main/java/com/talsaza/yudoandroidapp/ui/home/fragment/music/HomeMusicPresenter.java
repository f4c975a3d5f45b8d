/*
 * Before the player service starts, re-queries by id each track in the stored history list and
 * tells the view once every query has called back. An empty history notifies the view at once. The
 * count field is shared across all query callbacks.
 */
package com.talsaza.yudoandroidapp.ui.home.fragment.music;

import com.talsaza.yudoandroidapp.data.db.table.MusicDbModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.net.HttpFactory;

import java.util.List;

public class HomeMusicPresenter implements HomeMusicContact.Presenter {

  /**
   * Incremented once per query callback and compared with the list size.
   */
  private int mInitSuccessfulCount = 0;
  private HomeMusicContact.View mView;

  public HomeMusicPresenter(HomeMusicContact.View view) {
    this.mView = view;
  }

  @Override
  public void initialize() {

  }

  @Override
  public void prepareMusicList() {
    HttpFactory httpFactory = new HttpFactory();
    List<MusicInfo> list = MusicDbModel.queryList();
    // With no history there is nothing to query, so the view is notified at once.
    if (list.isEmpty()) {
      LoggerUtil.log("历史列表为空，不需要初始化音乐播放列表，直接初始化多媒体服务");
      mView.onPrepareMusicListSuccessful();
    } else {
      // Notify the view once every history entry has been queried
      for (MusicInfo musicInfo : list) {
        // The cast requires mView to be a HomeMusicFragment, whose activity is passed to the
        // query.
        httpFactory.queryMusicByID(((HomeMusicFragment) mView).getActivity(), musicInfo.getMusicId(), s -> {
          mInitSuccessfulCount++;
          // With three entries, the third callback brings the count to 3 and notifies the view
          // once.
          if (mInitSuccessfulCount == list.size()) {
            mView.onPrepareMusicListSuccessful();
          }
        });
      }
    }
  }
}
