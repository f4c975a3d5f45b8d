package com.ralreno.migurun.bean;

/**
 * Request body of adding songs to, or removing them from, a sheet of the user (collection/add,
 * collection/del). A null or empty sheetId means the default sheet.
 */
public class AddCollection {

    private String sheetId;
    private String[] musicIds;

    public AddCollection(String sheetId, String[] musicIds) {
        this.sheetId = sheetId;
        this.musicIds = musicIds;
    }
}
