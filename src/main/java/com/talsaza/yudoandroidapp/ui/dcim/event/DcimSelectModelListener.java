/*
 * Callback fired by setDicmSelectModelListener with the new selection flag.
 */
package com.talsaza.yudoandroidapp.ui.dcim.event;

public interface DcimSelectModelListener {
    void onDicmSelectModelListener(boolean isSelect);
}
