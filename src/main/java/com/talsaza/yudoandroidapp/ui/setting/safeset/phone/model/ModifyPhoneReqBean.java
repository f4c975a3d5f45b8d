package com.talsaza.yudoandroidapp.ui.setting.safeset.phone.model;

/**
 * Carries the user id and the new mobile number for a phone change.
 */
public class ModifyPhoneReqBean {

    private String nevUserId;
    private String mobile;

    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
