/*
 * Default helpers for music code: copying a song's info into a fresh object and loading the
 * current user's recent play history from the local database through DBFlow queries.
 */
package com.talsaza.yudoandroidapp.ui.media.music;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.MusicDbModel;
import com.talsaza.yudoandroidapp.data.db.table.MusicDbModel_Table;
import com.google.common.collect.Lists;
import com.orhanobut.logger.Logger;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.ralreno.migurun.bean.MusicInfo;

import java.util.Iterator;
import java.util.List;

/**
 * The functional of music
 *
 */

public interface IMusicFunction {

    /**
     * Copy the data except java reference
     *
     * @param musicInfo
     * @return
     */
    default MusicInfo copyMusicInfo(MusicInfo musicInfo) {
        // Builds a new MusicInfo carrying only the six fields set below; any other field of the
        // source is left at the new object's default.
        MusicInfo copyMusicInfo = new MusicInfo();
        copyMusicInfo.setMusicId(musicInfo.getMusicId());
        copyMusicInfo.setMusicName(musicInfo.getMusicName());
        copyMusicInfo.setSingerName(musicInfo.getSingerName());
        copyMusicInfo.setPicUrl(musicInfo.getPicUrl());
        copyMusicInfo.setLrcUrl(musicInfo.getLrcUrl());
        copyMusicInfo.setIsCollection(musicInfo.getIsCollection());
        return copyMusicInfo;
    }

    /**
     * Get the latest 50 play history of music for current user
     *
     * @return History list with maximum of 50
     */
    default List<MusicInfo> getHistoryList() {
        List<MusicInfo> musicInfoList = Lists.newArrayListWithCapacity(50);
        // Keeps only rows for the current user's id, sorts by addTime with false meaning
        // descending so the newest come first, and caps the result at 50 rows.
        List<MusicDbModel> musicDbList = SQLite.select().from(MusicDbModel.class).where(MusicDbModel_Table.nevUserId.eq(UserManager.getInstance().getNevUserId())).orderBy(MusicDbModel_Table.addTime, false).limit(50).queryList();
        Iterator iterator = musicDbList.iterator();
        while (iterator.hasNext()) {
            MusicDbModel musicDb = (MusicDbModel) iterator.next();
            // Each row is converted back to a MusicInfo, keeping the newest-first order of the
            // query.
            musicInfoList.add(musicDb.revertToMusicInfo());
        }
        Logger.d(musicInfoList);
        return musicInfoList;
    }
}
