package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

import static com.talsaza.yudoandroidapp.host.backend.Backend.string;

/**
 * Backend stand-in paths for the IAM token and the accounts (sign-in, devices, register,
 * passwords). Business refusals come as HTTP 400 with a {status, message} body, which the app's
 * error handler shows.
 */
final class AccountRoutes {
    private static final String USER = "esb-stg02-master-user/";

    private AccountRoutes() {
    }

    static void install(Backend backend) {
        BackendState state = backend.state;
        backend.open("POST", "esb-stg02-iam/oauth/token", call -> {
            String grant = call.form("grant_type");
            if ("password".equals(grant)) {
                String password = state.iamClients.get(call.form("username"));
                if (password == null || !password.equals(call.form("password"))) {
                    return Backend.json(error("invalid_grant")).setResponseCode(400);
                }
                return Backend.json(state.issueToken());
            } else if ("refresh_token".equals(grant) && state.refreshTokens.remove(call.form("refresh_token"))) {
                return Backend.json(state.issueToken());
            }
            // Any other or missing grant_type also gets invalid_grant here, whereas OAuth 2.0
            // answers an unsupported grant type with unsupported_grant_type.
            return Backend.json(error("invalid_grant")).setResponseCode(400);
        });

        // Sign-in: the user's own token pair and a session.
        backend.route("POST", USER + "v2/users/sessions", call -> {
            JsonObject body = call.json();
            BackendState.User user = state.usersByMobile.get(string(body, "mobile"));
            if (user == null || !user.password.equals(Backend.decryptPassword(string(body, "password")))) {
                return refuse("1001", "Wrong phone number or password");
            }
            JsonObject token = state.issueToken();
            JsonObject session = new JsonObject();
            session.addProperty("accessToken", token.get("access_token").getAsString());
            session.addProperty("refreshToken", token.get("refresh_token").getAsString());
            session.addProperty("sessionId", UUID.randomUUID().toString());
            session.addProperty("expiresTime", String.valueOf(state.tokenLifetimeSeconds));
            session.addProperty("mobile", user.mobile);
            session.addProperty("nevUserId", user.nevUserId);
            return Backend.ok(session);
        });
        backend.route("GET", USER + "v2/users/([^/]+)/whitelists/([^/]+)", call -> {
            BackendState.User user = state.user(call.path(1));
            return Backend.ok(user != null && user.devices.contains(call.path(2)));
        });
        backend.route("POST", USER + "v2/users/whitelists", call -> {
            JsonObject body = call.json();
            BackendState.User user = state.user(string(body, "nevUserId"));
            if (user == null || !user.mobile.equals(string(body, "phoneNum")) || string(body, "imei") == null) {
                return refuse("1002", "Unknown user or device");
            }
            user.devices.add(string(body, "imei"));
            return Backend.ok(true);
        });

        // Verification codes: "sent" into the state, where the tests read the SMS.
        backend.route("POST", USER + "veriCode/sendVeriCode", call -> {
            JsonObject body = call.json();
            String mobile = string(body, "mobile");
            if (mobile == null) {
                return refuse("1003", "No phone number");
            }
            String serialNum = state.sendCode(mobile, body.get("bizType").getAsInt());
            // The app's screens take four-digit codes.
            BackendState.Code code = state.codes.get(serialNum);
            code.code = code.code.substring(code.code.length() - 4);
            return Backend.ok(serialNum);
        });
        backend.route("POST", USER + "veriCode/checkVeriCode", call -> {
            JsonObject body = call.json();
            return Backend.ok(state.checkCode(string(body, "mobile"), string(body, "serialNum"),
                    string(body, "verifyCode")));
        });

        // Accounts.
        backend.route("GET", USER + "v2/users/checkMobile/([^/]+)",
                call -> Backend.ok(state.usersByMobile.containsKey(call.path(1))));
        backend.route("POST", USER + "v2/users", call -> {
            JsonObject body = call.json();
            String mobile = string(body, "mobile");
            if (mobile == null || state.usersByMobile.containsKey(mobile)) {
                return refuse("1004", "This phone number is already registered");
            }
            BackendState.User user = state.addUser(mobile, Backend.decryptPassword(string(body, "password")));
            if (string(body, "deviceId") != null) {
                user.devices.add(string(body, "deviceId"));
            }
            return Backend.ok(user.nevUserId);
        });
        backend.route("GET", USER + "v2/users/([^/]+)/userid", call -> {
            BackendState.User user = state.usersByMobile.get(call.path(1));
            return Backend.ok(user == null ? Collections.emptyList() : Collections.singletonList(user.nevUserId));
        });
        backend.route("PUT", USER + "v2/users/([^/]+)/passwd", call -> {
            BackendState.User user = state.user(call.path(1));
            String passwd = string(call.json(), "passwd");
            if (user == null || passwd == null) {
                return refuse("1005", "Unknown user");
            }
            user.password = Backend.decryptPassword(passwd);
            return Backend.ok(true);
        });
    }

    private static MockResponse refuse(String status, String message) {
        return Backend.fail(status, message).setResponseCode(400);
    }

    private static JsonObject error(String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return body;
    }
}
