package com.ximalaya.ting.android.opensdk.model.album;

/**
 * Stand-in for Ximalaya OpenSDK's Announcer (not served by Maven Central): only the members this
 * app calls. The host of an album or track (JSON object with key "nickname").
 */
public class Announcer {

    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
