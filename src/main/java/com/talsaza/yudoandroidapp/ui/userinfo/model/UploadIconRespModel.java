package com.talsaza.yudoandroidapp.ui.userinfo.model;

/**
 * Upload token for the avatar upload to Qiniu.
 */
public class UploadIconRespModel {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
