/*
 * Callback for setShortMediaSelectAction, receiving its action type unchanged.
 */
package com.talsaza.yudoandroidapp.ui.dcim.event;

public interface ShortMediaSelectActionListener {
    void onShortMediaSelectActionListener(int actionType);
}
