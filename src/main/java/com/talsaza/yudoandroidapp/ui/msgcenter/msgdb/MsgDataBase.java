/*
 * Holds the name and schema version constants for the message database.
 */
package com.talsaza.yudoandroidapp.ui.msgcenter.msgdb;

/**
 * 消息数据库
 */
public class MsgDataBase {
    public static final String DBNAME = "msgdatabase";
    public static final int DBVERSION = 1;
}
