package com.talsaza.yudoandroidapp.ui.media.music;

import com.ralreno.migurun.bean.MusicInfo;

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
    default MusicInfo copyMusicInfo(MusicInfo musicInfo) { return IMusicFunction$$CC.copyMusicInfo(this, musicInfo); }

    /**
     * Get the latest 50 play history of music for current user
     *
     * @return History list with maximum of 50
     */
    default List<MusicInfo> getHistoryList() { return IMusicFunction$$CC.getHistoryList(this); }
}
