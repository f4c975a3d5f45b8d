package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;

import static com.talsaza.yudoandroidapp.host.backend.Backend.string;

/**
 * Backend stand-in paths of remote car control and charging: the control check, the wake-up, the
 * commands (cmd tuSet), saving and changing the charging appointment, the AC run-time preference.
 * It plays the car: a command changes the parts of {@link BackendState.Car#status} that the status
 * paths (HomeRoutes) report ("lamp", "aircontrol", "sunroof", "window", "door", "battery",
 * "chargingAppoint"), and its result goes out as the push service's custom message, which a test or
 * host takes with {@link #takePushes()} and hands to the app as JPush's MESSAGE_RECEIVED broadcast.
 * A car is awake while its "vehStat" has dormant true (the app reads dormant as online). A
 * sleeping car answers commands with an empty pskId; after a wake-up request it is ready at the
 * second control check. The AC run time (seconds) is kept per user in the car's "fav".
 */
public final class CarRoutes {
    private static final String CMD = "esb-stg02-cmd/v2/tuSet/([^/]+)/([^/]+)/";
    private static final String VEH = "esb-stg02-master-veh/";
    private static final List<String> PUSHES = new ArrayList<>();
    private static int sPkgSn = 100000;

    private CarRoutes() {
    }

    static void install(Backend backend) {
        BackendState state = backend.state;
        state.onReset(CarRoutes::takePushes);
        backend.route("GET", "esb-stg02-biz-proxy/vehCtrl/vehCtrlCheck/([^/]+)/(?!vehStat$)([^/]+)",
                call -> withCar(state, call.path(1), call.path(2), car -> Backend.ok(check(car))));
        backend.route("POST", CMD + "([^/]+)/wakeUpVeh", call -> withCar(state, call.path(1), call.path(3), car -> {
            if (!awake(car)) {
                car.status.addProperty("waking", 2);
            }
            return Backend.ok(true);
        }));
        backend.route("POST", CMD + "(tuLampSet|vehAlarmLampSet|alarmHorn|airConditioner|carWindow|sunRoof|tuDoorLock|charge)",
                call -> {
                    JsonObject body = call.json();
                    return withCar(state, call.path(1), body.get("vin").getAsString(), car -> {
                        if (!awake(car)) {
                            return Backend.ok("");
                        }
                        apply(car, call.path(3), body);
                        return Backend.ok(push(car, call.path(3), call.body()));
                    });
                });
        Backend.Handler saveAppointment = call -> withCar(state, call.path(1), call.path(2), car -> {
            JsonObject appointment = call.json();
            appointment.addProperty("isEffective", 1);
            car.status.add("chargingAppoint", appointment);
            return Backend.ok(true);
        });
        backend.route("POST", VEH + "chargingAppoint/([^/]+)/([^/]+)", saveAppointment);
        backend.route("PATCH", VEH + "chargingAppoint/([^/]+)/([^/]+)", saveAppointment);
        backend.route("GET", VEH + "vehicles/([^/]+)/([^/]+)/fav/acon_duration", call -> withCar(state, call.path(2), call.path(1), car -> {
            JsonObject fav = part(car, "fav");
            return fav.has(call.path(2)) ? Backend.ok(fav.getAsJsonObject(call.path(2)))
                    : Backend.fail("0344", "用户的偏好设置不存在").setResponseCode(400);
        }));
        backend.route("PUT", VEH + "vehicles/([^/]+)/fav/acon_duration", call -> {
            JsonObject fav = call.json();
            return withCar(state, fav.get("updateBy").getAsString(), call.path(1), car -> {
                part(car, "fav").add(fav.get("updateBy").getAsString(), fav);
                return Backend.ok(true);
            });
        });
    }

    /** The push messages sent since the last call, oldest first; they are then forgotten. */
    public static List<String> takePushes() {
        synchronized (PUSHES) {
            List<String> taken = new ArrayList<>(PUSHES);
            PUSHES.clear();
            return taken;
        }
    }

    /** Queues the car's answer to a command it carried out as a push message; returns its serial (the pskId). */
    static String push(BackendState.Car car, String command, String params) {
        String pkgSn = String.valueOf(++sPkgSn);
        JsonObject push = new JsonObject();
        push.addProperty("CmdName", command);
        push.addProperty("CmdStatus", "0");
        push.addProperty("PkgSn", pkgSn);
        push.addProperty("ReqCmdParams", params);
        push.addProperty("TimeStamp", String.valueOf(System.currentTimeMillis()));
        push.addProperty("TspSn", UUID.randomUUID().toString());
        push.addProperty("vin", car.vin);
        synchronized (PUSHES) {
            PUSHES.add(push.toString());
        }
        return pkgSn;
    }

    /** A part of what the car reports (e.g. "door"), created empty if it has none. */
    public static JsonObject part(BackendState.Car car, String name) {
        if (!car.status.has(name)) {
            car.status.add(name, new JsonObject());
        }
        return car.status.getAsJsonObject(name);
    }

    /** Makes the car report itself parked: awake, locked, all closed and off, 80 % charged, unplugged. */
    public static void park(BackendState.Car car) {
        part(car, "vehStat").addProperty("dormant", true);
        part(car, "vehStat").addProperty("stat", "2");
        set(car, "lamp", "lowbeamon", 0);
        set(car, "lamp", "backfoglampon", 0);
        set(car, "lamp", "hzrdlampswthsts", 0);
        set(car, "aircontrol", "acon", 0);
        set(car, "aircontrol", "airconditioningmode", "4");
        set(car, "sunroof", "skyWindowOpen", false);
        for (String window : new String[]{"flWndPos", "frWndPos", "rlWndPos", "rrWndPos"}) {
            set(car, "window", window, "0");
        }
        for (String door : new String[]{"drvrdoorsts", "frtpsngdoorsts", "rldoorsts", "rrdoorsts", "tailgatests"}) {
            set(car, "door", door, 0);
        }
        set(car, "door", "centerctrsts", 1);
        set(car, "battery", "hvbatsoc", 80);
        set(car, "battery", "rmnngdrvngdist", 320);
        set(car, "battery", "chrgngplugcnctdsts", 0);
        set(car, "battery", "rmnngslowchrgngtime", 0);
        set(car, "battery", "hvbatchrgsts", "0");
        set(car, "battery", "rmthvbatslowchrgngappntd", "0");
    }

    /** Sets one field of a part and stamps the part with the time of the change. */
    public static void set(BackendState.Car car, String name, String field, Object value) {
        JsonObject part = part(car, name);
        if (value instanceof Number) {
            part.addProperty(field, (Number) value);
        } else if (value instanceof Boolean) {
            part.addProperty(field, (Boolean) value);
        } else {
            part.addProperty(field, (String) value);
        }
        part.addProperty("traceTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT).format(new Date()));
        part.addProperty("tspSn", UUID.randomUUID().toString());
    }

    static boolean awake(BackendState.Car car) {
        return car.status.has("vehStat") && part(car, "vehStat").get("dormant").getAsBoolean();
    }

    /** The control check: whether the car takes commands. A waking car gets ready at its second check. */
    private static boolean check(BackendState.Car car) {
        if (!awake(car) && car.status.has("waking")) {
            int left = car.status.get("waking").getAsInt() - 1;
            car.status.addProperty("waking", left);
            if (left <= 0) {
                car.status.remove("waking");
                part(car, "vehStat").addProperty("dormant", true);
                part(car, "vehStat").addProperty("stat", "2");
            }
        }
        return awake(car);
    }

    /** What the car does on a command. */
    private static void apply(BackendState.Car car, String command, JsonObject body) {
        switch (command) {
            case "tuLampSet":
                int on = "true".equals(string(body, "lampCtrlMode")) ? 1 : 0;
                if ("on".equals(string(body, "headLampCode"))) {
                    set(car, "lamp", "lowbeamon", on);
                }
                if ("on".equals(string(body, "rearFogLampCode"))) {
                    set(car, "lamp", "backfoglampon", on);
                }
                break;
            case "vehAlarmLampSet":
                set(car, "lamp", "hzrdlampswthsts", "true".equals(string(body, "alarmLampCtrlMode")) ? 1 : 0);
                break;
            case "alarmHorn":
                car.status.addProperty("horn", "true".equals(string(body, "hornCtrlMode")));
                break;
            case "airConditioner":
                String mode = string(body, "acCtrlMode");
                set(car, "aircontrol", "airconditioningmode", "precool".equals(mode) ? "5"
                        : "preheat".equals(mode) ? "3" : "defrost".equals(mode) ? "11" : "4");
                set(car, "aircontrol", "acon", "true".equals(string(body, "acCtrlSwitch")) ? 1 : 0);
                set(car, "aircontrol", "acCtrlOpeningLength", string(body, "acCtrlOpeningLength"));
                break;
            case "carWindow":
                String position = "carwindowOpenOverAll".equals(string(body, "carwindowCtrlCmd")) ? "100" : "0";
                for (String window : new String[]{"flWndPos", "frWndPos", "rlWndPos", "rrWndPos"}) {
                    set(car, "window", window, position);
                }
                break;
            case "sunRoof":
                set(car, "sunroof", "skyWindowOpen", "sunroofSmoothOpen".equals(string(body, "sunRoofCtrlCmd")));
                break;
            case "tuDoorLock":
                String all = string(body, "vehDoorAll");
                if ("lock".equals(all) || "unlock".equals(all)) {
                    set(car, "door", "centerctrsts", "lock".equals(all) ? 1 : 0);
                }
                if ("on".equals(string(body, "vehDoorBt"))) {
                    set(car, "door", "tailgatests", 1);
                }
                break;
            case "charge":
                charge(car, body);
                break;
            default:
                break;
        }
    }

    /**
     * A plugged-in car: chargeOn charges now; chargeOff with a duration (10-minute units, 255 to
     * full) waits startChargingCountDown (10-minute units) on the appointment, or charges now at 0;
     * chargeOff with duration 0 stops.
     */
    private static void charge(BackendState.Car car, JsonObject body) {
        if (part(car, "battery").get("chrgngplugcnctdsts").getAsDouble() == 0) {
            return;
        }
        String duration = string(body, "chargeDuration");
        boolean stop = "chargeOff".equals(string(body, "chargeCtrlMode")) && "0".equals(duration);
        boolean booked = !stop && "chargeOff".equals(string(body, "chargeCtrlMode"))
                && !"0".equals(string(body, "startChargingCountDown"));
        set(car, "battery", "hvbatchrgsts", stop || booked ? "1" : "2");
        set(car, "battery", "rmthvbatslowchrgngappntd", booked ? "1" : "0");
    }

    private static MockResponse withCar(BackendState state, String nevUserId, String vin,
                                        Function<BackendState.Car, MockResponse> handler) {
        BackendState.Car car = state.car(vin);
        if (car == null || !car.nevUserId.equals(nevUserId)) {
            return Backend.fail("0324", "用户未绑定车辆").setResponseCode(400);
        }
        return handler.apply(car);
    }
}
