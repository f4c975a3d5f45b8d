package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static com.talsaza.yudoandroidapp.host.backend.Backend.string;

/**
 * Backend stand-in paths for the trips (schedules) and their labels, kept per user in the user's
 * {@code extra} ("trips": schedules with their labelSnList, "labels": {labelSn, label}). The car
 * location the trip address search starts from is SecurityRoutes' (the car's {@code status}: lat, lon, ...).
 */
public final class TripRoutes {
    private static final String[] DAYS = {"repeatMonday", "repeatTuesday", "repeatWednesday",
            "repeatThursday", "repeatFriday", "repeatSaturday", "repeatSunday"};

    private TripRoutes() {
    }

    static void install(Backend backend) {
        BackendState state = backend.state;
        String base = "esb-stg02-master-user/schedule";
        backend.route("GET", base + "/label/([^/]+)", call -> {
            BackendState.User user = state.user(call.path(1));
            return user == null ? Backend.fail("1001", "no such user") : Backend.ok(array(user, "labels"));
        });
        backend.route("POST", base + "/label", call -> {
            JsonObject body = call.json();
            BackendState.User user = state.user(string(body, "nevUserId"));
            String name = string(body, "label");
            if (user == null || name == null || name.trim().isEmpty()) {
                return Backend.fail("1002", "label required");
            }
            for (JsonElement label : array(user, "labels")) {
                if (name.equals(string(label.getAsJsonObject(), "label"))) {
                    return Backend.fail("1003", "label exists");
                }
            }
            return Backend.ok(label(user, name));
        });
        backend.route("DELETE", base + "/label/([^/]+)/([^/]+)", call -> {
            BackendState.User user = state.user(call.path(1));
            return remove(user, "labels", "labelSn", call.path(2))
                    ? Backend.ok(true) : Backend.fail("1004", "no such label");
        });
        backend.route("GET", base + "/([^/]+)", call -> {
            BackendState.User user = state.user(call.path(1));
            if (user == null) {
                return Backend.fail("1001", "no such user");
            }
            List<JsonObject> trips = new ArrayList<>();
            for (JsonElement trip : array(user, "trips")) {
                trips.add(answer(user, trip.getAsJsonObject()));
            }
            trips.sort(java.util.Comparator.comparing(trip -> String.valueOf(string(trip, "startTime"))));
            long limit = Math.max(1, Long.parseLong(call.query("limit")));
            long from = (Math.max(1, Long.parseLong(call.query("page"))) - 1) * limit;
            JsonArray page = new JsonArray();
            for (long i = from; i < trips.size() && i < from + limit; i++) {
                page.add(trips.get((int) i));
            }
            JsonObject result = new JsonObject();
            result.add("list", page);
            return Backend.ok(result);
        });
        backend.route("POST", base, call -> {
            JsonObject trip = call.json();
            BackendState.User user = state.user(string(trip, "nevUserId"));
            String error = check(user, trip);
            if (error != null) {
                return Backend.fail("1005", error);
            }
            trip.addProperty("scheduleSn", "S" + UUID.randomUUID().toString().substring(0, 8));
            array(user, "trips").add(trip);
            return Backend.ok(string(trip, "scheduleSn"));
        });
        backend.route("PUT", base, call -> {
            JsonObject trip = call.json();
            BackendState.User user = state.user(string(trip, "nevUserId"));
            String error = check(user, trip);
            if (error != null) {
                return Backend.fail("1005", error);
            }
            if (!remove(user, "trips", "scheduleSn", string(trip, "scheduleSn"))) {
                return Backend.fail("1006", "no such trip");
            }
            array(user, "trips").add(trip);
            return Backend.ok(true);
        });
        backend.route("DELETE", base + "/([^/]+)/([^/]+)", call -> {
            BackendState.User user = state.user(call.path(1));
            return remove(user, "trips", "scheduleSn", call.path(2))
                    ? Backend.ok(true) : Backend.fail("1006", "no such trip");
        });
    }

    /** Adds a trip for the user: a one-off one at startTime ("yyyy-MM-dd HH:mm:ss"); change its fields as needed. */
    public static JsonObject trip(BackendState.User user, String title, String startTime) {
        JsonObject trip = new JsonObject();
        trip.addProperty("scheduleSn", "S" + UUID.randomUUID().toString().substring(0, 8));
        trip.addProperty("nevUserId", user.nevUserId);
        trip.addProperty("title", title);
        trip.addProperty("address", "");
        trip.addProperty("startTime", startTime);
        for (String day : DAYS) {
            trip.addProperty(day, 0);
        }
        trip.addProperty("forewarnedMin", 0);
        trip.addProperty("isOnce", 1);
        trip.add("labelSnList", new JsonArray());
        array(user, "trips").add(trip);
        return trip;
    }

    /** Adds a label for the user. */
    public static JsonObject label(BackendState.User user, String name) {
        JsonObject label = new JsonObject();
        label.addProperty("labelSn", "L" + UUID.randomUUID().toString().substring(0, 8));
        label.addProperty("label", name);
        array(user, "labels").add(label);
        return label;
    }

    /** The user's trips or labels as the backend holds them. */
    public static JsonArray array(BackendState.User user, String name) {
        if (!user.extra.has(name)) {
            user.extra.add(name, new JsonArray());
        }
        return user.extra.getAsJsonArray(name);
    }

    private static String check(BackendState.User user, JsonObject trip) {
        if (user == null) {
            return "no such user";
        }
        String title = string(trip, "title");
        if (title == null || title.trim().isEmpty()) {
            return "title required";
        }
        try {
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(string(trip, "startTime"));
        } catch (ParseException | NullPointerException e) {
            return "bad startTime";
        }
        return null;
    }

    /** A stored trip as the list sends it: the labels its labelSnList names, numbers for the coordinates. */
    private static JsonObject answer(BackendState.User user, JsonObject trip) {
        JsonObject item = trip.deepCopy();
        if (!trip.has("labelSnList")) {
            return item;
        }
        item.remove("labelSnList");
        for (String coordinate : new String[]{"latitude", "longitude"}) {
            String value = string(trip, coordinate);
            item.remove(coordinate);
            if (value != null && !value.isEmpty()) {
                item.addProperty(coordinate, Double.parseDouble(value));
            }
        }
        JsonArray labels = new JsonArray();
        JsonArray sns = trip.get("labelSnList").isJsonArray() ? trip.getAsJsonArray("labelSnList") : new JsonArray();
        for (JsonElement label : array(user, "labels")) {
            if (sns.contains(label.getAsJsonObject().get("labelSn"))) {
                labels.add(label);
            }
        }
        item.add("labelList", labels);
        return item;
    }

    private static boolean remove(BackendState.User user, String name, String key, String value) {
        if (user == null) {
            return false;
        }
        JsonArray items = array(user, name);
        for (int i = 0; i < items.size(); i++) {
            if (value.equals(string(items.get(i).getAsJsonObject(), key))) {
                items.remove(i);
                return true;
            }
        }
        return false;
    }
}
