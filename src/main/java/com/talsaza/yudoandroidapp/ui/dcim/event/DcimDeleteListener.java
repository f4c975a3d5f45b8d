/*
 * Callback for setDcimDelete, receiving the type and selected position.
 */
package com.talsaza.yudoandroidapp.ui.dcim.event;

public interface DcimDeleteListener {
    void onDcimDelete(int cloudVideo, int selectPosition);
}
