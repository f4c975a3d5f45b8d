/*
 * Models a paged posts response: total is a count kept apart from list, which holds one ListBean
 * per post with its circle, text, times, counters, three preview images and several int flags.
 * Nothing here ties total to list.size(), so total can differ from the number of items held.
 */
package com.talsaza.yudoandroidapp.ui.community.model;

import com.talsaza.yudoandroidapp.util.ParseDate;

import java.io.Serializable;
import java.util.List;

public class PostsResBean {

    private int total;
    /**
     * Stays null until set, so callers check it before iterating.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Only this item class is Serializable, so single posts can go through Java serialization but
     * the outer page cannot; each field's runtime value must also be serializable, which for
     * jumpUrl depends on what was stored.
     */
    public static class ListBean implements Serializable{
        private String circleName;
        private String circleImage;
        private String title;
        /**
         * The annotation carries a full date-time pattern and a date-only pattern; nothing in this
         * class reformats the value, and getCreateTime returns the string exactly as set.
         */
        @ParseDate(oPattern = "yyyy-MM-dd HH:mm:ss",tPattern = "yyyy-MM-dd")
        private String createTime;
        /**
         * Unlike createTime, this carries no pattern annotation.
         */
        private String updateTime;
        private int id;
        /**
         * Like the other int flags in this class, this is 0 when never set.
         */
        private int isLikes;
        private int isApply;
        /**
         * Typed as Object, so it holds whatever was set; callers check its type before using it.
         */
        private Object jumpUrl;
        private String intro;
        private int likeCount;
        private int applyCount;

        /**
         * Three separate preview image fields rather than a list; any of them may be null.
         */
        private String preImage1;
        private String preImage2;
        private String preImage3;

        private int topicStatus;

        public int getTopicStatus() {
            return topicStatus;
        }

        public void setTopicStatus(int topicStatus) {
            this.topicStatus = topicStatus;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        /**
         * Declared after its accessors, which Java allows anywhere in the class body.
         */
        private int isDel;
        private int topicLikeEnable;

        public int getTopicLikeEnable() {
            return topicLikeEnable;
        }

        public void setTopicLikeEnable(int topicLikeEnable) {
            this.topicLikeEnable = topicLikeEnable;
        }

        public int getTopicApplyEnable() {
            return topicApplyEnable;
        }

        public void setTopicApplyEnable(int topicApplyEnable) {
            this.topicApplyEnable = topicApplyEnable;
        }

        private int topicApplyEnable;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getCircleImage() {
            return circleImage;
        }

        public void setCircleImage(String circleImage) {
            this.circleImage = circleImage;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }


        public int getIsLikes() {
            return isLikes;
        }

        public void setIsLikes(int isLikes) {
            this.isLikes = isLikes;
        }

        public int getIsApply() {
            return isApply;
        }

        public void setIsApply(int isApply) {
            this.isApply = isApply;
        }

        public Object getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(Object jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getPreImage1() {
            return preImage1;
        }

        public void setPreImage1(String preImage1) {
            this.preImage1 = preImage1;
        }

        public String getPreImage2() {
            return preImage2;
        }

        public void setPreImage2(String preImage2) {
            this.preImage2 = preImage2;
        }

        public String getPreImage3() {
            return preImage3;
        }

        public void setPreImage3(String preImage3) {
            this.preImage3 = preImage3;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getApplyCount() {
            return applyCount;
        }

        public void setApplyCount(int applyCount) {
            this.applyCount = applyCount;
        }
    }
}
