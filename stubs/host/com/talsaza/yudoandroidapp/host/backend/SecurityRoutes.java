package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;

import static com.talsaza.yudoandroidapp.host.backend.Backend.string;

/**
 * Backend stand-in paths of car security: the car's latest position, the electronic fences a user
 * keeps for a car and the commands that set the car's fence on and off. A car's positions are kept in
 * its {@link BackendState.Car#extra} under "points": objects with the track point's field names
 * (vin, traceTime "yyyy-MM-dd HH:mm:ss", lat, lon, amapLatitude, amapLongtitude, direction,
 * vehspd), in time order; the location path answers the last one (a car without points: the
 * position its status holds, as trip tests set it). Fences are kept in the car's extra "fences",
 * a list per user (the app's Fence fields); an awake car (see {@link CarRoutes}) takes fenceOn and
 * fenceOff, keeps the fence it guards in its status "fence" and confirms by push
 * ({@link CarRoutes#takePushes()}); a sleeping one answers an empty pskId.
 */
public final class SecurityRoutes {
    private static final String POINT_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String FENCE = "esb-stg02-master-geofence/geofence";
    private static int sFenceSn = 1000;

    private SecurityRoutes() {
    }

    static void install(Backend backend) {
        BackendState state = backend.state;
        // A car with points answers its last one, any other car what its status holds.
        backend.route("POST", "esb-stg02-rt-veh/rt/getLocation", call -> {
            BackendState.Car car = state.car(call.json().get("vin").getAsString());
            if (car == null) {
                return Backend.fail("1007", "no such car");
            }
            JsonArray points = points(car);
            if (points.size() == 0) {
                if (!car.status.has("lat") && !car.status.has("amapLatitude")) {
                    return Backend.ok(null);
                }
                JsonObject location = car.status.deepCopy();
                location.addProperty("vin", car.vin);
                return Backend.ok(location);
            }
            JsonObject last = points.get(points.size() - 1).getAsJsonObject();
            JsonObject location = new JsonObject();
            for (String name : new String[]{"vin", "lat", "lon", "amapLatitude", "amapLongtitude", "direction"}) {
                location.add(name, last.get(name));
            }
            location.addProperty("traceTime", isoTime(last.get("traceTime").getAsString()));
            location.addProperty("isLocValid", 1);
            return Backend.ok(location);
        });

        backend.route("GET", FENCE + "/([^/]+)/([^/]+)/first", call -> withFences(state, call.path(1), call.path(2), fences -> {
            for (JsonElement fence : fences) {
                if (String.valueOf(fence.getAsJsonObject().get("fenceObjectType").getAsInt()).equals(call.query("fenceObjectType"))) {
                    return Backend.ok(fence);
                }
            }
            return Backend.ok(null);
        }));
        backend.route("POST", FENCE, call -> {
            JsonObject fence = call.json();
            return withFences(state, string(fence, "nevUserId"), string(fence, "vin"), fences -> {
                String fenceId = "F" + (++sFenceSn);
                fence.addProperty("fenceId", fenceId);
                fences.add(fence);
                return Backend.ok(fenceId);
            });
        });
        backend.route("PUT", FENCE, call -> {
            JsonObject fence = call.json();
            return withFences(state, string(fence, "nevUserId"), string(fence, "vin"), fences -> {
                int at = find(fences, string(fence, "fenceId"));
                if (at < 0) {
                    return Backend.fail("0601", "围栏不存在").setResponseCode(400);
                }
                fences.set(at, fence);
                return Backend.ok(true);
            });
        });
        backend.route("DELETE", FENCE + "/([^/]+)/([^/]+)/([^/]+)", call -> withFences(state, call.path(1), call.path(2), fences -> {
            int at = find(fences, call.path(3));
            if (at < 0) {
                return Backend.fail("0601", "围栏不存在").setResponseCode(400);
            }
            fences.remove(at);
            return Backend.ok(true);
        }));
        // The car guards one fence ("fence" in its status: the fence id) and confirms by push.
        backend.route("POST", "esb-stg02-cmd/tuSet/(fenceOn|fenceOff)", call -> {
            JsonObject request = call.json();
            return withFences(state, string(request, "nevUserId"), string(request, "vin"), fences -> {
                BackendState.Car car = state.car(string(request, "vin"));
                if (!CarRoutes.awake(car)) {
                    return Backend.ok("");
                }
                if ("fenceOn".equals(call.path(1))) {
                    car.status.addProperty("fence", string(request, "fenceId"));
                } else {
                    car.status.remove("fence");
                }
                return Backend.ok(CarRoutes.push(car, call.path(1), call.body()));
            });
        });
    }

    /** The fences the user keeps for the car (in the car's extra "fences", by user). */
    public static JsonArray fences(BackendState.Car car, String nevUserId) {
        if (!car.extra.has("fences")) {
            car.extra.add("fences", new JsonObject());
        }
        JsonObject byUser = car.extra.getAsJsonObject("fences");
        if (!byUser.has(nevUserId)) {
            byUser.add(nevUserId, new JsonArray());
        }
        return byUser.getAsJsonArray(nevUserId);
    }

    private static MockResponse withFences(BackendState state, String nevUserId, String vin,
                                           Function<JsonArray, MockResponse> handler) {
        BackendState.Car car = vin == null ? null : state.car(vin);
        if (car == null || !car.nevUserId.equals(nevUserId)) {
            return Backend.fail("0324", "用户未绑定车辆").setResponseCode(400);
        }
        return handler.apply(fences(car, nevUserId));
    }

    private static int find(JsonArray fences, String fenceId) {
        for (int i = 0; i < fences.size(); i++) {
            if (fences.get(i).getAsJsonObject().get("fenceId").getAsString().equals(fenceId)) {
                return i;
            }
        }
        return -1;
    }

    /** The car's positions, oldest first (created empty). */
    public static JsonArray points(BackendState.Car car) {
        if (!car.extra.has("points")) {
            car.extra.add("points", new JsonArray());
        }
        return car.extra.getAsJsonArray("points");
    }

    /** Adds a position at the end, as the car reports it at the given time ("yyyy-MM-dd HH:mm:ss"). */
    public static JsonObject addPoint(BackendState.Car car, String traceTime, double lat, double lon, double vehspd) {
        JsonObject point = new JsonObject();
        point.addProperty("vin", car.vin);
        point.addProperty("traceTime", traceTime);
        point.addProperty("lat", lat);
        point.addProperty("lon", lon);
        point.addProperty("amapLatitude", lat);
        point.addProperty("amapLongtitude", lon);
        point.addProperty("direction", 0);
        point.addProperty("vehspd", vehspd);
        points(car).add(point);
        return point;
    }

    /** A point's time as the location path sends it (ISO with milliseconds and zone). */
    private static String isoTime(String pointTime) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT)
                .format(new SimpleDateFormat(POINT_TIME, Locale.ROOT).parse(pointTime));
    }
}
