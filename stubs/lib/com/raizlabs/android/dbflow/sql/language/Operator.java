/** Stand-in for DBFlow 4.0's Operator (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * One comparison {@code column op value}; the value is written into the SQL as a literal.
 */
public class Operator<T> implements SQLOperator {
    private final IProperty column;
    private final String operation;
    private final Object value;

    public Operator(IProperty column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query) {
        query.append(column.getQuery()).append(operation).append(toSqlLiteral(value));
    }

    /**
     * SQL literal for a value: NULL, 1/0 for booleans, digits for numbers, else a quoted string.
     */
    public static String toSqlLiteral(Object value) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        String text = value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        return "'" + text.replace("'", "''") + "'";
    }

    @Override
    public String toString() {
        StringBuilder query = new StringBuilder();
        appendConditionToQuery(query);
        return query.toString();
    }
}
