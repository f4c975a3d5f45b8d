package com.talsaza.yudoandroidapp.ui.userinfo.model;

/**
 * PATCH body of a profile update. Only the fields that are set are sent, since Gson leaves out
 * null fields.
 */
public class UpdateUsrInfoReqBan {

    private String nickName;
    private String email;
    private String gender;
    private String signature;
    private String portrait;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
