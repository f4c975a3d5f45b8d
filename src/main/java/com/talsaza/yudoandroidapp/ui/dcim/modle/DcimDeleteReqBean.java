package com.talsaza.yudoandroidapp.ui.dcim.modle;

import java.util.List;

/**
 * Request body of deleting cloud media files of a car: user, car (VIN) and file ids.
 */
public class DcimDeleteReqBean {

    private String nevUserId;
    private String vin;
    private List<Integer> ids;

    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
