/*
 * Declares the view that the window presenter reports to, adding one callback for a window or
 * sunroof command that returned a pin id.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.window;

import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.CarControlBaseContract;

public class CarWindowContract {

    interface View extends CarControlBaseContract.View {

        void onPreControlWinowOrSunRoofSuccessful(int winodwType, String pinId, int carControlType);
    }
}
