/** Stand-in for DBFlow 4.0's Delete (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

/**
 * {@code DELETE FROM table [WHERE ...]}; run it with execute() or query().
 */
public class Delete implements Query {

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    @Override
    public String getQuery() {
        return "DELETE";
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
