/** Stand-in for DBFlow 4.0's Query (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.sql;

/**
 * Anything that renders to SQL.
 */
public interface Query {
    String getQuery();
}
