package com.ralreno.migurun.bean;

/**
 * Reply of the user-action report, which uses retCode/retMsg instead of resCode/resMsg.
 * The inherited resCode/resMsg are still set by HttpRequest when the report fails.
 */
public class Result1 extends Result {

    private String retCode;
    private String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
