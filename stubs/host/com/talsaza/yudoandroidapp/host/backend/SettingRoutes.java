package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in paths for the settings: the operate password (the gesture, kept as the
 * decrypted cell string in User.operPassword), the login password, the phone number, the in-car
 * voice, the push switches (User.extra "pushSet", all on by default), the use-car notice, and the
 * time source whose Date header the lockouts read (the server clock, moved by
 * {@link #clockOffsetMillis}). A user's real name, checked when a gesture is forgotten, is
 * User.extra "realName".
 */
public final class SettingRoutes {
    private static final String USER = "esb-stg02-master-user/";
    /** How far the server clock is ahead of this machine's; tests move it to let a lock run out. */
    public static volatile long clockOffsetMillis;
    /** In-car voice settings by the vin the app sends. */
    public static final Map<String, JsonObject> VOICES = new LinkedHashMap<>();

    private SettingRoutes() {
    }

    static void install(Backend backend) {
        BackendState state = backend.state;
        state.onReset(() -> {
            clockOffsetMillis = 0;
            VOICES.clear();
        });
        backend.open("GET", "time", call -> new MockResponse().setHeader("Date", DateTimeFormatter.RFC_1123_DATE_TIME
                .format(Instant.ofEpochMilli(System.currentTimeMillis() + clockOffsetMillis).atOffset(ZoneOffset.UTC))));

        // Operate password (gesture).
        backend.route("GET", USER + "v2/users/queryOperPwd/([^/]+)",
                call -> withUser(state, call.path(1), user -> Backend.ok(user.operPassword != null)));
        backend.route("PUT", USER + "v2/users/setOperPwd/([^/]+)", call -> withUser(state, call.path(1), user -> {
            user.operPassword = Backend.decryptPassword(call.json().get("operPassword").getAsString());
            return Backend.ok(true);
        }));
        backend.route("GET", USER + "v2/users/verifyOperPwd/([^/]+)/([^/]+)", call -> withUser(state, call.path(1),
                user -> Backend.ok(user.operPassword != null
                        && user.operPassword.equals(Backend.decryptPassword(call.path(2))))));
        // The app URL-encodes the name itself; the ID number's hash may hold '/'.
        backend.route("GET", USER + "v2/users/verifyOperPass/([^/]+)/([^/]+)/(.+)", call -> withUser(state, call.path(1),
                user -> Backend.ok(user.extra.has("realName")
                        && user.extra.get("realName").getAsString().equals(URLDecoder.decode(call.path(2), "UTF-8"))
                        && call.path(3).equals(user.idNumHash))));
        backend.route("POST", USER + "users/forgetOperPassword", call -> {
            JsonObject body = call.json();
            BackendState.User user = state.usersByMobile.get(body.get("mobile").getAsString());
            if (user == null || !useCode(state, user.mobile, body.get("verifyCode").getAsString())) {
                return Backend.fail("1002", "verification code is wrong");
            }
            user.operPassword = body.get("newOperPassword").getAsString();
            return Backend.ok(true);
        });

        // Login password: the raw envelope answers the check (AccountRoutes sets a new one).
        backend.route("GET", USER + "v2/users/([^/]+)/passwd/([^/]+)", call -> withUser(state, call.path(1), user -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "0000");
            answer.addProperty("message", "success");
            answer.addProperty("result", user.password.equals(Backend.decryptPassword(call.path(2))));
            return Backend.json(answer);
        }));

        // Phone number (AccountRoutes answers whether one is registered).
        backend.route("PUT", USER + "v2/users/([^/]+)/mobile/([^/]+)", call -> withUser(state, call.path(1), user -> {
            if (state.usersByMobile.containsKey(call.path(2))) {
                return Backend.fail("1003", "mobile already registered");
            }
            state.usersByMobile.remove(user.mobile);
            user.mobile = call.path(2);
            state.usersByMobile.put(user.mobile, user);
            return Backend.ok(true);
        }));

        // In-car voice.
        backend.route("GET", USER + "vehvoice/findVehVoie/([^/]+)", call -> Backend.ok(VOICES.get(call.path(1))));
        backend.route("PUT", USER + "vehvoice/updateVehVoice", call -> {
            JsonObject voice = call.json();
            VOICES.put(voice.remove("vin").getAsString(), voice);
            return Backend.ok(voice);
        });

        // Push switches.
        backend.route("GET", USER + "v2/users/([^/]+)/pushset",
                call -> withUser(state, call.path(1), user -> Backend.ok(pushSet(user))));
        backend.route("PUT", USER + "v2/users/([^/]+)/pushset/(activity|notice|alarm)", call -> withUser(state, call.path(1),
                user -> {
                    pushSet(user).addProperty(call.path(2) + "Switch", Integer.parseInt(call.query("pushSwitch")));
                    return Backend.ok(true);
                }));

        // Use-car notice: the page's address, and the page.
        backend.route("POST", USER + "content/usingAttention",
                call -> Backend.ok(call.request.getRequestUrl().resolve(Backend.PREFIX + USER + "content/usingAttention.html").toString()));
        backend.open("GET", USER + "content/usingAttention.html", call -> new MockResponse()
                .setHeader("Content-Type", "text/html;charset=UTF-8").setBody("<html><body>用车须知</body></html>"));
    }

    private interface UserHandler {
        MockResponse handle(BackendState.User user) throws Exception;
    }

    private static MockResponse withUser(BackendState state, String nevUserId, UserHandler handler) throws Exception {
        BackendState.User user = state.user(nevUserId);
        return user == null ? Backend.fail("1001", "user not found") : handler.handle(user);
    }

    private static JsonObject pushSet(BackendState.User user) {
        if (!user.extra.has("pushSet")) {
            JsonObject pushSet = new JsonObject();
            pushSet.addProperty("activitySwitch", 1);
            pushSet.addProperty("alarmSwitch", 1);
            pushSet.addProperty("noticeSwitch", 1);
            user.extra.add("pushSet", pushSet);
        }
        return user.extra.getAsJsonObject("pushSet");
    }

    /** Uses up an unused code sent to the number (this path carries no serial number). */
    private static boolean useCode(BackendState state, String mobile, String value) {
        for (BackendState.Code code : state.codes.values()) {
            if (!code.used && code.mobile.equals(mobile) && code.code.equals(value)) {
                code.used = true;
                return true;
            }
        }
        return false;
    }
}
