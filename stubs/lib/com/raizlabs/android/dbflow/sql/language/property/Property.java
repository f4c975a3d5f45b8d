/** Stand-in for DBFlow 4.0's Property (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * A typed column, used to build conditions such as {@code Model_Table.nevUserId.eq(userId)}.
 */
public class Property<T> implements IProperty {
    private final Class<?> table;
    private final String name;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.name = QueryBuilder.stripQuotes(columnName);
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    /**
     * @return the unquoted column name
     */
    public String getName() {
        return name;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quote(name);
    }

    /**
     * {@code column = value}. A null value gives {@code = NULL}, which matches no row.
     */
    public Operator<T> eq(T value) {
        return new Operator<>(this, "=", value);
    }

    /**
     * Same as {@link #eq(Object)}.
     */
    public Operator<T> is(T value) {
        return eq(value);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
