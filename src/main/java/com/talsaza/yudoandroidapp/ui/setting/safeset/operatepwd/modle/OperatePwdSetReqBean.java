/*
 * Holds the single operation password for a set request; PatternPresenter.setOperatePwd sends it
 * along with the current user id.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd.modle;

/**
 * @ClassName OperatePwdSetReqBean
 */
public class OperatePwdSetReqBean {

    private String operPassword;

    public String getOperPassword() {
        return operPassword;
    }

    public void setOperPassword(String operPassword) {
        this.operPassword = operPassword;
    }
}
