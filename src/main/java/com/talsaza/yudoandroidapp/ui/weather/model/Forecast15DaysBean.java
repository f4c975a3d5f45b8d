package com.talsaza.yudoandroidapp.ui.weather.model;

import com.google.gson.annotations.SerializedName;
import com.talsaza.yudoandroidapp.util.ParseDate;

import java.util.List;

/**
 * Daily forecast reply ("forecasts" API, 15 days): the list of days under "DailyForecasts".
 * The JSON keys are PascalCase, mapped with {@link SerializedName}.
 */
public class Forecast15DaysBean {

    @SerializedName("DailyForecasts")
    private List<DailyForecastsBean> dailyForecasts;

    public List<DailyForecastsBean> getDailyForecasts() {
        return dailyForecasts;
    }

    public void setDailyForecasts(List<DailyForecastsBean> dailyForecasts) {
        this.dailyForecasts = dailyForecasts;
    }

    /**
     * The forecast of one day.
     */
    public static class DailyForecastsBean {

        /**
         * Day of the forecast, e.g. "2018-05-21T07:00:00+08:00". ParseDateUtil.injectParseDate
         * rewrites it to "MM-dd".
         */
        @ParseDate(oPattern = "yyyy-MM-dd'T'HH:mm:ss", tPattern = "MM-dd")
        @SerializedName("Date")
        private String date;
        @SerializedName("Temperature")
        private TemperatureBean temperature;
        @SerializedName("Day")
        private DayNightBean day;
        @SerializedName("Night")
        private DayNightBean night;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public TemperatureBean getTemperature() {
            return temperature;
        }

        public void setTemperature(TemperatureBean temperature) {
            this.temperature = temperature;
        }

        public DayNightBean getDay() {
            return day;
        }

        public void setDay(DayNightBean day) {
            this.day = day;
        }

        public DayNightBean getNight() {
            return night;
        }

        public void setNight(DayNightBean night) {
            this.night = night;
        }
    }

    /**
     * Lowest and highest temperature of the day.
     */
    public static class TemperatureBean {

        @SerializedName("Minimum")
        private ValueBean minimum;
        @SerializedName("Maximum")
        private ValueBean maximum;

        public ValueBean getMinimum() {
            return minimum;
        }

        public void setMinimum(ValueBean minimum) {
            this.minimum = minimum;
        }

        public ValueBean getMaximum() {
            return maximum;
        }

        public void setMaximum(ValueBean maximum) {
            this.maximum = maximum;
        }
    }

    /**
     * A temperature value (in the unit the request asked for; metric here).
     */
    public static class ValueBean {

        @SerializedName("Value")
        private double value;

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

    /**
     * Weather of the daytime or of the night: icon number and its text.
     */
    public static class DayNightBean {

        @SerializedName("Icon")
        private int icon;
        @SerializedName("IconPhrase")
        private String iconPhrase;

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getIconPhrase() {
            return iconPhrase;
        }

        public void setIconPhrase(String iconPhrase) {
            this.iconPhrase = iconPhrase;
        }
    }
}
