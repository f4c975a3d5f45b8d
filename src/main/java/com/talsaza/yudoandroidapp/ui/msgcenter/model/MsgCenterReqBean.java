package com.talsaza.yudoandroidapp.ui.msgcenter.model;

/**
 * Which list the message center page loads: 1 = tips (local trip and weather messages),
 * 0 = warnings (server alarm messages), anything else = activities.
 */
public class MsgCenterReqBean {

    private int messageType;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
