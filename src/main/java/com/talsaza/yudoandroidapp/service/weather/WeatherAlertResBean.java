package com.talsaza.yudoandroidapp.service.weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One weather alert of a location ("alerts" API; the reply is a list). The JSON keys are
 * PascalCase, mapped with {@link SerializedName}.
 */
public class WeatherAlertResBean {

    @SerializedName("AlertID")
    private int alertID;
    /**
     * Alert title, e.g. "暴雨蓝色预警".
     */
    @SerializedName("Description")
    private DescriptionBean description;
    @SerializedName("Category")
    private String category;
    /**
     * Areas the alert applies to, each with its own text and time.
     */
    @SerializedName("Area")
    private List<AreaBean> area;

    public int getAlertID() {
        return alertID;
    }

    public void setAlertID(int alertID) {
        this.alertID = alertID;
    }

    public DescriptionBean getDescription() {
        return description;
    }

    public void setDescription(DescriptionBean description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<AreaBean> getArea() {
        return area;
    }

    public void setArea(List<AreaBean> area) {
        this.area = area;
    }

    public static class DescriptionBean {

        @SerializedName("Localized")
        private String localized;

        public String getLocalized() {
            return localized;
        }

        public void setLocalized(String localized) {
            this.localized = localized;
        }
    }

    public static class AreaBean {

        /**
         * Name of the area (city).
         */
        @SerializedName("Name")
        private String name;
        /**
         * Start of the alert, as the API sends it (ISO 8601 text).
         */
        @SerializedName("StartTime")
        private String startTime;
        /**
         * Full alert text.
         */
        @SerializedName("Text")
        private String text;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
