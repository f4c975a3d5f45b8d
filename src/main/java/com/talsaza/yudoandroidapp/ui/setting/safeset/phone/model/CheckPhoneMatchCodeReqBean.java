package com.talsaza.yudoandroidapp.ui.setting.safeset.phone.model;

/**
 * Request body that checks an SMS code: the mobile, the code the user typed and the serial number
 * returned when the code was sent.
 */
public class CheckPhoneMatchCodeReqBean {

    private String mobile;
    private String verifyCode;
    private String serialNum;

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

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
}
