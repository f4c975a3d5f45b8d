/*
 * Ties the play-history view, which receives the loaded rows, to the presenter that loads them on
 * request; MusicHistoryPresenter answers each getMusicHistoryList call with one
 * onPreGetMusicHistoryListSuccessful call.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.history;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.data.db.table.MusicDbModel;

import java.util.List;

/**
 * 历史音乐播放列表
 */
public class MusicHistoryContract {

    interface View extends BaseView {
        void onPreGetMusicHistoryListSuccessful(List<MusicDbModel> modelList);
    }

    interface Presenter extends BasePresenter {
        void getMusicHistoryList();
    }
}
