package com.talsaza.yudoandroidapp.ui.login.model;

/**
 * Request body of the login call. password is the RSA-encrypted password (EncryptOpPasswdUtil).
 */
public class LoginRequestBean {

    private String mobile;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
