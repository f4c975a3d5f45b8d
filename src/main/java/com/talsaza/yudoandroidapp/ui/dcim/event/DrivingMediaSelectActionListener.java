/*
 * Callback for setDrivingMediaSelectAction, receiving its action type unchanged.
 */
package com.talsaza.yudoandroidapp.ui.dcim.event;

public interface DrivingMediaSelectActionListener {
    void onDrivingMediaSelectActionListener(int actionType);
}
