package com.ralreno.migurun.bean;

/**
 * Request body of the music-sheet query by type and BPM range (null bounds are left out by Gson).
 */
public class QueryMusicSheetRequestInfo {

    private int typeId;
    private String minBpm;
    private String maxBpm;

    public QueryMusicSheetRequestInfo(int typeId, String minBpm, String maxBpm) {
        this.typeId = typeId;
        this.minBpm = minBpm;
        this.maxBpm = maxBpm;
    }
}
