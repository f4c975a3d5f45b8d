/*
 * Holds one tag's id, name, remark and priority, each through a plain getter and setter; tags
 * reach callers inside GroupInfo.getTagInfos.
 */
package com.ralreno.migurun.bean;

/**
 * A tag of a tag group.
 */
public class TagInfo {

    private String tagId;
    private String tagName;
    private String remark;
    /**
     * An int, unlike the text fields, so it reads as 0 when never set; no code here orders tags by
     * it.
     */
    private int priority;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
