/** Stand-in for DBFlow 4.0's BaseModelQueriable (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the SQL of {@link #getQuery()} on a table's database and turns rows into models through
 * the table's {@link ModelAdapter}.
 */
public abstract class BaseModelQueriable<T> implements ModelQueriable<T> {
    private final Class<T> table;

    protected BaseModelQueriable(Class<T> table) {
        this.table = table;
    }

    @Override
    public Class<T> getTable() {
        return table;
    }

    /**
     * @return the statement this query starts with (a {@link Select} or a {@link Delete})
     */
    protected abstract Object getQueryBase();

    private boolean isSelect() {
        return getQueryBase() instanceof Select;
    }

    private boolean isCount() {
        Object base = getQueryBase();
        return base instanceof Select && ((Select) base).isCount();
    }

    private ModelAdapter<T> adapter() {
        return FlowManager.getModelAdapter(table);
    }

    private DatabaseWrapper database() {
        return adapter().getWritableDatabase();
    }

    @Override
    public List<T> queryList() {
        return queryList(database());
    }

    @Override
    public List<T> queryList(DatabaseWrapper wrapper) {
        List<T> models = new ArrayList<>();
        FlowCursor cursor = query(wrapper);
        if (cursor == null) {
            return models;
        }
        try {
            ModelAdapter<T> adapter = adapter();
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    @Override
    public T querySingle() {
        return querySingle(database());
    }

    @Override
    public T querySingle(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ModelAdapter<T> adapter = adapter();
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    @Override
    public FlowCursor query() {
        return query(database());
    }

    @Override
    public FlowCursor query(DatabaseWrapper wrapper) {
        String sql = getQuery();
        if (isSelect()) {
            return wrapper.rawQuery(sql, null);
        }
        wrapper.execSQL(sql);
        return null;
    }

    @Override
    public void execute() {
        execute(database());
    }

    @Override
    public void execute(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper);
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public long count() {
        return count(database());
    }

    @Override
    public long count(DatabaseWrapper wrapper) {
        if (!isSelect()) {
            throw new IllegalStateException("count() needs a SELECT: " + getQuery());
        }
        // Any SELECT that is not already a count is wrapped as SELECT COUNT(*) FROM (...), so this
        // returns the number of rows the query yields. DBFlow's own count() (an alias of
        // longValue()) runs the statement as written and reads the first column of the first row.
        String sql = isCount() ? getQuery() : "SELECT COUNT(*) FROM (" + getQuery() + ")";
        FlowCursor cursor = wrapper.rawQuery(sql, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean hasData() {
        return hasData(database());
    }

    @Override
    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
