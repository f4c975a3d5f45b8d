/** Stand-in for DBFlow 4.0's OperatorGroup (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined by AND / OR, in the order they were added. A nested group is parenthesized.
 */
public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public static OperatorGroup clause(SQLOperator... conditions) {
        OperatorGroup group = new OperatorGroup();
        for (SQLOperator condition : conditions) {
            group.and(condition);
        }
        return group;
    }

    public OperatorGroup and(SQLOperator condition) {
        return add(" AND ", condition);
    }

    public OperatorGroup or(SQLOperator condition) {
        return add(" OR ", condition);
    }

    private OperatorGroup add(String separator, SQLOperator condition) {
        if (condition != null) {
            separators.add(separator);
            conditions.add(condition);
        }
        return this;
    }

    public int size() {
        return conditions.size();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query) {
        boolean first = true;
        for (int i = 0; i < conditions.size(); i++) {
            SQLOperator condition = conditions.get(i);
            boolean nested = condition instanceof OperatorGroup;
            if (nested && ((OperatorGroup) condition).size() == 0) {
                continue;
            }
            if (!first) {
                query.append(separators.get(i));
            }
            first = false;
            if (nested) {
                query.append('(');
                condition.appendConditionToQuery(query);
                query.append(')');
            } else {
                condition.appendConditionToQuery(query);
            }
        }
    }

    public String getQuery() {
        StringBuilder query = new StringBuilder();
        appendConditionToQuery(query);
        return query.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
