/*
 * Carries a nevUserId and an operPwd as a pair of private strings with getters and setters; both
 * stay null until set.
 */
package com.talsaza.yudoandroidapp.ui.setting.incarvoice.modle;

public class VerifyOperPwdReqBean {

    private String nevUserId;
    private String operPwd;


    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

    public String getOperPwd() {
        return operPwd;
    }

    public void setOperPwd(String operPwd) {
        this.operPwd = operPwd;
    }
}
