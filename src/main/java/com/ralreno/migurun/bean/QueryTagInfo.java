package com.ralreno.migurun.bean;

import java.util.ArrayList;

/**
 * Reply of the tag query: tag groups, each with its tags.
 */
public class QueryTagInfo extends Result {

    private ArrayList<GroupInfo> groupInfos;

    public ArrayList<GroupInfo> getGroupInfos() {
        return groupInfos;
    }

    public void setGroupInfos(ArrayList<GroupInfo> groupInfos) {
        this.groupInfos = groupInfos;
    }
}
