/** Stand-in for DBFlow 4.0's BaseModel (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * A model that writes itself through its {@code <Model>_Table} adapter. It has no fields of its
 * own, so subclasses stay plainly serializable (Java or Gson).
 */
public class BaseModel {

    @SuppressWarnings("unchecked")
    public ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    /**
     * Updates the row if it exists, else inserts it.
     */
    public boolean save() {
        return getModelAdapter().save(this);
    }

    /**
     * @return the new row id, or -1 on failure
     */
    public long insert() {
        return getModelAdapter().insert(this);
    }

    /**
     * @return true if a row with this model's primary key was changed
     */
    public boolean update() {
        return getModelAdapter().update(this);
    }

    /**
     * @return true if a row with this model's primary key was removed
     */
    public boolean delete() {
        return getModelAdapter().delete(this);
    }

    public boolean exists() {
        return getModelAdapter().exists(this);
    }
}
