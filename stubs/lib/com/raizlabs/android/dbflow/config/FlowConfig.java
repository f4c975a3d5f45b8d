/** Stand-in for DBFlow 4.0's FlowConfig (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * What {@link FlowManager#init(FlowConfig)} needs: the application context and the database
 * class used for models that carry no {@code @Table(database = ...)}.
 */
public final class FlowConfig {
    private final Context context;
    private final Class<?> defaultDatabase;

    FlowConfig(Builder builder) {
        this.context = builder.context;
        this.defaultDatabase = builder.defaultDatabase;
    }

    public Context getContext() {
        return context;
    }

    /**
     * @return the {@code @Database} class for models without a {@code @Table} annotation, or null
     */
    public Class<?> getDefaultDatabase() {
        return defaultDatabase;
    }

    public static final class Builder {
        private final Context context;
        private Class<?> defaultDatabase;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("context must not be null");
            }
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
        }

        /**
         * Database (a class annotated with {@code @Database}) that holds every model class that has
         * no {@code @Table(database = ...)} annotation.
         */
        public Builder defaultDatabase(Class<?> databaseClass) {
            this.defaultDatabase = databaseClass;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
