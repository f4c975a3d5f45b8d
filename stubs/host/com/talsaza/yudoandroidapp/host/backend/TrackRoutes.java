package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static com.talsaza.yudoandroidapp.host.backend.Backend.string;

/**
 * Backend stand-in paths for the driving track, computed from the positions a car holds
 * ({@link SecurityRoutes#points}), and the remote-video camera stream: the stream the car's camera
 * sends (set by {@link #camera}), served at {@code rmon/live}, where the setting
 * {@code yudo.rmon.stream_url} points the app's player.
 */
public final class TrackRoutes {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static byte[] sCamera;

    private TrackRoutes() {
    }

    static void install(Backend backend) {
        BackendState state = backend.state;
        state.onReset(() -> {
            sCamera = null;
            System.setProperty("yudo.rmon.stream_url", System.getProperty("yudo.api.base_url") + "rmon/live");
        });
        backend.route("POST", "esb-stg02-rt-veh/geo/trace", call -> {
            JsonObject body = call.json();
            BackendState.Car car = state.car(string(body, "vin"));
            Date start = time(string(body, "startTime"));
            Date end = time(string(body, "endTime"));
            if (car == null) {
                return Backend.fail("1001", "no such car");
            }
            if (start == null || end == null || !start.before(end)) {
                return Backend.fail("1002", "start and end time required, start before end");
            }
            JsonArray trace = new JsonArray();
            for (JsonElement point : SecurityRoutes.points(car)) {
                Date at = time(string(point.getAsJsonObject(), "traceTime"));
                if (at != null && !at.before(start) && !at.after(end)) {
                    trace.add(point);
                }
            }
            return Backend.ok(trace);
        });
        backend.open("GET", "rmon/live", call -> {
            if (sCamera == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "video/x-flv").setBody(new Buffer().write(sCamera));
        });
    }

    /** Makes the car's camera send the stream (null: the camera is off). */
    public static void camera(byte[] stream) {
        sCamera = stream;
    }

    private static Date time(String text) {
        try {
            return text == null ? null : new SimpleDateFormat(TIME, Locale.ROOT).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
