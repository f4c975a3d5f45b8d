/*
 * Carries a signup for one topic: topic, user, applicant phone and name, and a status, all as
 * strings with no validation. A numeric topic id, such as the int id in PostsResBean.ListBean,
 * must be turned into text before setTopicId.
 */
package com.talsaza.yudoandroidapp.ui.community.model;

public class SignupReqBean {

    private String topicId;
    private String nevUserId;
    private String appliedUserPhone;
    private String appliedUserName;
    /**
     * Free text; nothing here limits which status values are allowed.
     */
    private String applyStatus;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

    public String getAppliedUserPhone() {
        return appliedUserPhone;
    }

    public void setAppliedUserPhone(String appliedUserPhone) {
        this.appliedUserPhone = appliedUserPhone;
    }

    public String getAppliedUserName() {
        return appliedUserName;
    }

    public void setAppliedUserName(String appliedUserName) {
        this.appliedUserName = appliedUserName;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }
}
