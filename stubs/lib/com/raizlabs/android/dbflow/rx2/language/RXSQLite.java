/** Stand-in for DBFlow 4.0's RXSQLite (dbflow-rx2, not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.rx2.language;

import com.raizlabs.android.dbflow.sql.language.ModelQueriable;

/**
 * Wraps a query so that it runs when the returned RxJava 2 source is subscribed to, on the
 * subscribing thread unless the caller adds subscribeOn.
 */
public final class RXSQLite {
    private RXSQLite() {
    }

    public static <T> RXModelQueriable<T> rx(ModelQueriable<T> queriable) {
        return new RXModelQueriable<>(queriable);
    }
}
