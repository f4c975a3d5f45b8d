package com.ralreno.migurun.bean;

import java.io.Serializable;

/**
 * Common reply header of the music service: resCode ("000000" means success) and resMsg.
 * The fields are protected because subclasses such as MusicInfo read them directly.
 */
public class Result implements Serializable {

    protected String resCode;
    protected String resMsg;

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }
}
