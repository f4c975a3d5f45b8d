/*
 * Holds the keyword, key type and paging values, fixed by the constructor, for serialization as
 * the search body.
 */
package com.ralreno.migurun.bean;

/**
 * Request body of the song search by keyword.
 */
public class SearchMusicRequestInfo {

    private String key;
    private String keyType;
    private int pageIndex;
    private int pageSize;

    public SearchMusicRequestInfo(String key, String keyType, int pageIndex, int pageSize) {
        this.key = key;
        this.keyType = keyType;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
