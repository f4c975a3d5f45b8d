package com.talsaza.yudoandroidapp.ui.login.forgetpwd.model;

/**
 * Request body that sets a new login password. passwd is RSA-encrypted.
 */
public class SetPwdReqBean {

    private String passwd;

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
