/*
 * Loads the play history for the history screen: getMusicHistoryList queries the MusicDbModel
 * table on the calling thread and passes the rows straight to the view.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.history;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.MusicDbModel;
import com.talsaza.yudoandroidapp.data.db.table.MusicDbModel_Table;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * 历史音乐播放列表
 */
public class MusicHistoryPresenter implements MusicHistoryContract.Presenter {

    private LocalRepository localRepository;
    private MusicRepository musicRepository;
    private MusicHistoryContract.View mView;

    public MusicHistoryPresenter(MusicHistoryContract.View view, MusicRepository musicRepository, LocalRepository localRepository) {
        this.mView = view;
        this.musicRepository = musicRepository;
        this.localRepository = localRepository;
    }

    /**
     * Nothing to prepare; loading happens only in getMusicHistoryList.
     */
    @Override
    public void initialize() {
    }

    @Override
    public void getMusicHistoryList() {
        // Only rows whose nevUserId matches the current user are read, newest addTime first since
        // ascending is false, capped at 50; an empty result is still passed on.
        List<MusicDbModel> historyList = SQLite.select().from(MusicDbModel.class).where(MusicDbModel_Table.nevUserId.eq(UserManager.getInstance().getNevUserId()))
                .orderBy(MusicDbModel_Table.addTime, false).limit(50).queryList();
        mView.onPreGetMusicHistoryListSuccessful(historyList);
    }
}
