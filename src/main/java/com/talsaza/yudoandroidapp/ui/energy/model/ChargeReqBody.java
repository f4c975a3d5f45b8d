package com.talsaza.yudoandroidapp.ui.energy.model;

/**
 * Remote charge command. chargeDuration is in 10-minute units ("255" = until full) and
 * startChargingCountDown is the delay before charging starts.
 */
public class ChargeReqBody {

    private String vin;
    private String chargeCtrlMode;
    private String chargeDuration;
    private String startChargingCountDown;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getChargeCtrlMode() {
        return chargeCtrlMode;
    }

    public void setChargeCtrlMode(String chargeCtrlMode) {
        this.chargeCtrlMode = chargeCtrlMode;
    }

    public String getChargeDuration() {
        return chargeDuration;
    }

    public void setChargeDuration(String chargeDuration) {
        this.chargeDuration = chargeDuration;
    }

    public String getStartChargingCountDown() {
        return startChargingCountDown;
    }

    public void setStartChargingCountDown(String startChargingCountDown) {
        this.startChargingCountDown = startChargingCountDown;
    }
}
