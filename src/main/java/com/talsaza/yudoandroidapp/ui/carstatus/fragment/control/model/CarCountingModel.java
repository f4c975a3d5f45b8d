package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model;

/**
 * A countdown to resume for a car-control command that is still pending: the seconds left and the
 * control type of the command.
 */
public class CarCountingModel {

    private int time;
    private int controlType;

    public CarCountingModel(int time, int controlType) {
        this.time = time;
        this.controlType = controlType;
    }

    public int getTime() {
        return time;
    }

    public int getControlType() {
        return controlType;
    }
}
