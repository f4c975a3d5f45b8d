package com.talsaza.yudoandroidapp.ui.weather.model;

import com.google.gson.annotations.SerializedName;
import com.talsaza.yudoandroidapp.util.ParseDate;

/**
 * Current conditions of one location (one element of the "currentconditions" reply; the API
 * sends a list). The JSON keys are PascalCase (LocalObservationDateTime, WeatherText,
 * Temperature.Metric.Value ...), mapped with {@link SerializedName}.
 */
public class RealtimeWeatherResBean {

    /**
     * Local observation time, e.g. "2018-05-20T14:35:00+08:00". ParseDateUtil.injectParseDate
     * rewrites it to the local "HH:mm" of the location.
     */
    @ParseDate(oPattern = "yyyy-MM-dd'T'HH:mm:ss", tPattern = "HH:mm")
    @SerializedName("LocalObservationDateTime")
    private String localObservationDateTime;
    @SerializedName("WeatherText")
    private String weatherText;
    /**
     * Icon number of the weather (see WeatherApiUtils.getWeatherIcon).
     */
    @SerializedName("WeatherIcon")
    private int weatherIcon;
    @SerializedName("Temperature")
    private MeasureBean temperature;
    @SerializedName("RealFeelTemperature")
    private MeasureBean realFeelTemperature;
    /**
     * Relative humidity in percent.
     */
    @SerializedName("RelativeHumidity")
    private int relativeHumidity;
    @SerializedName("Wind")
    private WindBean wind;

    public String getLocalObservationDateTime() {
        return localObservationDateTime;
    }

    public void setLocalObservationDateTime(String localObservationDateTime) {
        this.localObservationDateTime = localObservationDateTime;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(int weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public MeasureBean getTemperature() {
        return temperature;
    }

    public void setTemperature(MeasureBean temperature) {
        this.temperature = temperature;
    }

    public MeasureBean getRealFeelTemperature() {
        return realFeelTemperature;
    }

    public void setRealFeelTemperature(MeasureBean realFeelTemperature) {
        this.realFeelTemperature = realFeelTemperature;
    }

    public int getRelativeHumidity() {
        return relativeHumidity;
    }

    public void setRelativeHumidity(int relativeHumidity) {
        this.relativeHumidity = relativeHumidity;
    }

    public WindBean getWind() {
        return wind;
    }

    public void setWind(WindBean wind) {
        this.wind = wind;
    }

    /**
     * A measured value; only its metric part is read (the imperial part is ignored).
     */
    public static class MeasureBean {

        @SerializedName("Metric")
        private UnitValueBean metric;

        public UnitValueBean getMetric() {
            return metric;
        }

        public void setMetric(UnitValueBean metric) {
            this.metric = metric;
        }
    }

    /**
     * A number of a given unit, e.g. {"Value": 23.4, "Unit": "C"}.
     */
    public static class UnitValueBean {

        @SerializedName("Value")
        private double value;

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

    public static class WindBean {

        @SerializedName("Direction")
        private DirectionBean direction;
        /**
         * Wind speed; the metric value is in km/h.
         */
        @SerializedName("Speed")
        private MeasureBean speed;

        public DirectionBean getDirection() {
            return direction;
        }

        public void setDirection(DirectionBean direction) {
            this.direction = direction;
        }

        public MeasureBean getSpeed() {
            return speed;
        }

        public void setSpeed(MeasureBean speed) {
            this.speed = speed;
        }
    }

    public static class DirectionBean {

        /**
         * Localized direction name, e.g. "东北".
         */
        @SerializedName("Localized")
        private String localized;

        public String getLocalized() {
            return localized;
        }

        public void setLocalized(String localized) {
            this.localized = localized;
        }
    }
}
