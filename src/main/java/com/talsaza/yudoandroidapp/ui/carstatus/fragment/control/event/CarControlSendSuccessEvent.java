package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event;

/**
 * Posted once a car-control command has been accepted by the server. type is the control type of
 * the command (see CarControlType, e.g. 23 for a wake-up); CarControlFragment shows the matching
 * tips text and starts its countdown.
 */
public class CarControlSendSuccessEvent {

    private int type;

    public CarControlSendSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
