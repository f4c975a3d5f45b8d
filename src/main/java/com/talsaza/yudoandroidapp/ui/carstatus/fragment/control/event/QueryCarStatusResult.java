/*
 * Result of a car-status query. isSuccessful is true only for SUCCESSFUL, so FAIL and NET_ERROR
 * both read as false. carControlType stays 0 until it is set.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event;

public class QueryCarStatusResult {

    public static final int SUCCESSFUL = 1;
    public static final int FAIL = 2;
    public static final int NET_ERROR = 3;

    private int resultType;
    private int carControlType;

    public QueryCarStatusResult(int resultType) {
        this.resultType = resultType;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public boolean isSuccessful() {
        return resultType == SUCCESSFUL;
    }

    public int getCarControlType() {
        return carControlType;
    }

    public void setCarControlType(int carControlType) {
        this.carControlType = carControlType;
    }
}
