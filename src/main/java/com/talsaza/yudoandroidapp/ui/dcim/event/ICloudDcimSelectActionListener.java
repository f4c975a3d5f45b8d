/*
 * Callback for setICloudDicmSelectAction, receiving its action type unchanged.
 */
package com.talsaza.yudoandroidapp.ui.dcim.event;

public interface ICloudDcimSelectActionListener {
    void onICloudDicmSelectActionListener(int actionType);
}
