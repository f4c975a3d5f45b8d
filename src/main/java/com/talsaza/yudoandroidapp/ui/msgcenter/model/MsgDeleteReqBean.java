package com.talsaza.yudoandroidapp.ui.msgcenter.model;

import java.util.List;

/**
 * Request body of deleting alarm messages: the message ids.
 */
public class MsgDeleteReqBean {

    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
