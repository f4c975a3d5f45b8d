/*
 * Carries one flag for whether the sunroof is open; a new instance reads false until
 * setSkyWindowOpen is called.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model;

/**
 * Sunroof state of a vehicle.
 */
public class CarSkyStatus {

    private boolean skyWindowOpen;

    public boolean isSkyWindowOpen() {
        return skyWindowOpen;
    }

    public void setSkyWindowOpen(boolean skyWindowOpen) {
        this.skyWindowOpen = skyWindowOpen;
    }
}
