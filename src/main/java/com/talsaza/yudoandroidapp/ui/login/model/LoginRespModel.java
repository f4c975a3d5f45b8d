package com.talsaza.yudoandroidapp.ui.login.model;

import java.io.Serializable;

/**
 * Result of the login call. Serializable because LoginActivity hands it to NewDeviceVerifyActivity
 * as an Intent extra. expiresTime is the token lifetime in seconds as a numeric string, which
 * LoginManager parses with Long.valueOf. mobile is filled in by the app before persisting.
 */
public class LoginRespModel implements Serializable {

    private String accessToken;
    private String refreshToken;
    private String sessionId;
    private String expiresTime;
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

    public String getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(String expiresTime) {
        this.expiresTime = expiresTime;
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
