/*
 * Holds a tag id and a startNum/endNum range, fixed by the constructor, for serialization as the
 * request body.
 */
package com.ralreno.migurun.bean;

/**
 * Request body of the songs-by-tag query.
 */
public class QueryTagMusicRequestInfo {

    private String tagId;
    private int startNum;
    private int endNum;

    public QueryTagMusicRequestInfo(String tagId, int startNum, int endNum) {
        this.tagId = tagId;
        this.startNum = startNum;
        this.endNum = endNum;
    }
}
