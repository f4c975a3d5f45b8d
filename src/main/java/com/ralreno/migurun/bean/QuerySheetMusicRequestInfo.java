package com.ralreno.migurun.bean;

/**
 * Request body of the query of the songs of a music sheet.
 */
public class QuerySheetMusicRequestInfo {

    private String musicSheetId;
    private int startNum;
    private int endNum;

    public QuerySheetMusicRequestInfo(String musicSheetId, int startNum, int endNum) {
        this.musicSheetId = musicSheetId;
        this.startNum = startNum;
        this.endNum = endNum;
    }
}
