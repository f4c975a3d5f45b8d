/*
 * Pairs one track's playback info with its database record and a selection flag, so a play-list
 * row can show whether the user has picked it in multi-select mode.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.adapter.model;

import com.talsaza.yudoandroidapp.data.db.table.MusicDbModel;
import com.ralreno.migurun.bean.MusicInfo;

/**
 * 此bean提供给音乐播放列表使用,在bean中追加了是否已选择的标示位
 */
public class MusicPlayListModel {
    /**
     * 音乐播放信息
     */
    private MusicInfo musicInfo;
    /**
     * 音乐db信息
     */
    private MusicDbModel musicDbModel;
    /**
     * 是否已选中
     */
    private boolean isSelected = false;

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    public MusicDbModel getMusicDbModel() {
        return musicDbModel;
    }

    public void setMusicDbModel(MusicDbModel musicDbModel) {
        this.musicDbModel = musicDbModel;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only stores the flag; the activity keeps its own list of picked rows, so each change here
     * must be matched there.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
