package com.ralreno.migurun.bean;

/**
 * Request body of deleting a sheet of the user.
 */
public class DelSheetRequestInfo {

    private String sheetId;

    public DelSheetRequestInfo(String sheetId) {
        this.sheetId = sheetId;
    }
}
