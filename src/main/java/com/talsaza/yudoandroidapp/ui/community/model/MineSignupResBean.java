package com.talsaza.yudoandroidapp.ui.community.model;

import com.talsaza.yudoandroidapp.util.ParseDate;

import java.util.List;

/**
 * One page of the topics (events) the user signed up for
 * (soc/{user}/applyTopic/{pageNum}/{pageSize}).
 */
public class MineSignupResBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A topic the user signed up for, with its circle and the user's like and sign-up state.
     */
    public static class ListBean {

        private int topicId;
        private String topicTitle;
        private String intro;
        /**
         * Up to three preview images; each may be null.
         */
        private String preImage1;
        private String preImage2;
        private String preImage3;
        private String circleName;
        private String circleImage;
        /**
         * Creation time of the topic; ParseDateUtil.injectParseDate shortens it to the date.
         */
        @ParseDate(oPattern = "yyyy-MM-dd HH:mm:ss", tPattern = "yyyy-MM-dd")
        private String topicCreateTime;
        /**
         * Number of likes, as text.
         */
        private String topicLikeCount;
        /**
         * 1 when the user liked the topic.
         */
        private int isLike;
        /**
         * 1 while the user is signed up, 0 after cancelling.
         */
        private int applyStatus;
        /**
         * Review state of the sign-up: "0" rejected, "1" approved, "-1" in review.
         */
        private String approvalStatus;
        /**
         * 1 when the topic (event) has expired.
         */
        private int isOverdue;
        /**
         * 1 when the topic was deleted.
         */
        private int isDel;
        /**
         * 1 when the topic can be liked.
         */
        private int isLikeSupported;
        /**
         * 1 when the topic accepts sign-ups.
         */
        private int isApplySupported;

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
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

        public String getTopicCreateTime() {
            return topicCreateTime;
        }

        public void setTopicCreateTime(String topicCreateTime) {
            this.topicCreateTime = topicCreateTime;
        }

        public String getTopicLikeCount() {
            return topicLikeCount;
        }

        public void setTopicLikeCount(String topicLikeCount) {
            this.topicLikeCount = topicLikeCount;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public void setApprovalStatus(String approvalStatus) {
            this.approvalStatus = approvalStatus;
        }

        public int getIsOverdue() {
            return isOverdue;
        }

        public void setIsOverdue(int isOverdue) {
            this.isOverdue = isOverdue;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public int getIsLikeSupported() {
            return isLikeSupported;
        }

        public void setIsLikeSupported(int isLikeSupported) {
            this.isLikeSupported = isLikeSupported;
        }

        public int getIsApplySupported() {
            return isApplySupported;
        }

        public void setIsApplySupported(int isApplySupported) {
            this.isApplySupported = isApplySupported;
        }
    }
}
