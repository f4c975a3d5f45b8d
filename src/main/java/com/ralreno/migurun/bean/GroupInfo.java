/*
 * Holds one tag group of the tag-query reply: id, name, priority and remark, plus the group's own
 * tags, each read and written through a plain getter and setter with no checks.
 */
package com.ralreno.migurun.bean;

import java.util.ArrayList;

/**
 * A tag group of the tag query.
 */
public class GroupInfo {

    private String groupId;
    private String groupName;
    private int priority;
    private String remark;
    private ArrayList<TagInfo> tagInfos;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes tags changes this group; it
     * is null until setTagInfos runs.
     */
    public ArrayList<TagInfo> getTagInfos() {
        return tagInfos;
    }

    public void setTagInfos(ArrayList<TagInfo> tagInfos) {
        this.tagInfos = tagInfos;
    }
}
