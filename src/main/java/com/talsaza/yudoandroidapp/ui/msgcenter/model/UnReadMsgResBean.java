package com.talsaza.yudoandroidapp.ui.msgcenter.model;

/**
 * Unread count for one message type, which is a String here. The count is 0 until it is set.
 */
public class UnReadMsgResBean {

    private String messageType;
    private int unReadCount;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
