/*
 * Dialog cancel handler that logs and posts a WakeupDialogCaneclEvent on the default EventBus, so
 * subscribers learn the user declined to wake the car.
 */
package com.talsaza.yudoandroidapp.service.car;

import com.talsaza.yudoandroidapp.util.LoggerUtil;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

class WakeUpCancelConsumer implements Consumer<Object> {
    final ICarControlFunction function;

    WakeUpCancelConsumer(ICarControlFunction function) {
        this.function = function;
    }

    @Override
    public void accept(Object o) throws Exception {
        LoggerUtil.log("车辆休眠 == 不唤醒了...");
        EventBus.getDefault().post(new WakeupDialogCaneclEvent());

    }
}
