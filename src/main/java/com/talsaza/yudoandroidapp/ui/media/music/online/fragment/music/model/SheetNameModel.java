/*
 * Plain mutable holder with no checks: the setters accept any string, null included, and each
 * getter returns null until its setter has run.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.fragment.music.model;

/**
 * Parts of a music sheet title of the form "type_name_tag" (see MusicUtil.getSheetSpiltResult).
 */
public class SheetNameModel {

    private String type;
    private String name;
    private String tag;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
