package com.talsaza.yudoandroidapp.ui.msgcenter.model;

/**
 * Event that carries a message type as an int and whether its data came back empty.
 */
public class MsgRefreshEvent {

    private boolean isDataEmpty;

    private int messageType;

    public MsgRefreshEvent(int messageType, boolean isDataEmpty) {
        this.isDataEmpty = isDataEmpty;
        this.messageType = messageType;
    }

    public boolean isDataEmpty() {
        return isDataEmpty;
    }

    public void setDataEmpty(boolean dataEmpty) {
        isDataEmpty = dataEmpty;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
