/*
 * Event object that carries one PoiDbModel; the model can be read or replaced after the event is
 * built.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poi.event;

import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;

public class PoiSelectedEvent {
    private PoiDbModel model;

    public PoiSelectedEvent(PoiDbModel model) {
        this.model = model;
    }

    public PoiDbModel getModel() {
        return model;
    }

    public void setModel(PoiDbModel model) {
        this.model = model;
    }
}
