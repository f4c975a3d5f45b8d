package com.talsaza.yudoandroidapp.ui.userinfo.car.model;

import java.io.Serializable;

/**
 * One vehicle of the user's car list. binding is "BINDING" or "UNBINDING" and defaultVeh is 1 for
 * the default car. Serializable because the car list hands it to BindCarActivity as an Intent
 * extra.
 */
public class CarListRespModel implements Serializable {

    private String vin;
    private String plateNum;
    private String binding;
    private int defaultVeh;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getBinding() {
        return binding;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public int getDefaultVeh() {
        return defaultVeh;
    }

    public void setDefaultVeh(int defaultVeh) {
        this.defaultVeh = defaultVeh;
    }
}
