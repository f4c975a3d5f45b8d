/*
 * Pairs a labelSn with its label text; implementing Serializable lets instances be written with
 * Java serialization.
 */
package com.talsaza.yudoandroidapp.ui.trip.modle;

import java.io.Serializable;

public class LableResBean implements Serializable {
    private String labelSn;
    private String label;

    public String getLabelSn() {
        return labelSn;
    }

    public void setLabelSn(String labelSn) {
        this.labelSn = labelSn;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
