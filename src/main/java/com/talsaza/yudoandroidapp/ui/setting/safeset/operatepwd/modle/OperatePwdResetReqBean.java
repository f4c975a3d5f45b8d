/*
 * Mutable holder for the mobile, the SMS code and the new operation password, set through setters.
 * Nothing here checks or trims the values, so they go out exactly as given.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd.modle;

/**
 * Request body that resets the operation password after an SMS check.
 */
public class OperatePwdResetReqBean {

    private String mobile;
    private String verifyCode;
    private String newOperPassword;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getNewOperPassword() {
        return newOperPassword;
    }

    public void setNewOperPassword(String newOperPassword) {
        this.newOperPassword = newOperPassword;
    }
}
