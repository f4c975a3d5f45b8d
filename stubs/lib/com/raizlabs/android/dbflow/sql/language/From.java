/** Stand-in for DBFlow 4.0's From (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * {@code <SELECT|DELETE> FROM table}; where/orderBy/limit/offset continue into a {@link Where}.
 */
public class From<T> extends BaseModelQueriable<T> {
    private final Query queryBase;

    public From(Query queryBase, Class<T> table) {
        super(table);
        this.queryBase = queryBase;
    }

    @Override
    protected Object getQueryBase() {
        return queryBase;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this).andAll(conditions);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return new Where<>(this).orderBy(property, ascending);
    }

    public Where<T> limit(int count) {
        return new Where<>(this).limit(count);
    }

    public Where<T> offset(int offset) {
        return new Where<>(this).offset(offset);
    }

    @Override
    public String getQuery() {
        return queryBase.getQuery() + " FROM " + FlowManager.getTableName(getTable());
    }
}
