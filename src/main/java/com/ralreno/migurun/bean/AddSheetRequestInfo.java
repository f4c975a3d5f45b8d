package com.ralreno.migurun.bean;

/**
 * Request body of creating a sheet of the user, with its first songs.
 */
public class AddSheetRequestInfo {

    private String[] musicIds;
    private String sheetName;

    public AddSheetRequestInfo(String[] musicIds, String sheetName) {
        this.musicIds = musicIds;
        this.sheetName = sheetName;
    }
}
