package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in paths of the home screen: the banners, push registration, the unread vehicle
 * alarms and what the car reports (the profile and the default car are in UserRoutes, the trips in
 * TripRoutes, the push switches in SettingRoutes).
 * A car's reports sit in {@link BackendState.Car#status} under the name of their path
 * ("lamp", "aircontrol", "sunroof", "window", "door", "battery", "vehStat", "chargingAppoint");
 * a user's alarm messages in {@link BackendState.User#extra} under "alarmMessages" ({messageType,
 * read}).
 */
public final class HomeRoutes {
    private static final String USER = "esb-stg02-master-user/v2/users/([^/]+)";

    /** Banners the CMS lists, in order: {image, link}. */
    public static final List<JsonObject> BANNERS = new ArrayList<>();
    /** The push registration id each mobile is registered with. */
    public static final Map<String, String> PUSH_REGISTRATIONS = new LinkedHashMap<>();

    private HomeRoutes() {
    }

    public static void addBanner(String image, String link) {
        JsonObject banner = new JsonObject();
        banner.addProperty("image", image);
        banner.addProperty("link", link);
        BANNERS.add(banner);
    }

    static void install(Backend backend) {
        BackendState state = backend.state;
        state.onReset(() -> {
            BANNERS.clear();
            PUSH_REGISTRATIONS.clear();
        });
        backend.route("POST", "esb-stg02-master-cms/banner/bannerlist", call -> {
            JsonObject result = new JsonObject();
            result.add("list", Backend.GSON.toJsonTree(BANNERS));
            return Backend.ok(result);
        });
        // The page a banner links to, while that banner is listed.
        Backend.Handler bannerPage = call -> new MockResponse()
                .setResponseCode(Integer.parseInt(call.path(1)) < BANNERS.size() ? 200 : 404);
        backend.open("HEAD", "esb-stg02-master-cms/banner/page/(\\d+)", bannerPage);
        backend.open("GET", "esb-stg02-master-cms/banner/page/(\\d+)", bannerPage);
        backend.route("POST", "esb-stg02-push/v2/push/pushRegistration", call -> {
            JsonObject body = call.json();
            String mobile = body.has("mobile") && !body.get("mobile").isJsonNull() ? body.get("mobile").getAsString() : null;
            String registrationId = body.has("registrationId") && !body.get("registrationId").isJsonNull()
                    ? body.get("registrationId").getAsString() : "";
            if (mobile == null || state.usersByMobile.get(mobile) == null) {
                return Backend.json(status("0001", "用户不存在"));
            }
            // No id (the app signs out, or the device is not registered yet) unbinds the user.
            if (registrationId.isEmpty()) {
                PUSH_REGISTRATIONS.remove(mobile);
            } else {
                PUSH_REGISTRATIONS.put(mobile, registrationId);
            }
            return Backend.json(status("0000", "success"));
        });
        backend.route("GET", USER + "/unReadAlarmMessage", call -> {
            BackendState.User user = state.user(call.path(1));
            if (user == null) {
                return Backend.fail("0001", "用户不存在");
            }
            Map<String, Integer> unread = new LinkedHashMap<>();
            if (user.extra.has("alarmMessages")) {
                for (JsonElement message : user.extra.getAsJsonArray("alarmMessages")) {
                    JsonObject m = message.getAsJsonObject();
                    if (!m.has("read") || !m.get("read").getAsBoolean()) {
                        unread.merge(m.get("messageType").getAsString(), 1, Integer::sum);
                    }
                }
            }
            JsonArray result = new JsonArray();
            for (Map.Entry<String, Integer> entry : unread.entrySet()) {
                JsonObject count = new JsonObject();
                count.addProperty("messageType", entry.getKey());
                count.addProperty("unReadCount", entry.getValue());
                result.add(count);
            }
            return Backend.ok(result);
        });
        backend.route("GET", "esb-stg02-rt-veh/vehicles/stat/(lamp|aircontrol|sunroof|window|door|battery)/([^/]+)",
                call -> report(state.car(call.path(2)), call.path(1)));
        backend.route("GET", "esb-stg02-biz-proxy/vehCtrl/vehCtrlCheck/([^/]+)/vehStat",
                call -> report(state.car(call.path(1)), "vehStat"));
        backend.route("GET", "esb-stg02-master-veh/chargingAppoint/([^/]+)/([^/]+)",
                call -> report(state.car(call.path(2)), "chargingAppoint"));
        backend.route("DELETE", "esb-stg02-master-veh/chargingAppoint/([^/]+)/([^/]+)", call -> {
            BackendState.Car car = state.car(call.path(2));
            if (car == null || !car.nevUserId.equals(call.path(1))) {
                return Backend.fail("0324", "用户未绑定车辆");
            }
            return Backend.ok(car.status.remove("chargingAppoint") != null);
        });
    }

    /** What the car last reported under the name, with its VIN; a null result if it reported nothing. */
    private static MockResponse report(BackendState.Car car, String name) {
        if (car == null) {
            return Backend.fail("0324", "用户未绑定车辆");
        }
        if (!car.status.has(name)) {
            return Backend.ok(null);
        }
        JsonObject report = car.status.getAsJsonObject(name).deepCopy();
        report.addProperty("vin", car.vin);
        return Backend.ok(report);
    }

    private static JsonObject status(String status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        return body;
    }
}
