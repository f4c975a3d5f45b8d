package com.ralreno.migurun.bean;

import java.util.ArrayList;

/**
 * Reply of the user's own sheet (collection group) query. sheetInfos stays null when the reply
 * holds no sheet.
 */
public class SheetList extends Result {

    private int count;
    private ArrayList<SheetInfo> sheetInfos;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<SheetInfo> getSheetInfos() {
        return sheetInfos;
    }

    public void setSheetInfos(ArrayList<SheetInfo> sheetInfos) {
        this.sheetInfos = sheetInfos;
    }
}
