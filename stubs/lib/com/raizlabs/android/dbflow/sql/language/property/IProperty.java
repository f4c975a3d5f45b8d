/** Stand-in for DBFlow 4.0's IProperty (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * A column of a model's table.
 */
public interface IProperty {
    /**
     * @return the quoted column name, e.g. {@code `nevUserId`}
     */
    String getQuery();

    /**
     * @return the model class whose table has this column
     */
    Class<?> getTable();
}
