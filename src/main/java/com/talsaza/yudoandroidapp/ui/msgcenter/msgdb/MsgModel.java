/*
 * One stored push message as a row; each public field maps to one column of the `MsgModel` table
 * that MsgModel_Table reads and writes.
 */
package com.talsaza.yudoandroidapp.ui.msgcenter.msgdb;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class MsgModel extends BaseModel {
    public int id;
    public String nevUserId;
    public String msgSn;
    public String msgTitle;
    public String msgContent;
    public String msgTime;
    public long currentTime;
    public long orderTime;
    public boolean isRead;

}
