/*
 * Carries the user id together with the old and new operation passwords for a modify request.
 * PatternPresenter.modifyOperatePwd passes it unchanged to NetRepository.updateOperPassword.
 * Fields stay null until set.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd.modle;

/**
 * @ClassName OperatePwdModifyReqBean
 */
public class OperatePwdModifyReqBean {

    private String nevUserId;
    private String newOperPassword;
    private String oldOperPassword;

    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

    public String getOldOperPassword() {
        return oldOperPassword;
    }

    public void setOldOperPassword(String oldOperPassword) {
        this.oldOperPassword = oldOperPassword;
    }

    public String getNewOperPassword() {
        return newOperPassword;
    }

    public void setNewOperPassword(String newOperPassword) {
        this.newOperPassword = newOperPassword;
    }
}
