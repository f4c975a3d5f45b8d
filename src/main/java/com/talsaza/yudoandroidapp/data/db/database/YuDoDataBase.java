/*
 * Declares the DBFlow database name and schema version that each table class's @Table annotation
 * points to.
 */
package com.talsaza.yudoandroidapp.data.db.database;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = YuDoDataBase.MD_DB_NAME,version = YuDoDataBase.VERSION)
public class YuDoDataBase {
    public static final String MD_DB_NAME = "yudo_db";
    public static final int VERSION = 1;
}
