/*
 * Holds one user sheet's id, name, song count and creation time as text, each through a plain
 * getter and setter, with nothing parsed or checked.
 */
package com.ralreno.migurun.bean;

import java.io.Serializable;

/**
 * One of the user's own sheets (collection groups). Serializable because screens pass it in intent
 * extras.
 */
public class SheetInfo implements Serializable {

    private String createTime;
    /**
     * Text here, unlike the int count of SheetList, so callers parse it before any arithmetic; it
     * is null when unset.
     */
    private String count;
    private String sheetId;
    private String sheetName;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }
}
