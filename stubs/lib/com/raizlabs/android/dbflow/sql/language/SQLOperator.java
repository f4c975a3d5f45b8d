/** Stand-in for DBFlow 4.0's SQLOperator (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language;

/**
 * A piece of a WHERE clause.
 */
public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query);
}
