/*
 * Receives the Boolean result of the wake-up call started from showAwakeDialog. On true, it posts
 * a CarControlEvent of type ISSUE_WAKE_UP_CAR for control type 23 and this vin, then a
 * CarControlSendSuccessEvent for 23. On false, it only shows a short failure toast and posts
 * nothing.
 */
package com.talsaza.yudoandroidapp.service.car;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.service.car.model.CarControlEvent;
import com.talsaza.yudoandroidapp.service.car.model.CarEventType;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event.CarControlSendSuccessEvent;
import com.talsaza.yudoandroidapp.util.LoggerUtil;

import org.greenrobot.eventbus.EventBus;

class WakeUpCarListener extends OnNextListener<Boolean> {
    final ICarControlFunction function;
    /**
     * The vehicle the wake-up was requested for, copied into the posted event because onNext
     * receives only the Boolean.
     */
    final String vin;

    WakeUpCarListener(ICarControlFunction function, String vin) {
        this.function = function;
        this.vin = vin;
    }

    @Override
    public void onNext(Boolean data) {
        if (data) {
            LoggerUtil.log("唤醒车辆接口调用成功，通知service开始轮询唤醒结果");
            CarControlEvent carControlEvent = new CarControlEvent();
            carControlEvent.setEventType(CarEventType.ISSUE_WAKE_UP_CAR);
            carControlEvent.setInfo("wake_uo_car");
            carControlEvent.setControlType(23);
            carControlEvent.setVin(vin);

            EventBus.getDefault().post(carControlEvent);
            EventBus.getDefault().post(new CarControlSendSuccessEvent(23));
        } else {
            ToastUtils.showShortToast("车辆唤醒失败");
        }
    }
}
