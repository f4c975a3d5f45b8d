package com.ralreno.migurun.bean;

import java.util.ArrayList;

/**
 * Reply of the songs-by-tag query.
 * musicInfos stays null until HttpRequest sets it, which it only does for a non-empty list.
 */
public class QueryTagMusicInfo extends Result {

    private int count;
    private ArrayList<MusicInfo> musicInfos;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<MusicInfo> getMusicInfos() {
        return musicInfos;
    }

    public void setMusicInfos(ArrayList<MusicInfo> musicInfos) {
        this.musicInfos = musicInfos;
    }
}
