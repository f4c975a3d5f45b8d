package com.ralreno.migurun.bean;

/**
 * Request body of renaming a sheet of the user.
 */
public class ModifySheetRequestInfo {

    private String sheetName;
    private String sheetId;

    public ModifySheetRequestInfo(String sheetName, String sheetId) {
        this.sheetName = sheetName;
        this.sheetId = sheetId;
    }
}
