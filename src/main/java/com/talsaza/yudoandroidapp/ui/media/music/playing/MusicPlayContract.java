/*
 * Defines the two-way contract for the playing screen: the view receives position ticks and
 * favourite results, and the presenter starts and stops position pulling and toggles favourites.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playing;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.ralreno.migurun.bean.MusicInfo;

public class MusicPlayContract {

  interface View extends BaseView {

    /**
     * The value passed here is ignored by MusicPlayActivity, which reads the position itself.
     */
    void onCurrentPositionUpdate(long miles);

    void onPreFavouriteSuccessful(boolean isFavourite);

  }

  interface Presenter extends BasePresenter {

    void stopPullMusicPosition();

    void startPullMusicPosition();

    /**
     * 收藏/取消收藏音乐
     * @param musicInfo 音乐信息
     * @param isFavourite 当前是否已在喜欢列表中
     */
    void favouriteMusic(MusicInfo musicInfo, boolean isFavourite);
  }
}
