package com.ralreno.migurun.bean;

import java.util.ArrayList;

/**
 * Reply of the song search; the service sends count as a string here.
 * musicInfos stays null until HttpRequest sets it, which it only does for a non-empty list.
 */
public class SearchMusic extends Result {

    private String count;
    private ArrayList<MusicInfo> musicInfos;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public ArrayList<MusicInfo> getMusicInfos() {
        return musicInfos;
    }

    public void setMusicInfos(ArrayList<MusicInfo> musicInfos) {
        this.musicInfos = musicInfos;
    }
}
