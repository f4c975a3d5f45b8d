package com.talsaza.yudoandroidapp.ui.userinfo.model;

/**
 * Profile of the logged-in user. gender is "M" for male, any other non-empty value for female.
 * hasIdNum and hasOperPassword tell whether an ID number and an operation password are on file.
 * Cloneable: the profile screen edits a copy and keeps this one until the server answers.
 */
public class UserModel implements Cloneable {

    private String nickName;
    private String signature;
    private String portrait;
    private String gender;
    private String email;
    private String mobile;
    private boolean hasIdNum;
    private boolean hasOperPassword;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean getHasIdNum() {
        return hasIdNum;
    }

    public void setHasIdNum(boolean hasIdNum) {
        this.hasIdNum = hasIdNum;
    }

    public boolean getHasOperPassword() {
        return hasOperPassword;
    }

    public void setHasOperPassword(boolean hasOperPassword) {
        this.hasOperPassword = hasOperPassword;
    }

    /**
     * Field-by-field copy. Every field is a String or a primitive, so the copy shares nothing
     * mutable with this model.
     */
    @Override
    public UserModel clone() {
        try {
            return (UserModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen: this class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
