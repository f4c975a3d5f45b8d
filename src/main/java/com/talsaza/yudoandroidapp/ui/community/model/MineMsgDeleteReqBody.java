package com.talsaza.yudoandroidapp.ui.community.model;

import java.util.List;

/**
 * Request body of deleting community messages: the message ids.
 */
public class MineMsgDeleteReqBody {

    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
