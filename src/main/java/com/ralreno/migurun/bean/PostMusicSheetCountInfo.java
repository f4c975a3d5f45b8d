package com.ralreno.migurun.bean;

/**
 * Request body of the sheet click-count report.
 */
public class PostMusicSheetCountInfo {

    private String type;
    private String id;
    private int count;

    public PostMusicSheetCountInfo(String type, String id, int count) {
        this.type = type;
        this.id = id;
        this.count = count;
    }
}
