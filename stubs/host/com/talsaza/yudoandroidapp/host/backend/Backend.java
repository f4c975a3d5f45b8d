package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the car-cloud backend that the app talks to (accounts, sign-in, cars and the
 * commands it forwards to them): an HTTP server on this machine, built on okhttp's MockWebServer,
 * that answers the paths the app calls from the state it keeps ({@link BackendState}). One server
 * runs per JVM; {@link #get()} starts it and points the app's base-URL setting at it. Each area's
 * paths are in its own *Routes class, installed below.
 */
public final class Backend {
    public static final String PREFIX = "/services/stg02/esb-dg/";
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The private key of src/main/assets/public_key.crt, with which the app encrypts passwords. */
    private static final String PASSWORD_KEY = "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQCsCVOkjVpGE+vWNY7nD6cQ2gfwe7sLh5/8t3+f8tPIZRucK5kGMKE7YPbf7bFsN+3oSyflRFoaUI8lssippq2q+1+U1WaHFylbmz5zljEcDUnMWXDV1D5L5naX0UIMlxKoAGDar6yijjMSxNvfWmXx7wXlWjj+6Qt1Og4qOc23Bfwx1rgVubkjA0YNKhiTZC0vx/+dPXUNn+AAGNCmk8SkSDpFWlv0G2UD7svuQzemCEZto6fSJC571fLwegMFko3jcp8R4kEocrq7lyQwMG8crJIiqbWpO9MGUpfKsrvQcF6gIf6aWjj+PlJJim65rDHTJUgYJNfiIJvVFIhhkOhbAgMBAAECggEAJRYdoeuW+mRxAsyo8ca+DTPzYjRKLkIeiyxDpweCAEFLom8DngH9v/83OS7UgK/N6bXJ8/K4OdQEB+xytZ/o8GMgR8V5RMYJdGYTIHfQPmve7N6bJH2MsHAOQMwroOswamcqefpFDQX6nKEzhQLH10/fxYGdp9Y1UiAhzZiIcFvO35YwqrxRE6dOn1rGu8ypcdr0Y8+nqNbZA8Ko/6TOPbDehTBffB4D2UX6jrVbI1Rh635Hix4Tjq9K7yLKrKwIAqWrWw8SVhX+35UiL0uNj6TQKz+2Wx8e4i7GKzIIOJLGPQMMzU2SRVXOWDO8KlFk2oqV5BERc/yBCz+B4UIwAQKBgQDrQRIjmxS3AmVuJF1iKLtRYNEIyygzV94jfkJ04PduxczsszeSTkIcJ8V4r3MLiVKcbObrqAwCb7UFIt+QXEW/4QkDK6G2ZK0y+pBz4UxzNxuQf2DNh6gesTjje5U3RB+Dh54XYMOoI5tWAVrScRzph5P3ORONNEHil+za7tpSgQKBgQC7NRjxPKf7v+vKc8qSoyHzUaOky6GpDsocR1oKjWfl6hg4AcaCGdzDp4H4tIXGMU18xwoWvUW2sCwPwJkcRlDHXX1cGonwbva6GWEcqIRd+huXhpW06Kc83IksJ9PQ5R9NCdnU9Bvv5Tel6/QY/BCaIGEuZSy78lQM4rCSeLpU2wKBgQCWcC0eUcyEX2bncR+6ZpuqpYPm4KtbceQexF3RCg+QabLq5owx5hOGl7RCwceK6AzI9ScSKYtMf4y9tRhL44XC9y/hNCScU3Mid3Kqd7eAsgvRcnM/23EZ93COn/fCuLCCVtY00u8rdWGfNQyUKDs55zYq0Pf8wx8ivM59DmLUgQKBgFwRfgXORfM67RSxI7RARIcs5GU8vHGvU1jbAn5kEu/w1B5fSShc3cTfkb0l0xCo2KoAHYcXaLyzIchReTt9nWafJPLyHlq/x9m4d5kni4nIYl+AEgpZzT3SXCf6ImL+/AjgSmA/+aleuqKAS5kqBmQ2fnTZz0lToWCA8EPo2gK3AoGBANkTBxj774eff8XI4ADyAotpwUbhPsxXprr5s8IXq8/4kFoq+aLPDIfPCcx/p40QBBzLQPBglRbNPKO/bPr9YburJ3nr3JZoQzeo2fu3iB5oRNbovEMo6/fJP0mB9srKuW0qcLPXGN5hAc4v0VYdLPV5x2KXcgTq/puYS289dn0A";

    private static Backend sInstance;

    public final BackendState state = new BackendState();
    private final MockWebServer server = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();

    /** Answers one request. */
    public interface Handler {
        MockResponse handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean needsToken;
        final Handler handler;

        Route(String method, Pattern path, boolean needsToken, Handler handler) {
            this.method = method;
            this.path = path;
            this.needsToken = needsToken;
            this.handler = handler;
        }
    }

    /** A request as a handler sees it: the path's groups, the query, the body. */
    public static final class Call {
        public final RecordedRequest request;
        private final Matcher matcher;
        private final String body;

        Call(RecordedRequest request, Matcher matcher) {
            this.request = request;
            this.matcher = matcher;
            this.body = request.getBody().readUtf8();
        }

        /** The n-th group of the path pattern. */
        public String path(int group) {
            return matcher.group(group);
        }

        public String query(String name) {
            return request.getRequestUrl().queryParameter(name);
        }

        public String body() {
            return body;
        }

        public JsonObject json() {
            return GSON.fromJson(body, JsonObject.class);
        }

        /** A form field of an application/x-www-form-urlencoded body. */
        public String form(String name) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    try {
                        return java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return null;
        }
    }

    private Backend() throws IOException {
        SecurityRoutes.install(this);
        TrackRoutes.install(this);
        AccountRoutes.install(this);
        TripRoutes.install(this);
        SettingRoutes.install(this);
        HomeRoutes.install(this);
        MusicRoutes.install(this);
        UserRoutes.install(this);
        WeatherRoutes.install(this);
        CarRoutes.install(this);
        AMapRoutes.install(this);
        MsgRoutes.install(this);
        CommunityRoutes.install(this);
        RadioRoutes.install(this);
        DcimRoutes.install(this);
        MaintenanceRoutes.install(this);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return Backend.this.dispatch(request);
            }
        });
        server.start();
    }

    /** The running server (started on first use); the app's requests go to it from then on. */
    public static synchronized Backend get() {
        if (sInstance == null) {
            try {
                sInstance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("yudo.api.base_url", sInstance.server.url(PREFIX).toString());
            // The reset hooks point the other settings (weather, music, upload) at the stand-ins.
            sInstance.reset();
        }
        return sInstance;
    }

    /** Forgets all state, for a new test. */
    public void reset() {
        state.clear();
    }

    /** Adds a path that needs a valid access token. The pattern is matched against the path after the prefix. */
    public Backend route(String method, String pathPattern, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathPattern), true, handler));
        return this;
    }

    /** Adds a path that needs no token. */
    public Backend open(String method, String pathPattern, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathPattern), false, handler));
        return this;
    }

    private MockResponse dispatch(RecordedRequest request) {
        String fullPath = request.getRequestUrl().encodedPath();
        if (!fullPath.startsWith(PREFIX)) {
            return new MockResponse().setResponseCode(404);
        }
        String path = request.getRequestUrl().pathSegments().size() == 0 ? ""
                : decode(fullPath.substring(PREFIX.length()));
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (!route.method.equals(request.getMethod()) || !matcher.matches()) {
                continue;
            }
            synchronized (state) {
                state.requests.add(request.getMethod() + " " + path);
                if (route.needsToken && !state.tokenValid(request.getHeader("Authorization"))) {
                    return new MockResponse().setResponseCode(401)
                            .setBody("{\"status\":\"401\",\"message\":\"token invalid\"}");
                }
                try {
                    return route.handler.handle(new Call(request, matcher));
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    private static String decode(String path) {
        try {
            return java.net.URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A success envelope: status "0000" with the result. */
    /** A string field of a request's JSON body: null when the body or the field is absent or null. */
    static String string(JsonObject body, String name) {
        return body == null || !body.has(name) || body.get(name).isJsonNull() ? null : body.get(name).getAsString();
    }

    public static MockResponse ok(Object result) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", "0000");
        envelope.addProperty("message", "success");
        envelope.add("result", GSON.toJsonTree(result));
        return json(envelope);
    }

    /** A failure envelope with the given status and message. */
    public static MockResponse fail(String status, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("message", message);
        return json(envelope);
    }

    /** Any object as a JSON body. */
    public static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(GSON.toJson(body));
    }

    /** Reads a password the app encrypted with the public certificate (URL-safe Base64 of RSA). */
    public static String decryptPassword(String encrypted) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PASSWORD_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getUrlDecoder().decode(encrypted)), "UTF-8");
    }
}
