/*
 * Event that carries a CarAllStatus snapshot with a refresh state, which is expected to be one of
 * the three REFRESH_ constants. The constructor does not set carControlType, so it reads 0 until
 * setCarControlType is called.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event;

import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAllStatus;

public class CarStatusRefreshEvent {

    public static final int REFRESH_SUCCESSFUL = 0x01;
    public static final int REFRESH_PROGRESS = 0x02;
    public static final int REFRESH_FAIL = 0x03;

    private int carControlType;
    private CarAllStatus newStatus;
    private int refreshStatus;

    public CarStatusRefreshEvent(CarAllStatus newStatus, int refreshStatus) {
        this.newStatus = newStatus;
        this.refreshStatus = refreshStatus;
    }

    public CarAllStatus getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(CarAllStatus newStatus) {
        this.newStatus = newStatus;
    }

    public int getRefreshStatus() {
        return refreshStatus;
    }

    public void setRefreshStatus(int refreshStatus) {
        this.refreshStatus = refreshStatus;
    }

    public int getCarControlType() {
        return carControlType;
    }

    public void setCarControlType(int carControlType) {
        this.carControlType = carControlType;
    }
}
