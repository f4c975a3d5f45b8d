package com.ralreno.migurun.db;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Opens the encrypted database file "userAct.db" (password {@code Constants.PWD}, given to
 * getWritableDatabase by {@link DBManager}) and creates its two tables.
 * <p>
 * The column order is the order of the values in DBManager's positional INSERT statements:
 * song = (_id, songName, singer, duration, songUrl, songIcon, songBPM),
 * userAct = (_id, actTime, userId, songId, localList, sportType, speed, freq, powerStatus,
 * actType, sheetId, smartDeviceId, duration, chCode).
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "userAct.db";
    private static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS song ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "songName TEXT, "
                + "singer TEXT, "
                + "duration TEXT, "
                + "songUrl TEXT, "
                + "songIcon TEXT, "
                + "songBPM TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS userAct ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "actTime TEXT, "
                + "userId TEXT, "
                + "songId TEXT, "
                + "localList INTEGER, "
                + "sportType INTEGER, "
                + "speed REAL, "
                + "freq REAL, "
                + "powerStatus INTEGER, "
                + "actType INTEGER, "
                + "sheetId TEXT, "
                + "smartDeviceId TEXT, "
                + "duration INTEGER, "
                + "chCode TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only one schema version exists so far: rebuild the tables.
        db.execSQL("DROP TABLE IF EXISTS song");
        db.execSQL("DROP TABLE IF EXISTS userAct");
        onCreate(db);
    }
}
