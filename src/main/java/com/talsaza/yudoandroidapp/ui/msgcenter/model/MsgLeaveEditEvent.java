package com.talsaza.yudoandroidapp.ui.msgcenter.model;

/**
 * Event that carries whether the message center is in edit mode.
 */
public class MsgLeaveEditEvent {

    private boolean isEdit;

    public MsgLeaveEditEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
