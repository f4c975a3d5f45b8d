/*
 * Mutable holder for one selection flag, false until setSelect is called.
 */
package com.talsaza.yudoandroidapp.ui.dcim.event;

public class DcimSelectModelEvent {
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
