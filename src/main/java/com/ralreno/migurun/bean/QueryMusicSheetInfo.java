package com.ralreno.migurun.bean;

import java.util.ArrayList;

/**
 * Reply of the music-sheet queries (by type, and the collected sheets). musicSheetInfos stays null
 * when the reply holds no sheet.
 */
public class QueryMusicSheetInfo extends Result {

    private int count;
    private ArrayList<MusicSheetInfo> musicSheetInfos;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<MusicSheetInfo> getMusicSheetInfos() {
        return musicSheetInfos;
    }

    public void setMusicSheetInfos(ArrayList<MusicSheetInfo> musicSheetInfos) {
        this.musicSheetInfos = musicSheetInfos;
    }

    @Override
    public String toString() {
        return "QueryMusicSheetInfo{"
                + "resCode=" + resCode
                + ", resMsg=" + resMsg
                + ", count=" + count
                + ", musicSheetInfos=" + musicSheetInfos
                + "}";
    }
}
