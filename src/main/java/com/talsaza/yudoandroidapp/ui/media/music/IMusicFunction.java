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
    MusicInfo copyMusicInfo(MusicInfo musicInfo);

    /**
     * Get the latest 50 play history of music for current user
     *
     * @return History list with maximum of 50
     */
    List<MusicInfo> getHistoryList();
}
