package com.talsaza.yudoandroidapp.ui.setting.safeset.loginpwd.modle;

/**
 * Answer of the login-password check. The endpoint returns the envelope itself, so status and
 * message sit next to result, which is true when the password is right.
 */
public class VerifyPwdResBean {

    private String status;
    private String message;
    private boolean result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
