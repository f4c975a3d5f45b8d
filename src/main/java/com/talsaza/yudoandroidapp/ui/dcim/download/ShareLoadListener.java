/*
 * Callbacks for a share download's start, completion, failure with a message, and cancellation.
 */
package com.talsaza.yudoandroidapp.ui.dcim.download;

public interface ShareLoadListener {

    void onShareLoadStart();

    void onShareLoadComplete();

    void onShareLoadFail(String errMsg);

    void onShareCancel();

}
