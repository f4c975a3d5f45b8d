package com.talsaza.yudoandroidapp.ui.login.model;

/**
 * Request body of the push registration endpoint. A null registrationId with the user's mobile
 * unbinds pushes for that user (logout).
 */
public class PushReqModel {

    private String registrationId;
    private String mobile;

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
