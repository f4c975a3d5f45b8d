/*
 * Callback fired by setDicmItemSelectModelListener with the new selection flag.
 */
package com.talsaza.yudoandroidapp.ui.dcim.event;

public interface DcimItemSelectModelListener {
    void onDicmItemSelectModelListener(boolean isSelect);
}
