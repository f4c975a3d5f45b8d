/*
 * Bundles the air, door, light, sky and window status objects for one vehicle with a free-form
 * status string; each getter returns the stored reference, which stays null until its setter is
 * called, so callers check each part before using it.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model;

public class CarAllStatus {
    private CarAirStatus airStatus;
    private CarDoorStatus doorStatus;
    private CarLightStatus lightStatus;
    private CarSkyStatus skyStatus;
    private CarWindowStatus windowStatus;
    /**
     * Set independently; nothing here derives it from the component statuses.
     */
    private String myCarStatus;

    public CarAirStatus getAirStatus() {
        return airStatus;
    }

    public void setAirStatus(CarAirStatus airStatus) {
        this.airStatus = airStatus;
    }

    public CarDoorStatus getDoorStatus() {
        return doorStatus;
    }

    public void setDoorStatus(CarDoorStatus doorStatus) {
        this.doorStatus = doorStatus;
    }

    public CarLightStatus getLightStatus() {
        return lightStatus;
    }

    public void setLightStatus(CarLightStatus lightStatus) {
        this.lightStatus = lightStatus;
    }

    public CarSkyStatus getSkyStatus() {
        return skyStatus;
    }

    public void setSkyStatus(CarSkyStatus skyStatus) {
        this.skyStatus = skyStatus;
    }

    public CarWindowStatus getWindowStatus() {
        return windowStatus;
    }

    public void setWindowStatus(CarWindowStatus windowStatus) {
        this.windowStatus = windowStatus;
    }

    public String getMyCarStatus() {
        return myCarStatus;
    }

    public void setMyCarStatus(String myCarStatus) {
        this.myCarStatus = myCarStatus;
    }
}
