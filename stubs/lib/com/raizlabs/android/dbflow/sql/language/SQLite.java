/** Stand-in for DBFlow 4.0's SQLite (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Entry points of the query language.
 */
public final class SQLite {
    private SQLite() {
    }

    /**
     * {@code SELECT *} when no property is given, else {@code SELECT col, ...}.
     */
    public static Select select(IProperty... properties) {
        return new Select(properties);
    }

    /**
     * {@code SELECT COUNT(*)}, or {@code COUNT(col, ...)} for the given properties.
     */
    public static Select selectCountOf(IProperty... properties) {
        return new Select(true, properties);
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <T> From<T> delete(Class<T> table) {
        return delete().from(table);
    }
}
