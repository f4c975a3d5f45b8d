/*
 * Holds the tokens, session id, token lifetime, mobile and user id of a new-device answer as plain
 * string properties; nothing is checked or converted here, so a field missing from the answer
 * stays null.
 */
package com.talsaza.yudoandroidapp.ui.login.newdevice.model;

/**
 * Result of the old new-device validation call. expiresIn is the token lifetime in seconds as a
 * numeric string, parsed by LoginManager with Long.valueOf.
 */
public class NewDeviceRespBean {

    private String accessToken;
    private String refreshToken;
    private String sessionId;
    /**
     * Named expiresIn here but expiresTime in LoginRespModel, so copying between the two needs the
     * names mapped by hand; Long.valueOf throws NumberFormatException on null or non-numeric text.
     */
    private String expiresIn;
    private String mobile;
    private String nevUserId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }
}
