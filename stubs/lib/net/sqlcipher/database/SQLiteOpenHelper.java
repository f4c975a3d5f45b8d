/**
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteOpenHelper (the served AAR needs native
 * Android libraries that cannot load on the JVM test host): only the members this app calls.
 * It delegates to android.database.sqlite.SQLiteOpenHelper, so the file is plain SQLite: the
 * password of getWritableDatabase(String) is accepted and ignored.
 */
package net.sqlcipher.database;

import android.content.Context;

/**
 * Creates, upgrades and opens a named database file; subclasses create the schema.
 */
public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper mPlatformHelper;
    private SQLiteDatabase mDatabase;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        mPlatformHelper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
            }
        };
    }

    /**
     * Opens (creating or upgrading when needed) the database for reading and writing. The
     * password is ignored by this stand-in.
     */
    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        android.database.sqlite.SQLiteDatabase db = mPlatformHelper.getWritableDatabase();
        if (mDatabase == null || mDatabase.getDelegate() != db) {
            mDatabase = new SQLiteDatabase(db);
        }
        return mDatabase;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
