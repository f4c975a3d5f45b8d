package com.ralreno.migurun.bean;

/**
 * Reply of the sheet creation: the id of the new sheet.
 */
public class AddSheetInfo extends Result {

    private String sheetId;

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }
}
