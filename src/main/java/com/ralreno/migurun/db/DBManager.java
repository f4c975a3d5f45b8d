/*
 * Reads and writes two tables, song and userAct, in a SQLCipher-encrypted database opened through
 * DBHelper with the password Constants.PWD. A static singleton holds one instance: the
 * Context-taking factory loads the native libraries and, on first use, opens the database and
 * stores the context statically for getUserActDB, updateState and delete. Most methods act on the
 * SQLiteDatabase passed in, while querySong and queryUserAct use the cached db field. Inserts run
 * inside transactions, and queries copy cursor columns by name into Song and ActData objects.
 * getInstanceDbManager(Context) must run first, because an instance made by the no-argument
 * factory has no helper, database or context.
 */
package com.ralreno.migurun.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.widget.Toast;

import com.ralreno.migurun.bean.ActData;
import com.ralreno.migurun.util.Constants;
import com.ralreno.migurun.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Access to the encrypted song and user action database.
 */
public class DBManager {
    /**
     * Whichever factory creates this first decides whether the instance was built with a Context.
     */
    private static DBManager instancedDbManager;
    private DBHelper helper;
    /**
     * Opened by the Context constructor and reopened by getUserActDB once it is closed.
     */
    private SQLiteDatabase db;
    /**
     * Static, and set only by the Context constructor.
     */
    static Context mCcontext;

    public DBManager() {
    }

    public static DBManager getInstanceDbManager(Context mContext) {
    	 // Runs on every call, before the null check, so the native SQLCipher libraries are loaded
    	 // before any database is opened.
    	 SQLiteDatabase.loadLibs(mContext);
        if (instancedDbManager == null) {
            instancedDbManager = new DBManager(mContext);

        }
        return instancedDbManager;
    }
    public static DBManager getInstanceDbManager() {

        if (instancedDbManager == null) {
            // Has a null helper, db and context; a later call with a Context returns this same
            // instance, because it is no longer null.
            instancedDbManager = new DBManager();

        }
        return instancedDbManager;
    }
    public SQLiteDatabase getUserActDB() {
        // Reuses the cached handle while it is open. Otherwise it creates the databases directory
        // if needed and opens a new writable handle. Any exception is only printed, so callers
        // must handle a null result.
        if (db != null && db.isOpen()) {
            return db;
        } else {
            try {
               File f = mCcontext.getDatabasePath("userAct.db");
               if(!f.getParentFile().exists()){            	   
            	   f.getParentFile().mkdirs();
               } 
               db = new DBHelper(mCcontext).getWritableDatabase(Constants.PWD);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (db == null)
                LogUtil.i("DBManager", "db is null");
            return db;
        }

    }
    public DBManager(Context context) {
    	
        helper = new DBHelper(context);
        db = helper.getWritableDatabase(Constants.PWD);
        mCcontext = context;
    }

    /**
     * add songs, only when the song table is still empty
     *
     * @param songs
     */
    public void insertSongs(SQLiteDatabase db, List<Song> songs) {
        // Inserts only when the song table is empty. If any row exists, the early return skips
        // setTransactionSuccessful, and endTransaction in finally ends the transaction without
        // committing. For example, with 3 existing rows and 10 songs, nothing is added; with an
        // empty table, all 10 rows are committed together, or none are if one insert throws.
        db.beginTransaction(); //开始事务
        try {
            Cursor cursor = db.rawQuery("select * from song", null);
            LogUtil.e("DBManager", "cursor.getCount()=" + cursor.getCount());
            LogUtil.e("DBManager", "songs.size()=" + songs.size());
            if (cursor.getCount() != 0) {
                cursor.close();
                return;
            }
            cursor.close();
            for (Song song : songs) {
                // The leading null lets SQLite assign _id, and the six values are positional, so
                // they must follow the table's column order.
                db.execSQL("INSERT INTO song VALUES(null, ?, ?, ?, ?, ?, ?)", new Object[]{song.songName, song.singer, song.duration, song.songUrl, song.songIcon, song.songBPM});
            }
            db.setTransactionSuccessful();  //设置事务成功完成
        } finally {
            db.endTransaction();    //结束事务
        }

    }

    public void insertActData(SQLiteDatabase db, ActData actData) {
        // A null actData still commits an empty transaction.
        db.beginTransaction(); //开始事务

        try {

            if (actData != null) {
                LogUtil.e("DBManager", "开始数据插入");
                // There are thirteen positional values after the null _id; chCode is read through
                // getChCode rather than the field.
                db.execSQL("INSERT INTO userAct VALUES(null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        new Object[]{
                                actData.actTime,
                                actData.userId,
                                actData.songId,
                                actData.localList,
                                actData.sportType,
                                actData.speed,
                                actData.freq,
                                actData.powerStatus,
                                actData.actType,
                                actData.sheetId,
                                actData.smartDeviceId,
                                actData.duration,
                                actData.getChCode()

                        });
            }
            LogUtil.e("DBManager", "数据插入完毕");
            db.setTransactionSuccessful();  //设置事务成功完成
        } finally {
            db.endTransaction();    //结束事务
        }

    }

    public void insertSong(SQLiteDatabase db, Song song) {
        db.beginTransaction(); //开始事务
        try {
            // A null song inserts nothing, but the transaction is still committed.
            if (song != null) {
                db.execSQL("INSERT INTO song VALUES(null, ?, ?, ?, ?, ?, ?)", new Object[]{song.songName, song.singer, song.duration, song.songUrl, song.songIcon, song.songBPM});
            }
            db.setTransactionSuccessful();  //设置事务成功完成
        } finally {
            db.endTransaction();    //结束事务
        }

    }


    public void updateState(SQLiteDatabase db, int songID) {
        // Sets state to "1" on the row with that _id. A SQLException is turned into a long toast
        // built from mCcontext, so this needs a Context-built instance.
        ContentValues cv = new ContentValues();
        try {
            cv.put("state", "1");
            db.update("song", cv, "_id=?", new String[]{String.valueOf(songID)});
        } catch (SQLException e) {
            Toast.makeText(mCcontext.getApplicationContext(),"修改数据库失败",Toast.LENGTH_LONG).show();
        }
    }

    public void deleteActData(SQLiteDatabase db, int songID) {
        // Removes the userAct rows whose songId equals songID. The same delete is issued once per
        // row in the table, so calls after the first find nothing, and an empty table means no
        // delete runs.
        Cursor cursor = db.rawQuery("SELECT * FROM userAct", null);
        while (cursor.moveToNext()) {
            ActData act = new ActData();
            db.delete("userAct", "songId=?", new String[]{"" + songID});
        }
        cursor.close();
    }


    public void deleteSong(SQLiteDatabase db, int songID) {
        // Follows the same pattern as deleteActData, but matches song rows by _id.
        Cursor cursor = db.rawQuery("SELECT * FROM song", null);
        while (cursor.moveToNext()) {
            Song song = new Song();
            db.delete("song", "_id=?", new String[]{"" + songID});
        }
        cursor.close();
    }


    /**
     * delete a song
     *
     * @param id
     */
    public boolean delete(SQLiteDatabase db, int id) {
        // Returns true even when no row matches, because the deleted count is ignored. It returns
        // false only after a SQLException, which also shows a toast through mCcontext.
        String whereClause = "_id=?";
        String[] whereArgs = {String.valueOf(id)};

        try {
            db.delete("song", whereClause, whereArgs);
            return true;
        } catch (SQLException e) {
            Toast.makeText(mCcontext.getApplicationContext(),"删除数据库失败",Toast.LENGTH_LONG).show();
            return false;
        }
    }

	public void deleteAllData(SQLiteDatabase db) {
        // Runs outside any transaction and removes every song row.
        String sql = "delete from song";
        db.execSQL(sql);
    }
    public void deleteUserActAllData(SQLiteDatabase db) {
        String sql = "delete from userAct";
        db.execSQL(sql);
    }

    /**
     * query all songs, return list
     *
     * @return List<Song>
     */
    public List<Song> querySongs(SQLiteDatabase db) {
        ArrayList<Song> songs = new ArrayList<Song>();

        // Columns are looked up by name, so the results do not depend on column order; the list
        // follows ascending _id.
        Cursor c = db.rawQuery("SELECT * FROM song order by _id ASC", null);
        while (c.moveToNext()) {
            Song song = new Song();
            song._id = c.getInt(c.getColumnIndex("_id"));
            song.songName = c.getString(c.getColumnIndex("songName"));
            song.singer = c.getString(c.getColumnIndex("singer"));
            song.duration = c.getString(c.getColumnIndex("duration"));
            song.songUrl = c.getString(c.getColumnIndex("songUrl"));
            song.songIcon = c.getString(c.getColumnIndex("songIcon"));
            song.songBPM = c.getString(c.getColumnIndex("songBPM"));
            songs.add(song);
        }
        c.close();
        return songs;
    }

    public List<ActData> queryActDatas(SQLiteDatabase db) {
        ArrayList<ActData> actDatas = new ArrayList<ActData>();
        // The cursor comes from queryTheCursor and is closed here after every row has been copied.
        Cursor cursor = queryTheCursor(db);
        while (cursor.moveToNext()) {
            ActData actData = new ActData();
            actData._id = cursor.getInt(cursor.getColumnIndex("_id"));
            actData.actTime = cursor.getString(cursor.getColumnIndex("actTime"));
            actData.userId = cursor.getString(cursor.getColumnIndex("userId"));
            actData.songId = cursor.getString(cursor.getColumnIndex("songId"));
            actData.localList = cursor.getInt(cursor.getColumnIndex("localList"));
            actData.sportType = cursor.getInt(cursor.getColumnIndex("sportType"));
            actData.freq = cursor.getDouble(cursor.getColumnIndex("freq"));
            actData.speed = cursor.getDouble(cursor.getColumnIndex("speed"));
            actData.powerStatus = cursor.getInt(cursor.getColumnIndex("powerStatus"));
            actData.actType = cursor.getInt(cursor.getColumnIndex("actType"));
            // Written straight to the field, while insertActData reads it through getChCode.
            actData.chCode = cursor.getString(cursor.getColumnIndex("chCode"));
            actData.sheetId = cursor.getString(cursor.getColumnIndex("sheetId"));
            actData.duration = cursor.getInt(cursor.getColumnIndex("duration"));
            actData.smartDeviceId = cursor.getString(cursor.getColumnIndex("smartDeviceId"));
            actDatas.add(actData);
        }
        cursor.close();
        return actDatas;
    }

    public Song querySong(int id) {
        // Uses the cached db field, not a parameter. If no row matches, it returns a new empty
        // Song, and _id is never filled in.
        Cursor cursor = db.rawQuery("SELECT * FROM song WHERE _id = ?", new String[]{id + ""});
        Song song = new Song();
        while (cursor.moveToNext()) {
            song.songName = cursor.getString(cursor.getColumnIndex("songName"));
            song.singer = cursor.getString(cursor.getColumnIndex("singer"));
            song.duration = cursor.getString(cursor.getColumnIndex("duration"));
            song.songUrl = cursor.getString(cursor.getColumnIndex("songUrl"));
            song.songIcon = cursor.getString(cursor.getColumnIndex("songIcon"));
            song.songBPM = cursor.getString(cursor.getColumnIndex("songBPM"));
        }
        cursor.close();
        return song;
    }

    public ActData queryUserAct(int id) {
        // Also uses the cached db field. Only nine fields are copied, so _id, chCode, sheetId,
        // duration and smartDeviceId keep their defaults; an unmatched id returns an empty
        // ActData.
        Cursor cursor = db.rawQuery("SELECT * FROM userAct WHERE _id = ?", new String[]{id + ""});

        ActData actData = new ActData();
        while (cursor.moveToNext()) {
            actData.actTime = cursor.getString(cursor.getColumnIndex("actTime"));
            actData.userId = cursor.getString(cursor.getColumnIndex("userId"));
            actData.songId = cursor.getString(cursor.getColumnIndex("songId"));
            actData.localList = cursor.getInt(cursor.getColumnIndex("localList"));
            actData.sportType = cursor.getInt(cursor.getColumnIndex("sportType"));
            actData.freq = cursor.getDouble(cursor.getColumnIndex("freq"));
            actData.speed = cursor.getDouble(cursor.getColumnIndex("speed"));
            actData.powerStatus = cursor.getInt(cursor.getColumnIndex("powerStatus"));
            actData.actType = cursor.getInt(cursor.getColumnIndex("actType"));
        }
        cursor.close();
        return actData;
    }

    /**
     * query all user actions, return cursor
     *
     * @return Cursor
     */
    public Cursor queryTheCursor(SQLiteDatabase db) {
        // The caller owns the returned cursor and must close it.
        Cursor c = db.rawQuery("SELECT * FROM userAct order by _id ASC", null);
        return c;
    }


    /**
     * close database
     */
    public void closeDB(SQLiteDatabase db) {
        // If the handle passed in is the cached db, getUserActDB reopens it on its next call.
        db.close();
    }

}
