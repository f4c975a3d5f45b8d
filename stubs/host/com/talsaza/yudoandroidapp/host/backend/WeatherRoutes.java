package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in paths for the weather area: a user's chosen cities (at most three, kept in
 * the user's extra "weatherCities"), and a stand-in for the weather web service that the app's
 * WeatherRepository calls (AccuWeather-style paths of WeatherApiService, served on the same
 * server; the app's setting yudo.weather.base_url is pointed here on every reset). Each weather
 * request must carry the app's key and a valid signature (HmacMD5 of key, content type and the
 * UTC ten-minute window, keyed with the secret, as WeatherApiUtils makes it). Answers are
 * computed from the cities held below, their conditions and alerts, which tests may change.
 */
public final class WeatherRoutes {
    public static final String BASE_URL_PROPERTY = "yudo.weather.base_url";
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String SECRET = "YOUR_API_SECRET";
    public static final int MAX_CITIES = 3;
    private static final String CITY = "esb-stg02-master-user/v2/cpsp/";
    private static final TimeZone CHINA = TimeZone.getTimeZone("GMT+08:00");
    private static final Map<String, City> CITIES = new LinkedHashMap<>();

    /** A city the weather service knows, with its current conditions and alerts. */
    public static final class City {
        public final String key;
        public final String name;
        public final double lat;
        public final double lon;
        public double temperature;
        /** AccuWeather icon number (1 sunny ... 18 rain ...); the text follows from it. */
        public int icon;
        public int humidity;
        public int windDegrees;
        public double windSpeed;
        public int aqi;
        public final List<Alert> alerts = new ArrayList<>();

        City(String key, String name, double lat, double lon, double temperature, int icon, int humidity,
             int windDegrees, double windSpeed, int aqi) {
            this.key = key;
            this.name = name;
            this.lat = lat;
            this.lon = lon;
            this.temperature = temperature;
            this.icon = icon;
            this.humidity = humidity;
            this.windDegrees = windDegrees;
            this.windSpeed = windSpeed;
            this.aqi = aqi;
        }
    }

    /** A weather alert in force for a city. */
    public static final class Alert {
        public final int id;
        public final String title;
        public final String text;
        public final String startTime;

        public Alert(int id, String title, String text, String startTime) {
            this.id = id;
            this.title = title;
            this.text = text;
            this.startTime = startTime;
        }
    }

    private WeatherRoutes() {
    }

    /** The city of that name ("广州" or "广州市"), or null. */
    public static synchronized City city(String name) {
        for (City city : CITIES.values()) {
            if (name.startsWith(city.name)) {
                return city;
            }
        }
        return null;
    }

    /** The user's chosen cities, as the backend keeps them. */
    public static JsonArray chosenCities(BackendState.User user) {
        if (!user.extra.has("weatherCities")) {
            user.extra.add("weatherCities", new JsonArray());
        }
        return user.extra.getAsJsonArray("weatherCities");
    }

    /** Adds a chosen city for the user, as if the user had added it earlier. */
    public static void choose(BackendState.User user, City city) {
        JsonObject bean = new JsonObject();
        bean.addProperty("cityId", city.key);
        bean.addProperty("cityName", city.name);
        chosenCities(user).add(bean);
    }

    private static synchronized void resetCities() {
        CITIES.clear();
        add(new City("101924", "北京", 39.90, 116.40, 18.6, 1, 32, 0, 14, 86));
        add(new City("106577", "上海", 31.23, 121.47, 21.4, 6, 71, 135, 18, 64));
        add(new City("102144", "重庆", 29.56, 106.55, 25.2, 3, 78, 90, 6, 58));
        add(new City("102255", "广州", 23.13, 113.26, 28.7, 12, 83, 180, 9, 42));
        add(new City("58194", "深圳", 22.54, 114.06, 27.9, 3, 80, 160, 12, 35));
        add(new City("58188", "莆田", 25.45, 119.01, 24.1, 1, 70, 45, 16, 40));
        add(new City("57552", "厦门", 24.48, 118.09, 24.8, 3, 74, 100, 20, 38));
        add(new City("106774", "成都", 30.57, 104.07, 20.3, 7, 82, 20, 4, 118));
        add(new City("103876", "长沙", 28.23, 112.94, 23.5, 18, 88, 315, 10, 72));
        add(new City("106832", "杭州", 30.27, 120.16, 22.0, 1, 65, 70, 8, 55));
        add(new City("105570", "南京", 32.06, 118.80, 20.8, 6, 60, 270, 22, 96));
        add(new City("103847", "武汉", 30.59, 114.31, 24.6, 3, 69, 225, 11, 77));
    }

    private static void add(City city) {
        CITIES.put(city.key, city);
    }

    static void install(Backend backend) {
        BackendState state = backend.state;
        resetCities();
        state.onReset(() -> {
            resetCities();
            System.setProperty(BASE_URL_PROPERTY, System.getProperty("yudo.api.base_url"));
        });

        backend.route("GET", CITY + "([^/]+)/city", call -> {
            BackendState.User user = state.user(call.path(1));
            return user == null ? Backend.fail("0404", "user not found") : Backend.ok(chosenCities(user));
        });
        backend.route("POST", CITY + "city/([^/]+)/add", call -> {
            BackendState.User user = state.user(call.path(1));
            JsonObject bean = call.json();
            if (user == null || bean == null || !bean.has("cityId") || bean.get("cityId").isJsonNull()) {
                return Backend.fail("0400", "no such user or city");
            }
            JsonArray cities = chosenCities(user);
            if (indexOf(cities, bean.get("cityId").getAsString()) >= 0) {
                return Backend.fail("0409", "city already chosen");
            }
            if (cities.size() >= MAX_CITIES) {
                return Backend.fail("0403", "at most " + MAX_CITIES + " cities");
            }
            cities.add(bean);
            return Backend.ok(true);
        });
        backend.route("DELETE", CITY + "city/([^/]+)/delete/([^/]+)", call -> {
            BackendState.User user = state.user(call.path(1));
            int index = user == null ? -1 : indexOf(chosenCities(user), call.path(2));
            if (index < 0) {
                return Backend.fail("0404", "city not chosen");
            }
            chosenCities(user).remove(index);
            return Backend.ok(true);
        });

        weather(backend, "locations/v1/cities/geoposition/search", call -> {
            String[] latLon = call.query("q").split(",");
            City city = nearest(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1]));
            if (city == null) {
                return error(400, "no city near " + call.query("q"));
            }
            JsonObject location = location(city);
            location.add("ParentCity", location(city));
            return Backend.json(location);
        });
        weather(backend, "locations/v1/cities/search", call -> {
            JsonArray found = new JsonArray();
            String q = call.query("q");
            for (City city : CITIES.values()) {
                if (!q.isEmpty() && (q.startsWith(city.name) || city.name.startsWith(q))) {
                    found.add(location(city));
                }
            }
            return Backend.json(found);
        });
        weather(backend, "currentconditions/v1/([^/]+)", call -> {
            City city = CITIES.get(call.path(1));
            JsonObject now = new JsonObject();
            now.addProperty("LocalObservationDateTime", time(System.currentTimeMillis()));
            now.addProperty("WeatherText", text(city.icon));
            now.addProperty("WeatherIcon", city.icon);
            // Temperature, and in the detailed answer RealFeelTemperature and the wind's Speed,
            // carry only a Metric value in this stub, unlike AccuWeather's current conditions,
            // which give each of these as both Metric and Imperial.
            now.add("Temperature", metric(city.temperature, "C"));
            if (Boolean.parseBoolean(call.query("details"))) {
                // Felt temperature: humid heat feels hotter, wind cools.
                double feel = city.temperature + (city.temperature > 20 ? (city.humidity - 50) / 10.0 : 0)
                        - city.windSpeed / 10.0;
                now.add("RealFeelTemperature", metric(Math.round(feel * 10) / 10.0, "C"));
                now.addProperty("RelativeHumidity", city.humidity);
                JsonObject direction = new JsonObject();
                direction.addProperty("Degrees", city.windDegrees);
                direction.addProperty("Localized", direction(city.windDegrees));
                JsonObject wind = new JsonObject();
                wind.add("Direction", direction);
                wind.add("Speed", metric(city.windSpeed, "km/h"));
                now.add("Wind", wind);
            }
            JsonArray list = new JsonArray();
            list.add(now);
            return Backend.json(list);
        });
        weather(backend, "airquality/v1/observations/([^/]+)", call -> {
            City city = CITIES.get(call.path(1));
            JsonObject air = new JsonObject();
            air.addProperty("Date", time(System.currentTimeMillis()));
            air.addProperty("Index", city.aqi);
            return Backend.json(air);
        });
        weather(backend, "indices/v1/daily/1day/([^/]+)", call -> {
            City city = CITIES.get(call.path(1));
            boolean rainSoon = rain(dayIcon(city, 0)) || rain(dayIcon(city, 1));
            JsonArray indices = new JsonArray();
            indices.add(index(1, "跑步指数", rainSoon || city.aqi > 100 ? "较不宜" : "适宜"));
            indices.add(index(104, "洗车指数", rainSoon ? "不宜" : city.windSpeed > 20 ? "较不宜" : "适宜"));
            return Backend.json(indices);
        });
        weather(backend, "forecasts/v1/daily/15day/([^/]+)", call -> {
            City city = CITIES.get(call.path(1));
            boolean metric = Boolean.parseBoolean(call.query("metric"));
            JsonArray days = new JsonArray();
            long now = System.currentTimeMillis();
            for (int i = 0; i < 15; i++) {
                double swing = ((i * 7 + city.key.length()) % 5) - 2;
                JsonObject temperature = new JsonObject();
                temperature.add("Minimum", value(city.temperature - 6 + swing, metric));
                temperature.add("Maximum", value(city.temperature + 4 + swing, metric));
                JsonObject day = new JsonObject();
                day.addProperty("Date", time(now + i * 86_400_000L));
                day.add("Temperature", temperature);
                day.add("Day", phrase(dayIcon(city, i)));
                day.add("Night", phrase(nightIcon(dayIcon(city, i))));
                days.add(day);
            }
            JsonObject forecast = new JsonObject();
            forecast.add("DailyForecasts", days);
            return Backend.json(forecast);
        });
        weather(backend, "forecasts/v1/hourly/24hour/([^/]+)", call -> {
            City city = CITIES.get(call.path(1));
            boolean metric = Boolean.parseBoolean(call.query("metric"));
            JsonArray hours = new JsonArray();
            long hour = System.currentTimeMillis() / 3_600_000L * 3_600_000L;
            for (int i = 1; i <= 24; i++) {
                long at = hour + i * 3_600_000L;
                int hourOfDay = (int) ((at / 3_600_000L + 8) % 24);
                JsonObject item = new JsonObject();
                item.addProperty("DateTime", time(at));
                item.addProperty("WeatherIcon", hourOfDay >= 6 && hourOfDay < 19 ? city.icon : nightIcon(city.icon));
                // Warmest at 15:00, coolest at 3:00.
                item.add("Temperature", value(city.temperature + 4 * Math.cos(Math.PI * (hourOfDay - 15) / 12), metric));
                hours.add(item);
            }
            return Backend.json(hours);
        });
        weather(backend, "alerts/v1/([^/]+)", call -> {
            City city = CITIES.get(call.path(1));
            JsonArray alerts = new JsonArray();
            for (Alert alert : city.alerts) {
                JsonObject description = new JsonObject();
                description.addProperty("Localized", alert.title);
                JsonObject area = new JsonObject();
                area.addProperty("Name", city.name);
                area.addProperty("StartTime", alert.startTime);
                if (Boolean.parseBoolean(call.query("details"))) {
                    area.addProperty("Text", alert.text);
                }
                JsonArray areas = new JsonArray();
                areas.add(area);
                JsonObject item = new JsonObject();
                item.addProperty("AlertID", alert.id);
                item.add("Description", description);
                item.addProperty("Category", alert.title.replaceAll("[蓝黄橙红]色预警$", ""));
                item.add("Area", areas);
                alerts.add(item);
            }
            return Backend.json(alerts);
        });
    }

    /** A weather service path: checks the key and the signature, and that the location key is known. */
    private static void weather(Backend backend, String path, Backend.Handler handler) {
        backend.open("GET", path, call -> {
            String contentType = path.substring(0, path.indexOf('/'));
            if (!API_KEY.equals(call.query("apikey")) || !signed(contentType, call.query("accessKey"))) {
                return error(401, "Api Authorization failed");
            }
            if (path.endsWith("([^/]+)") && !CITIES.containsKey(call.path(1))) {
                return error(404, "no location " + call.path(1));
            }
            return handler.handle(call);
        });
    }

    /** Whether the signature is the app's for this content type in this ten-minute window or the one before. */
    static boolean signed(String contentType, String accessKey) throws Exception {
        long now = System.currentTimeMillis();
        return accessKey != null && (accessKey.equals(sign(contentType, now))
                || accessKey.equals(sign(contentType, now - 600_000L)));
    }

    static String sign(String contentType, long time) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String window = format.format(new Date(time));
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
        byte[] digest = mac.doFinal((API_KEY + "\r\n" + contentType + "\r\n"
                + window.substring(0, window.length() - 1)).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(digest);
    }

    private static MockResponse error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("Code", String.valueOf(code));
        body.addProperty("Message", message);
        return Backend.json(body).setResponseCode(code);
    }

    private static int indexOf(JsonArray cities, String cityId) {
        for (int i = 0; i < cities.size(); i++) {
            JsonElement id = cities.get(i).getAsJsonObject().get("cityId");
            if (id != null && !id.isJsonNull() && id.getAsString().equals(cityId)) {
                return i;
            }
        }
        return -1;
    }

    /** The nearest city within 50 km of the position, or null. */
    private static City nearest(double lat, double lon) {
        City nearest = null;
        double best = 50;
        for (City city : CITIES.values()) {
            double dLat = Math.toRadians(city.lat - lat);
            double dLon = Math.toRadians(city.lon - lon) * Math.cos(Math.toRadians(lat));
            double km = 6371 * Math.sqrt(dLat * dLat + dLon * dLon);
            if (km < best) {
                best = km;
                nearest = city;
            }
        }
        return nearest;
    }

    private static JsonObject location(City city) {
        JsonObject location = new JsonObject();
        location.addProperty("Key", city.key);
        location.addProperty("LocalizedName", city.name);
        location.addProperty("Type", "City");
        return location;
    }

    /** Time in China, e.g. "2018-05-20T14:35:00+08:00". */
    private static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+08:00'", Locale.US);
        format.setTimeZone(CHINA);
        return format.format(new Date(millis));
    }

    private static JsonObject metric(double value, String unit) {
        JsonObject inner = new JsonObject();
        inner.addProperty("Value", value);
        inner.addProperty("Unit", unit);
        JsonObject measure = new JsonObject();
        measure.add("Metric", inner);
        return measure;
    }

    private static JsonObject value(double celsius, boolean metric) {
        JsonObject value = new JsonObject();
        value.addProperty("Value", Math.round((metric ? celsius : celsius * 9 / 5 + 32) * 10) / 10.0);
        value.addProperty("Unit", metric ? "C" : "F");
        return value;
    }

    private static JsonObject index(int id, String name, String category) {
        JsonObject index = new JsonObject();
        index.addProperty("ID", id);
        index.addProperty("Name", name);
        index.addProperty("Category", category);
        return index;
    }

    private static JsonObject phrase(int icon) {
        JsonObject phrase = new JsonObject();
        phrase.addProperty("Icon", icon);
        phrase.addProperty("IconPhrase", text(icon));
        return phrase;
    }

    /** Day i's icon: today's, then a round of the weather this city sees. */
    private static int dayIcon(City city, int i) {
        int[] round = {1, 3, 6, 12, 18, 7, 3};
        return i == 0 ? city.icon : round[(Integer.parseInt(city.key) + i) % round.length];
    }

    private static int nightIcon(int icon) {
        return icon <= 2 ? 33 : icon <= 5 ? 35 : icon == 12 ? 39 : icon;
    }

    private static boolean rain(int icon) {
        return icon >= 12 && icon <= 29 || icon >= 39;
    }

    /** The weather text of an icon number. */
    private static String text(int icon) {
        int[] upTo = {2, 5, 8, 14, 17, 18, 32, 34, 37, 38, 40, 42};
        String[] texts = {"晴", "多云", "阴", "阵雨", "雷阵雨", "雨", "雪", "晴", "多云", "阴", "阵雨", "雷阵雨"};
        for (int i = 0; i < upTo.length; i++) {
            if (icon <= upTo[i]) {
                return texts[i];
            }
        }
        return "雪";
    }

    private static String direction(int degrees) {
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) Math.round(((degrees % 360 + 360) % 360) / 45.0) % 8];
    }
}
