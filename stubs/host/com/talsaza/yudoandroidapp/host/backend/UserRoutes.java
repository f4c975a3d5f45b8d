package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.qiniu.android.common.AutoZone;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Backend stand-in paths for the profile and the user's cars: user info get and update, the
 * avatar's upload token, ID number, car list, default car, plate, bind. A user's cars are the
 * state's cars with its nevUserId; the VINs in the user's extra "unboundVins" are listed as
 * UNBINDING until the user binds them. The avatar goes to a second server standing in for the
 * Qiniu cloud (a host of its own, as Qiniu is; and the backend's Call reads bodies as UTF-8 text,
 * which would spoil a picture), which the reset hook points the app's Qiniu stand-in at through
 * the qiniu.upload.host property: it stores the file under a key and serves it back.
 */
final class UserRoutes {
    private static final String USERS = "esb-stg02-master-user/v2/users/";

    private UserRoutes() {
    }

    static void install(Backend backend) throws IOException {
        BackendState state = backend.state;
        Set<String> uploadTokens = Collections.synchronizedSet(new HashSet<>());
        Map<String, byte[]> files = new ConcurrentHashMap<>();
        String cloud = startCloud(uploadTokens, files);
        state.onReset(() -> {
            uploadTokens.clear();
            files.clear();
            System.setProperty(AutoZone.UP_HOST_PROPERTY, cloud);
        });

        backend.route("GET", USERS + "([^/]+)", call -> {
            BackendState.User user = state.user(call.path(1));
            return user == null ? Backend.fail("0404", "user not found") : Backend.ok(userModel(user));
        });
        backend.route("PATCH", USERS + "([^/]+)", call -> {
            BackendState.User user = state.user(call.path(1));
            if (user == null) {
                return Backend.fail("0404", "user not found");
            }
            JsonObject change = call.json();
            user.nickName = string(change, "nickName", user.nickName);
            user.email = string(change, "email", user.email);
            user.gender = string(change, "gender", user.gender);
            user.signature = string(change, "signature", user.signature);
            user.portrait = string(change, "portrait", user.portrait);
            return Backend.ok(true);
        });
        backend.route("POST", "esb-stg02-bucket-api/token", call -> {
            JsonObject token = new JsonObject();
            token.addProperty("token", UUID.randomUUID().toString());
            uploadTokens.add(token.get("token").getAsString());
            return Backend.ok(token);
        });
        // The ID number arrives as Base64 of its SHA-256: the first one is kept, later ones must match it.
        backend.route("PUT", USERS + "([^/]+)/IdNum/(.+)", call -> {
            BackendState.User user = state.user(call.path(1));
            if (user.idNumHash == null) {
                user.idNumHash = call.path(2);
            }
            return Backend.ok(user.idNumHash.equals(call.path(2)));
        });
        backend.route("GET", USERS + "([^/]+)/vechicles", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (BackendState.Car car : cars(state, call.path(1))) {
                JsonObject item = new JsonObject();
                item.addProperty("vin", car.vin);
                item.addProperty("plateNum", car.plateNo);
                item.addProperty("binding", unbound(state, car) ? "UNBINDING" : "BINDING");
                item.addProperty("defaultVeh", car.isDefault ? 1 : 0);
                list.add(item);
            }
            return Backend.ok(list);
        });
        backend.route("GET", USERS + "([^/]+)/defaultVehicle", call -> {
            BackendState.Car car = state.defaultCar(call.path(1));
            if (car == null) {
                return Backend.fail("0318", "no default vehicle").setResponseCode(400);
            }
            JsonObject model = new JsonObject();
            model.addProperty("nevUserId", car.nevUserId);
            model.addProperty("vin", car.vin);
            model.addProperty("defaultVeh", 1);
            model.addProperty("ownerVeh", 1);
            model.addProperty("vehNickName", car.plateNo);
            return Backend.ok(model);
        });
        backend.route("PUT", USERS + "([^/]+)/vechicles/([^/]+)/default", call -> {
            BackendState.Car car = ownCar(state, call.path(1), call.path(2));
            if (car == null || unbound(state, car)) {
                return Backend.fail("0324", "vehicle not bound");
            }
            makeDefault(state, car);
            return Backend.ok(true);
        });
        // The plate travels as the vehicle's "nickname"; a VIN has 17 characters.
        backend.route("PUT", USERS + "([^/]+)/(\\w{17})", call -> {
            BackendState.Car car = ownCar(state, call.path(1), call.path(2));
            if (car == null) {
                return Backend.fail("0324", "vehicle not bound");
            }
            car.plateNo = call.query("nickname");
            return Backend.ok(true);
        });
        backend.route("POST", USERS + "([^/]+)/vechicles/([^/]+)", call -> {
            BackendState.Car car = ownCar(state, call.path(1), call.path(2));
            if (car == null || !unbound(state, car)) {
                return Backend.fail("0324", "vehicle can not be bound");
            }
            JsonArray unbound = state.user(car.nevUserId).extra.getAsJsonArray("unboundVins");
            unbound.remove(new JsonPrimitive(car.vin));
            car.plateNo = call.query("nickname");
            if (Boolean.parseBoolean(call.query("defaultVeh"))) {
                makeDefault(state, car);
            }
            return Backend.ok(true);
        });
    }

    private static JsonObject userModel(BackendState.User user) {
        JsonObject model = new JsonObject();
        model.addProperty("nickName", user.nickName);
        model.addProperty("signature", user.signature);
        model.addProperty("portrait", user.portrait);
        model.addProperty("gender", user.gender);
        model.addProperty("email", user.email);
        model.addProperty("mobile", user.mobile);
        model.addProperty("hasIdNum", user.idNumHash != null);
        model.addProperty("hasOperPassword", user.operPassword != null);
        return model;
    }

    private static String string(JsonObject object, String name, String current) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? current : value.getAsString();
    }

    private static List<BackendState.Car> cars(BackendState state, String nevUserId) {
        List<BackendState.Car> cars = new ArrayList<>();
        for (BackendState.Car car : state.cars) {
            if (car.nevUserId.equals(nevUserId)) {
                cars.add(car);
            }
        }
        return cars;
    }

    private static BackendState.Car ownCar(BackendState state, String nevUserId, String vin) {
        BackendState.Car car = state.car(vin);
        return car != null && car.nevUserId.equals(nevUserId) ? car : null;
    }

    private static boolean unbound(BackendState state, BackendState.Car car) {
        JsonArray vins = state.user(car.nevUserId).extra.getAsJsonArray("unboundVins");
        return vins != null && vins.contains(new JsonPrimitive(car.vin));
    }

    private static void makeDefault(BackendState state, BackendState.Car car) {
        for (BackendState.Car other : cars(state, car.nevUserId)) {
            other.isDefault = other == car;
        }
    }

    /**
     * The cloud's form upload (fields token and file, as the Qiniu stand-in posts them): stores the
     * file under a new key and answers {key, urlPrefix}; GET urlPrefix/key gives the file back.
     */
    private static String startCloud(Set<String> uploadTokens, Map<String, byte[]> files) throws IOException {
        MockWebServer cloud = new MockWebServer();
        cloud.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // Unlike Qiniu, where files are uploaded to an upload host but fetched from the
                // bucket's own download domain, this stub serves each stored file back from the
                // same server it was uploaded to, and always as image/jpeg, whatever the file
                // holds.
                if ("GET".equals(request.getMethod()) && files.containsKey(path.substring(1))) {
                    return new MockResponse().setHeader("Content-Type", "image/jpeg")
                            .setBody(new Buffer().write(files.get(path.substring(1))));
                }
                Map<String, String> form = multipart(request);
                if (!"POST".equals(request.getMethod()) || !uploadTokens.contains(form.get("token"))
                        || form.get("file") == null) {
                    return Backend.json(error("bad token or file")).setResponseCode(401);
                }
                // Qiniu's form upload stores the file under the key field the uploader sends, or
                // under the file's hash when none is sent, and by default answers hash and key;
                // this stub ignores any key field, always makes a new random key under portrait/,
                // and answers key and urlPrefix instead.
                String key = "portrait/" + UUID.randomUUID() + ".jpg";
                files.put(key, form.get("file").getBytes(StandardCharsets.ISO_8859_1));
                JsonObject answer = new JsonObject();
                answer.addProperty("key", key);
                answer.addProperty("urlPrefix", request.getRequestUrl().resolve("/").toString().replaceAll("/$", ""));
                return Backend.json(answer);
            }
        });
        cloud.start();
        return cloud.url("/").toString();
    }

    /** The parts of a multipart/form-data body by name, each as ISO-8859-1 text (one char a byte). */
    private static Map<String, String> multipart(RecordedRequest request) {
        Map<String, String> parts = new HashMap<>();
        String type = String.valueOf(request.getHeader("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String body = request.getBody().readString(StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + type.substring(at + "boundary=".length())))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (headersEnd > 0 && name > 0 && name < headersEnd && part.endsWith("\r\n")) {
                parts.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        part.substring(headersEnd + 4, part.length() - 2));
            }
        }
        return parts;
    }

    private static JsonObject error(String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return body;
    }
}
