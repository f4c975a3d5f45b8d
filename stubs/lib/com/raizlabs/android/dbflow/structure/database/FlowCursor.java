/** Stand-in for DBFlow 4.0's FlowCursor (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A cursor with by-name getters that return the type's default (null, 0, false) when the column
 * is absent or its value is NULL.
 */
public class FlowCursor extends CursorWrapper {
    private final Cursor cursor;

    private FlowCursor(Cursor cursor) {
        super(cursor);
        this.cursor = cursor;
    }

    public static FlowCursor from(Cursor cursor) {
        if (cursor == null || cursor instanceof FlowCursor) {
            return (FlowCursor) cursor;
        }
        return new FlowCursor(cursor);
    }

    @Override
    public Cursor getWrappedCursor() {
        return cursor;
    }

    private boolean has(int index) {
        return index != -1 && !isNull(index);
    }

    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getString(index) : null;
    }

    public int getIntOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getInt(index) : 0;
    }

    public long getLongOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getLong(index) : 0L;
    }

    public double getDoubleOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getDouble(index) : 0D;
    }

    public boolean getBooleanOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) && getBoolean(index);
    }

    /**
     * A stored boolean: true for 1 (any non-zero integer), false otherwise.
     */
    public boolean getBoolean(int index) {
        return getInt(index) != 0;
    }
}
