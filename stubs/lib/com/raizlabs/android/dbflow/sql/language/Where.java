/** Stand-in for DBFlow 4.0's Where (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The rest of a statement after FROM: conditions (ANDed), ORDER BY, LIMIT and OFFSET.
 */
public class Where<T> extends BaseModelQueriable<T> {
    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private final List<String> orderBys = new ArrayList<>();
    private int limit = -1;
    private int offset = -1;

    public Where(From<T> from) {
        super(from.getTable());
        this.from = from;
    }

    @Override
    protected Object getQueryBase() {
        return from.getQueryBase();
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> andAll(SQLOperator... conditions) {
        if (conditions != null) {
            for (SQLOperator condition : conditions) {
                and(condition);
            }
        }
        return this;
    }

    /**
     * Adds an ORDER BY term; several calls sort by each in turn.
     */
    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBys.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int count) {
        this.limit = count;
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder(from.getQuery());
        String where = conditions.getQuery();
        if (!where.isEmpty()) {
            query.append(" WHERE ").append(where);
        }
        if (!orderBys.isEmpty()) {
            query.append(" ORDER BY ");
            for (int i = 0; i < orderBys.size(); i++) {
                if (i > 0) {
                    query.append(',');
                }
                query.append(orderBys.get(i));
            }
        }
        if (limit >= 0 || offset >= 0) {
            // SQLite only takes OFFSET after a LIMIT; -1 means no limit.
            query.append(" LIMIT ").append(limit >= 0 ? limit : -1);
        }
        if (offset >= 0) {
            query.append(" OFFSET ").append(offset);
        }
        return query.toString();
    }
}
