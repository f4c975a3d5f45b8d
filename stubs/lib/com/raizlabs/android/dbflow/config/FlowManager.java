/** Stand-in for DBFlow 4.0's FlowManager (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of databases and model adapters. There is no generated database holder: a model's
 * adapter is the class {@code <ModelClass>_Table} in the model's package, built with the
 * {@link DatabaseDefinition} of the model's database. That database is the one named by the
 * model's {@code @Table(database = ...)}, or {@link FlowConfig#getDefaultDatabase()} when the
 * model has no {@code @Table}. Each table is created (CREATE TABLE IF NOT EXISTS) on first use.
 */
public final class FlowManager {
    private static final Object LOCK = new Object();
    private static FlowConfig config;
    private static final Map<Class<?>, DatabaseDefinition> DATABASES = new HashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> ADAPTERS = new HashMap<>();

    private FlowManager() {
    }

    /**
     * Starts (or restarts) the registry. Databases opened under an earlier config are closed.
     */
    public static void init(FlowConfig flowConfig) {
        if (flowConfig == null) {
            throw new IllegalArgumentException("flowConfig must not be null");
        }
        synchronized (LOCK) {
            closeAll();
            config = flowConfig;
        }
    }

    /**
     * Closes every open database and forgets the config, e.g. between tests.
     */
    public static void destroy() {
        synchronized (LOCK) {
            closeAll();
            config = null;
        }
    }

    private static void closeAll() {
        for (DatabaseDefinition definition : DATABASES.values()) {
            definition.close();
        }
        DATABASES.clear();
        ADAPTERS.clear();
    }

    public static FlowConfig getConfig() {
        synchronized (LOCK) {
            if (config == null) {
                throw new IllegalStateException("FlowManager.init(FlowConfig) has not been called");
            }
            return config;
        }
    }

    public static Context getContext() {
        return getConfig().getContext();
    }

    /**
     * @param databaseClass a class annotated with {@code @Database}
     */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        synchronized (LOCK) {
            DatabaseDefinition definition = DATABASES.get(databaseClass);
            if (definition == null) {
                Database database = databaseClass.getAnnotation(Database.class);
                if (database == null) {
                    throw new IllegalArgumentException(databaseClass.getName() + " has no @Database annotation");
                }
                definition = new DatabaseDefinition(databaseClass, database.name(), database.version(),
                        getConfig().getContext());
                DATABASES.put(databaseClass, definition);
            }
            return definition;
        }
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> modelClass) {
        Table table = modelClass.getAnnotation(Table.class);
        Class<?> databaseClass = table != null ? table.database() : getConfig().getDefaultDatabase();
        if (databaseClass == null) {
            throw new IllegalStateException(modelClass.getName() + " has no @Table(database = ...) and "
                    + "FlowConfig has no defaultDatabase");
        }
        return getDatabase(databaseClass);
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        synchronized (LOCK) {
            ModelAdapter<T> adapter = (ModelAdapter<T>) ADAPTERS.get(modelClass);
            if (adapter == null) {
                DatabaseDefinition definition = getDatabaseForTable(modelClass);
                String adapterName = modelClass.getName() + "_Table";
                try {
                    Class<?> adapterClass = Class.forName(adapterName, true, modelClass.getClassLoader());
                    Constructor<?> constructor = adapterClass.getConstructor(DatabaseDefinition.class);
                    adapter = (ModelAdapter<T>) constructor.newInstance(definition);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("No model adapter " + adapterName + " for "
                            + modelClass.getName(), e);
                }
                ADAPTERS.put(modelClass, adapter);
            }
            return adapter;
        }
    }

    public static String getTableName(Class<?> modelClass) {
        return getModelAdapter(modelClass).getTableName();
    }

    /**
     * The open database of the model's table, with the table created if it was missing.
     */
    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> modelClass) {
        return getModelAdapter(modelClass).getWritableDatabase();
    }
}
