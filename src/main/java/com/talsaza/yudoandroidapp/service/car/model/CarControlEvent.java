/*
 * Plain mutable holder for one remote vehicle-control event. It carries the event type, free-form
 * info text, an integer control type and the vehicle identification number, all set and read
 * through getters and setters without validation.
 */
package com.talsaza.yudoandroidapp.service.car.model;

/**
 * 车辆远控事件模型类
 */
public class CarControlEvent {
    private CarEventType eventType;
    private String info;
    private int controlType;
    private String vin;

    public CarEventType getEventType() {
        return eventType;
    }

    public void setEventType(CarEventType eventType) {
        this.eventType = eventType;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
