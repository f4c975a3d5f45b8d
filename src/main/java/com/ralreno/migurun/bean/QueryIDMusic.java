package com.ralreno.migurun.bean;

/**
 * Reply of the query of one song by id. musicInfo carries the stream URL (listenUrl).
 */
public class QueryIDMusic extends Result {

    private MusicInfo1 musicInfo;

    public MusicInfo1 getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo1 musicInfo) {
        this.musicInfo = musicInfo;
    }
}
