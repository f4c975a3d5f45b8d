/*
 * Empty class that declares no fields, methods or constructors.
 */
package com.talsaza.yudoandroidapp.ui.weather.model;

public class WeatherHourResBean {
}
