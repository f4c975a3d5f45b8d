package com.ralreno.migurun.bean;

/**
 * Request body of the query of the songs of a sheet of the user. startNum counts from 0, endNum
 * from 1.
 */
public class QueryCollection {

    private int startNum;
    private int endNum;
    private String sheetId;

    public QueryCollection(int startNum, int endNum, String sheetId) {
        this.startNum = startNum;
        this.endNum = endNum;
        this.sheetId = sheetId;
    }
}
