/** Stand-in for DBFlow 4.0's ModelQueriable (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.List;

/**
 * A SELECT or DELETE statement on one model's table that can be run. Methods without a
 * {@link DatabaseWrapper} run on the table's own database.
 */
public interface ModelQueriable<T> extends Query {
    Class<T> getTable();

    /**
     * @return every row as a model; empty (never null) for no rows or a DELETE
     */
    List<T> queryList();

    List<T> queryList(DatabaseWrapper wrapper);

    /**
     * @return the first row as a model, or null
     */
    T querySingle();

    T querySingle(DatabaseWrapper wrapper);

    /**
     * Runs the statement. A SELECT returns its open cursor (the caller closes it); a DELETE is
     * executed and returns null.
     */
    FlowCursor query();

    FlowCursor query(DatabaseWrapper wrapper);

    /**
     * Runs the statement and discards any result.
     */
    void execute();

    void execute(DatabaseWrapper wrapper);

    /**
     * @return the number of rows the SELECT yields; for SELECT COUNT(...) the counted value
     */
    long count();

    long count(DatabaseWrapper wrapper);

    boolean hasData();

    boolean hasData(DatabaseWrapper wrapper);
}
