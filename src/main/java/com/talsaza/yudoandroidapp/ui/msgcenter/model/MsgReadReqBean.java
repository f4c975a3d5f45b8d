package com.talsaza.yudoandroidapp.ui.msgcenter.model;

import java.util.List;

/**
 * Request body of marking alarm messages as read: the message ids.
 */
public class MsgReadReqBean {

    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
