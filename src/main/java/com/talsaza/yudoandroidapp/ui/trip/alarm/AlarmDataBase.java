/*
 * Declares the DBFlow database that holds the alarm table, giving its file name and schema
 * version.
 */
package com.talsaza.yudoandroidapp.ui.trip.alarm;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * 日程数据库
 */
@Database(name = AlarmDataBase.DBNAME, version = AlarmDataBase.DBVERSION)
public class AlarmDataBase {
	public static final String DBNAME = "tripdatabase";
	public static final int DBVERSION = 1;
}
