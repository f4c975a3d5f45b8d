/*
 * Adds the lock screen's success callback to the shared car-control view. The lock presenter casts
 * its view to this type so it can report a sent door or trunk command.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.lock;

import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.CarControlBaseContract;

public class CarLockContract {
    interface View extends CarControlBaseContract.View {
        /**
         * 授权成功
         */
        void onPreControlLockSuccessful(int type, String pskId,
                                     int carControlType);
    }
}
