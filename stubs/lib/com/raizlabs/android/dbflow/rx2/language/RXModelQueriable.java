/** Stand-in for DBFlow 4.0's RXModelQueriable (dbflow-rx2, not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.rx2.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.ModelQueriable;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Deferred versions of a {@link ModelQueriable}'s methods; nothing runs before subscription.
 */
public class RXModelQueriable<T> {
    private final ModelQueriable<T> queriable;

    RXModelQueriable(ModelQueriable<T> queriable) {
        this.queriable = queriable;
    }

    public Single<List<T>> queryList() {
        return Single.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return queriable.queryList();
            }
        });
    }

    /**
     * Empty when no row matches.
     */
    public Maybe<T> querySingle() {
        return Maybe.fromCallable(new Callable<T>() {
            @Override
            public T call() {
                return queriable.querySingle();
            }
        });
    }

    /**
     * Runs the statement. A SELECT emits its open cursor (the subscriber closes it); a DELETE
     * completes empty.
     */
    public Maybe<Cursor> query() {
        return Maybe.fromCallable(new Callable<Cursor>() {
            @Override
            public Cursor call() {
                return queriable.query();
            }
        });
    }
}
