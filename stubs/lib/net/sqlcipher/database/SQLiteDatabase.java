/**
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (the served AAR needs native
 * Android libraries that cannot load on the JVM test host): only the members this app calls.
 * It delegates to android.database.sqlite.SQLiteDatabase, so the data is NOT encrypted: the
 * password given to SQLiteOpenHelper.getWritableDatabase(String) is accepted and ignored.
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

/**
 * An open database: a thin wrapper around a platform SQLite database.
 */
public class SQLiteDatabase {

    /**
     * Builds cursors for queries; kept for the SQLiteOpenHelper constructor signature (the app
     * passes null and this stand-in ignores it).
     */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase mDelegate;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }
        mDelegate = delegate;
    }

    /**
     * Loads SQLCipher's native libraries in the real library; nothing to load here.
     */
    public static void loadLibs(Context context) {
    }

    android.database.sqlite.SQLiteDatabase getDelegate() {
        return mDelegate;
    }

    public boolean isOpen() {
        return mDelegate.isOpen();
    }

    public void close() {
        mDelegate.close();
    }

    public void beginTransaction() {
        mDelegate.beginTransaction();
    }

    public void setTransactionSuccessful() {
        mDelegate.setTransactionSuccessful();
    }

    public void endTransaction() {
        mDelegate.endTransaction();
    }

    public void execSQL(String sql) throws SQLException {
        mDelegate.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        mDelegate.execSQL(sql, bindArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return mDelegate.rawQuery(sql, selectionArgs);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mDelegate.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return mDelegate.delete(table, whereClause, whereArgs);
    }
}
