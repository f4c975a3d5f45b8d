package com.talsaza.yudoandroidapp.ui.community.model;

import java.util.List;

/**
 * One page of the community messages of the user
 * (v2/cpsp/socMessage/{user}/messages/{pageNum}/{pageSize}).
 */
public class CommunityMsgResBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One message: its text, who sent it and whether it was read (isRead 1 = read, 0 = unread).
     */
    public static class ListBean {

        private long msgId;
        private String content;
        private String sender;
        private int isRead;

        public long getMsgId() {
            return msgId;
        }

        public void setMsgId(long msgId) {
            this.msgId = msgId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
