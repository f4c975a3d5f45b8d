package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light;

import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.CarControlBaseContract;

public class CarLightContract {

    /**
     * Light control view. It adds one success callback to the shared car control view callbacks.
     */
    interface View extends CarControlBaseContract.View {

        /**
         *  车灯控制指令下发成功
         * @param lightType lightType
         * @param pskId pskId
         * @param carControlType 车控类型，用来记录下发记录的
         */
        void onPreControlLightSuccessful(int lightType, String pskId, int carControlType);
    }
}
