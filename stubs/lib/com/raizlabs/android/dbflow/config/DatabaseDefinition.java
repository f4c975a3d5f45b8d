/** Stand-in for DBFlow 4.0's DatabaseDefinition (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One SQLite database file ({@code name + ".db"}), opened lazily. Tables are created one by one
 * when their adapter first touches the database; a column the adapter knows but the existing table
 * lacks is added with ALTER TABLE, so an old install picks up new columns without a migration.
 */
public final class DatabaseDefinition {
    private static final String TAG = "DatabaseDefinition";

    private final Class<?> databaseClass;
    private final String databaseName;
    private final int databaseVersion;
    private final Helper helper;
    private final Set<String> readyTables = new HashSet<>();
    private DatabaseWrapper wrapper;

    DatabaseDefinition(Class<?> databaseClass, String databaseName, int databaseVersion, Context context) {
        this.databaseClass = databaseClass;
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
        this.helper = new Helper(context, getDatabaseFileName(), databaseVersion);
    }

    public Class<?> getAssociatedDatabaseClassFile() {
        return databaseClass;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getDatabaseFileName() {
        return databaseName + ".db";
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        SQLiteDatabase database = helper.getWritableDatabase();
        if (wrapper == null || wrapper.getDatabase() != database) {
            wrapper = new DatabaseWrapper(database);
            readyTables.clear();
        }
        return wrapper;
    }

    /**
     * Runs the adapter's creation query once per opened database, then adds missing columns.
     */
    public synchronized void ensureTable(ModelAdapter<?> adapter) {
        DatabaseWrapper database = getWritableDatabase();
        String tableName = adapter.getTableName();
        if (readyTables.contains(tableName)) {
            return;
        }
        String creationQuery = adapter.getCreationQuery();
        database.execSQL(creationQuery);
        addMissingColumns(database, tableName, creationQuery, adapter.getAllColumnProperties());
        readyTables.add(tableName);
    }

    private static void addMissingColumns(DatabaseWrapper database, String tableName, String creationQuery,
                                          IProperty[] properties) {
        if (properties == null) {
            return;
        }
        Set<String> existing = new HashSet<>();
        Cursor cursor = database.rawQuery("PRAGMA table_info(" + QueryBuilder.quoteIfNeeded(tableName) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        for (IProperty property : properties) {
            String column = QueryBuilder.stripQuotes(property.getQuery());
            if (existing.contains(column)) {
                continue;
            }
            Matcher matcher = Pattern.compile("`" + Pattern.quote(column) + "`\\s+([A-Za-z]+)").matcher(creationQuery);
            String type = matcher.find() ? " " + matcher.group(1) : "";
            try {
                database.execSQL("ALTER TABLE " + QueryBuilder.quoteIfNeeded(tableName) + " ADD COLUMN "
                        + QueryBuilder.quote(column) + type);
            } catch (RuntimeException e) {
                Log.e(TAG, "Could not add column " + column + " to " + tableName, e);
            }
        }
    }

    public synchronized void close() {
        helper.close();
        wrapper = null;
        readyTables.clear();
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context, String fileName, int version) {
            super(context, fileName, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables are created on first use by ensureTable.
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // No migrations: ensureTable adds new columns to existing tables.
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Keep the data; ensureTable still matches the tables to the adapters.
        }
    }
}
