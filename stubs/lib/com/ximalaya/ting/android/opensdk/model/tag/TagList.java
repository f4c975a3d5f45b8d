package com.ximalaya.ting.android.opensdk.model.tag;

import java.util.List;

/**
 * Stand-in for Ximalaya OpenSDK's TagList (not served by Maven Central): only the members this app
 * calls. The tags of a category (JSON: {"tagList": [Tag...]}).
 */
public class TagList {

    private List<Tag> tagList;

    public List<Tag> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }
}
