/*
 * Holds one playing item for listeners of the media manager: a MusicInfo for music or a Track for
 * radio; the manager fills at most one, leaving the other null.
 */
package com.talsaza.yudoandroidapp.ui.media.manager;

import com.ralreno.migurun.bean.MusicInfo;
import com.ximalaya.ting.android.opensdk.model.track.Track;

/**
 * Model used to save music & radio's model information
 *
 */
public class MultiMediaPlayModel {
    private MusicInfo musicInfo;
    private Track track;

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    public Track getTrack() {
        return track;
    }

    public void setTrack(Track track) {
        this.track = track;
    }
}
