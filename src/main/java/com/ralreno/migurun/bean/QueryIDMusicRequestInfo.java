package com.ralreno.migurun.bean;

/**
 * Request body of the query of one song by id.
 */
public class QueryIDMusicRequestInfo {

    private String musicId;

    public QueryIDMusicRequestInfo(String musicId) {
        this.musicId = musicId;
    }
}
