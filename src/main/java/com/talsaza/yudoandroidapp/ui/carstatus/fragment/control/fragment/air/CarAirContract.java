/*
 * Declares the callback the air presenter uses once the server accepts a command, extending the
 * shared control view.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.air;

import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.CarControlBaseContract;

public class CarAirContract {
    interface View extends CarControlBaseContract.View {
        void onPreControlAirSuccessful(int controlIndex, String pskId, int carControlType);
    }
}
