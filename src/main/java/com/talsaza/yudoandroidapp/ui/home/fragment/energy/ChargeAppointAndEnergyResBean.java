/*
 * Groups the energy status, charge appointment and vehicle status results into one object, so a
 * single callback such as onGetEnergyStatusSuccess can pass all three to the view at once; it is a
 * plain holder with getters and setters.
 */
package com.talsaza.yudoandroidapp.ui.home.fragment.energy;

import com.talsaza.yudoandroidapp.ui.carstatus.model.CarTuStatusModel;
import com.talsaza.yudoandroidapp.ui.energy.model.ChargeAppointResBean;

public class ChargeAppointAndEnergyResBean {
    /**
     * Each field stays null until its setter runs, so readers must null-check every part.
     */
    private EnergyResBean                energyResBean;

    private ChargeAppointResBean         chargeAppointResBean;

    private CarTuStatusModel             carTuStatusModel        ;

    public EnergyResBean getEnergyResBean() {
        return energyResBean;
    }

    public void setEnergyResBean(EnergyResBean energyResBean) {
        this.energyResBean = energyResBean;
    }

    public ChargeAppointResBean getChargeAppointResBean() {
        return chargeAppointResBean;
    }

    public void setChargeAppointResBean(ChargeAppointResBean chargeAppointResBean) {
        this.chargeAppointResBean = chargeAppointResBean;
    }

    public CarTuStatusModel getCarTuStatusModel() {
        return carTuStatusModel;
    }

    public void setCarTuStatusModel(CarTuStatusModel carTuStatusModel) {
        this.carTuStatusModel = carTuStatusModel;
    }
}
