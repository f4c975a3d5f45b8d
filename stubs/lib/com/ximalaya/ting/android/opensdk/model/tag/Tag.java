package com.ximalaya.ting.android.opensdk.model.tag;

/**
 * Stand-in for Ximalaya OpenSDK's Tag (not served by Maven Central): only the members this app
 * calls. A tag of a category (JSON key "tagName").
 */
public class Tag {

    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
