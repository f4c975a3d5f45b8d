/** Stand-in for DBFlow 4.0's Select (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * {@code SELECT *}, {@code SELECT col, ...} or {@code SELECT COUNT(...)}.
 */
public class Select implements Query {
    private final IProperty[] properties;
    private final boolean count;

    public Select(IProperty... properties) {
        this(false, properties);
    }

    Select(boolean count, IProperty... properties) {
        this.count = count;
        this.properties = properties != null ? properties : new IProperty[0];
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    boolean isCount() {
        return count;
    }

    @Override
    public String getQuery() {
        StringBuilder columns = new StringBuilder();
        for (int i = 0; i < properties.length; i++) {
            if (i > 0) {
                columns.append(',');
            }
            columns.append(properties[i].getQuery());
        }
        String list = properties.length == 0 ? "*" : columns.toString();
        return count ? "SELECT COUNT(" + list + ")" : "SELECT " + list;
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
