/*
 * Shared constants for the weather screens. They cover the API credentials, string keys for city
 * lists, locations, the default location key and the current page, a numeric index id, and the API
 * content type names that tag each kind of request.
 */
package com.talsaza.yudoandroidapp.ui.weather;

public class WeatherConstance {

    public static final String APIKEY = "YOUR_API_KEY";
    public static final String SECERT = "YOUR_API_SECRET";
    public static final String CITYS_INTENT_KEY = "citys_intent_key";
    public static final String LOCATION_INTENT_KEY = "location_intent_key";
    public static final String WEATHER_DEFAULT_LOCATIONKEY = "weather_default_locationkey";
    public static final String CURRENT_PAGE = "current_page";
    public static final int WASH_INDIX_ID = 104;

    public static final String API_TYPE_LOCATIONS = "locations";
    public static final String API_TYPE_CURRENTCONDITIONS = "currentconditions";
    public static final String API_TYPE_FORECASTS = "forecasts";
    public static final String API_TYPE_INDICES = "indices";
    public static final String API_TYPE_AIRQUALITY = "airquality";
    public static final String API_TYPE_ALERTS = "alerts";
    public static final String API_CONTENT_TYPE = "api_content_type";

}
