/*
 * Wraps a list of LableResBean entries; the getter returns null until setLableBeen supplies a
 * list.
 */
package com.talsaza.yudoandroidapp.ui.trip.modle;

import java.util.List;

public class LableListResBean {
    private List<LableResBean> lableBeen;

    public List<LableResBean> getLableBeen() {
        return lableBeen;
    }

    public void setLableBeen(List<LableResBean> lableBeen) {
        this.lableBeen = lableBeen;
    }
}
