package com.ximalaya.ting.android.opensdk.model.word;

/**
 * Stand-in for Ximalaya OpenSDK's HotWord (not served by Maven Central): only the members this app
 * calls. One hot search word (JSON key "searchword").
 */
public class HotWord {

    private String searchword;

    public String getSearchword() {
        return searchword;
    }

    public void setSearchword(String searchword) {
        this.searchword = searchword;
    }
}
