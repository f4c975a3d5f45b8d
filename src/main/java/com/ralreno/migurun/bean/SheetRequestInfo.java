package com.ralreno.migurun.bean;

/**
 * Request body of the paged sheet queries (own sheets, collected music sheets).
 */
public class SheetRequestInfo {

    private int startNum;
    private int endNum;

    public SheetRequestInfo(int startNum, int endNum) {
        this.startNum = startNum;
        this.endNum = endNum;
    }
}
