/*
 * Answers AMap's web service only from the places a test adds through place(), so a search,
 * geocode or route finds nothing else, unlike AMap, which answers from its own map data. install
 * registers the backend's address paths, clears the places whenever the state is reset, and starts
 * a single HTTPS server per JVM. That server's proxy selector and trust store then apply to the
 * whole JVM.
 */
package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.internal.tls.HeldCertificate;
import okhttp3.internal.tls.SslClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Stand-in for AMap's web service (restapi.amap.com/v3), which the served search SDK calls for
 * place search by keyword and around a point, geocoding, reverse geocoding and driving routes,
 * and the backend's home and office paths (kept in the user's extra "addr"; the car location is
 * in TripRoutes).
 * <p>
 * The web service runs as its own HTTPS server on this machine. The SDK asks the JVM's default
 * ProxySelector for a proxy (only while the phone is on a mobile network and the app holds
 * ACCESS_NETWORK_STATE, which a test grants); the selector installed here sends *.amap.com to this
 * server, which tunnels the CONNECT and answers with a certificate for *.amap.com that the JVM's
 * trust store (javax.net.ssl.trustStore) is set to. The SDK uses HTTPS on Android 9 and later
 * whatever ServiceSettings' protocol says. Each request is logged in BackendState.requests as
 * "METHOD restapi.amap.com/v3/...".
 * <p>
 * Answers are computed from the places held here ({@link #place}) and the request: distances on
 * the sphere, keyword matches on name or type, and driving routes with two legs along the
 * parallels and meridians (strategy 0 fastest: east-west first at 45 km/h; 1 no tolls:
 * north-south first at 35 km/h; 2 shortest: the straight line at 30 km/h), one traffic light
 * every 800 m.
 */
public final class AMapRoutes {
    public static final String HOST = "restapi.amap.com";
    private static final List<Place> PLACES = new ArrayList<>();
    private static MockWebServer sServer;

    /** A place the web service knows. */
    public static final class Place {
        public final String id;
        public final String name;
        public final String address;
        /** AMap's type text, e.g. "汽车服务;充电站;充电站". */
        public final String type;
        public final String city;
        public final double lat;
        public final double lon;

        Place(String id, String name, String address, String type, String city, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.type = type;
            this.city = city;
            this.lat = lat;
            this.lon = lon;
        }
    }

    private AMapRoutes() {
    }

    /** Adds a place in 上海市 (the city the app falls back to). */
    public static Place place(String name, String address, String type, double lat, double lon) {
        synchronized (PLACES) {
            Place place = new Place("B0" + (100000 + PLACES.size()), name, address, type, "上海市", lat, lon);
            PLACES.add(place);
            return place;
        }
    }

    static void install(Backend backend) throws IOException {
        BackendState state = backend.state;
        state.onReset(() -> {
            synchronized (PLACES) {
                PLACES.clear();
            }
        });
        String user = "esb-stg02-master-user/users/";
        backend.route("GET", user + "([^/]+)/addr", call -> {
            BackendState.User u = state.user(call.path(1));
            if (u == null) {
                return Backend.fail("0001", "用户不存在");
            }
            return Backend.ok(u.extra.has("addr") ? u.extra.getAsJsonObject("addr") : new JsonObject());
        });
        backend.route("POST", user + "(homeAddr|companyAddr)", call -> {
            JsonObject body = call.json();
            BackendState.User u = body.has("nevUserId") ? state.user(body.get("nevUserId").getAsString()) : null;
            if (u == null || !body.has("addr") || !body.has("latitude") || !body.has("longitude")) {
                return Backend.fail("0001", "参数错误");
            }
            if (!u.extra.has("addr")) {
                u.extra.add("addr", new JsonObject());
            }
            String prefix = call.path(1).equals("homeAddr") ? "home" : "company";
            JsonObject addr = u.extra.getAsJsonObject("addr");
            addr.add(prefix + "Address", body.get("addr"));
            addr.add(prefix + "AddrLat", body.get("latitude"));
            addr.add(prefix + "AddrLon", body.get("longitude"));
            return Backend.ok(true);
        });
        start(state);
    }

    /** Starts the web service once per JVM and points the proxy selector and trust store at it. */
    private static synchronized void start(BackendState state) throws IOException {
        if (sServer != null) {
            return;
        }
        try {
            HeldCertificate certificate = new HeldCertificate.Builder().commonName(HOST)
                    .subjectAlternativeName(HOST).subjectAlternativeName("*.amap.com").build();
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("amap", certificate.certificate);
            File file = File.createTempFile("amap-trust", ".p12");
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                trust.store(out, "amap".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "amap");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            sServer = new MockWebServer();
            sServer.useHttps(new SslClient.Builder().certificateChain(certificate).build().socketFactory, true);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        sServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse peek() {
                // Every connection comes through the proxy: CONNECT first, then TLS.
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }

            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                // No request is checked for AMap's required key parameter, so a request without a
                // valid key is answered here, whereas AMap's web service refuses it with status
                // "0".
                Params params = new Params(request);
                String path = request.getRequestUrl().encodedPath();
                synchronized (state) {
                    state.requests.add(request.getMethod() + " " + HOST + path);
                }
                switch (path) {
                    case "/v3/place/text":
                        return search(params, null, 0);
                    case "/v3/place/around":
                        return search(params, params.point("location"), params.number("radius", 3000));
                    case "/v3/geocode/regeo":
                        return regeo(params.point("location"), params.number("radius", 1000));
                    case "/v3/geocode/geo":
                        return geo(params.get("address"));
                    case "/v3/direction/driving":
                        return driving(params.point("origin"), params.point("destination"),
                                (int) params.number("strategy", 0));
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        sServer.start();
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(sServer.getHostName(), sServer.getPort()));
        final ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                return host != null && host.endsWith("amap.com") ? Collections.singletonList(proxy) : system.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                system.connectFailed(uri, address, e);
            }
        });
    }

    /** The request's parameters, from the query or the form body. */
    private static final class Params {
        private final okhttp3.HttpUrl url;

        Params(RecordedRequest request) {
            String body = request.getBody().readUtf8();
            url = body.isEmpty() ? request.getRequestUrl()
                    : okhttp3.HttpUrl.parse("https://" + HOST + "/?" + body);
        }

        String get(String name) {
            String value = url.queryParameter(name);
            return value == null ? "" : value;
        }

        double number(String name, double fallback) {
            return get(name).isEmpty() ? fallback : Double.parseDouble(get(name));
        }

        /** "lon,lat" as {lat, lon}, or null. */
        double[] point(String name) {
            String[] parts = get(name).split(",");
            return parts.length < 2 ? null : new double[]{Double.parseDouble(parts[1]), Double.parseDouble(parts[0])};
        }
    }

    private static List<Place> places() {
        synchronized (PLACES) {
            return new ArrayList<>(PLACES);
        }
    }

    /** Keyword search, in a city or (around != null) within radius of a point sorted by distance. */
    private static MockResponse search(Params params, double[] around, double radius) {
        String keyword = params.get("keywords");
        String city = params.get("city");
        List<Place> found = new ArrayList<>();
        for (Place place : places()) {
            // The whole keywords value is matched as one substring of a place's name or type, so
            // several keywords joined with "|", which AMap accepts, match only a place whose name
            // or type holds that joined text.
            boolean matches = keyword.isEmpty() || place.name.contains(keyword) || place.type.contains(keyword);
            // Only city names are compared, and every place is in 上海市, so a city given as a city
            // code or adcode, which AMap also accepts, matches no place here.
            boolean inCity = city.isEmpty() || place.city.contains(city) || city.contains(place.city);
            boolean inRange = around == null || distance(around[0], around[1], place.lat, place.lon) <= radius;
            if (matches && inCity && inRange) {
                found.add(place);
            }
        }
        if (around != null) {
            found.sort((a, b) -> Double.compare(distance(around[0], around[1], a.lat, a.lon),
                    distance(around[0], around[1], b.lat, b.lon)));
        }
        int size = (int) params.number("offset", 20);
        int from = ((int) params.number("page", 1) - 1) * size;
        JsonArray pois = new JsonArray();
        for (int i = Math.max(0, from); i < found.size() && i < from + size; i++) {
            pois.add(poi(found.get(i), around));
        }
        JsonObject body = status();
        body.addProperty("count", String.valueOf(found.size()));
        body.add("pois", pois);
        return Backend.json(body);
    }

    /**
     * With no place within the radius, the address fields come back empty and the pois list is
     * empty, where AMap would still describe the point from its map data. The nearest place's city
     * fills the province as well as the city.
     */
    private static MockResponse regeo(double[] point, double radius) {
        List<Place> near = new ArrayList<>();
        for (Place place : places()) {
            if (distance(point[0], point[1], place.lat, place.lon) <= radius) {
                near.add(place);
            }
        }
        near.sort((a, b) -> Double.compare(distance(point[0], point[1], a.lat, a.lon),
                distance(point[0], point[1], b.lat, b.lon)));
        JsonArray pois = new JsonArray();
        for (Place place : near) {
            pois.add(poi(place, point));
        }
        JsonObject component = new JsonObject();
        component.addProperty("country", "中国");
        component.addProperty("province", near.isEmpty() ? "" : near.get(0).city);
        component.addProperty("city", near.isEmpty() ? "" : near.get(0).city);
        JsonObject regeocode = new JsonObject();
        regeocode.addProperty("formatted_address", near.isEmpty() ? "" : near.get(0).city + near.get(0).address);
        regeocode.add("addressComponent", component);
        regeocode.add("pois", pois);
        JsonObject body = status();
        body.add("regeocode", regeocode);
        return Backend.json(body);
    }

    private static MockResponse geo(String address) {
        JsonArray geocodes = new JsonArray();
        for (Place place : places()) {
            if (!address.isEmpty() && (place.address.contains(address) || address.contains(place.address)
                    || address.contains(place.name))) {
                JsonObject geocode = new JsonObject();
                geocode.addProperty("formatted_address", place.city + place.address);
                geocode.addProperty("city", place.city);
                geocode.addProperty("location", location(place.lat, place.lon));
                geocode.addProperty("level", "兴趣点");
                geocodes.add(geocode);
            }
        }
        JsonObject body = status();
        body.addProperty("count", String.valueOf(geocodes.size()));
        body.add("geocodes", geocodes);
        return Backend.json(body);
    }

    /**
     * Only strategies 1 and 2 change the route here. Every other number, including AMap's further
     * strategy numbers, gets the east-west-first fastest shape. Exactly one path is returned, and
     * it always reports no tolls.
     */
    private static MockResponse driving(double[] origin, double[] destination, int strategy) {
        if (origin == null || destination == null) {
            JsonObject error = new JsonObject();
            error.addProperty("status", "0");
            error.addProperty("info", "INVALID_PARAMS");
            error.addProperty("infocode", "20000");
            return Backend.json(error);
        }
        List<double[]> corners = new ArrayList<>();
        corners.add(origin);
        double speed;
        String name;
        if (strategy == 2) {
            speed = 30;
            name = "距离最短";
        } else if (strategy == 1) {
            corners.add(new double[]{destination[0], origin[1]});
            speed = 35;
            name = "不走收费";
        } else {
            corners.add(new double[]{origin[0], destination[1]});
            speed = 45;
            name = "速度最快";
        }
        corners.add(destination);
        JsonArray steps = new JsonArray();
        long length = 0;
        long time = 0;
        for (int i = 1; i < corners.size(); i++) {
            double[] a = corners.get(i - 1);
            double[] b = corners.get(i);
            long d = Math.round(distance(a[0], a[1], b[0], b[1]));
            if (d == 0) {
                continue;
            }
            long t = Math.round(d / (speed / 3.6));
            String road = a[0] == b[0] ? "横向干道" : a[1] == b[1] ? "纵向干道" : "直达道路";
            String action = i + 1 < corners.size() ? turn(bearing(a, b), bearing(b, corners.get(i + 1))) : "";
            String polyline = location(a[0], a[1]) + ";" + location(b[0], b[1]);
            JsonObject tmc = new JsonObject();
            tmc.addProperty("distance", String.valueOf(d));
            tmc.addProperty("status", "畅通");
            tmc.addProperty("polyline", polyline);
            JsonArray tmcs = new JsonArray();
            tmcs.add(tmc);
            JsonObject step = new JsonObject();
            step.addProperty("instruction", "沿" + road + "向" + orientation(bearing(a, b)) + "行驶" + d + "米"
                    + (action.isEmpty() ? "到达目的地" : action));
            step.addProperty("orientation", orientation(bearing(a, b)));
            step.addProperty("road", road);
            step.addProperty("distance", String.valueOf(d));
            step.addProperty("duration", String.valueOf(t));
            step.addProperty("polyline", polyline);
            step.addProperty("action", action);
            step.addProperty("assistant_action", action.isEmpty() ? "到达目的地" : "");
            step.add("tmcs", tmcs);
            steps.add(step);
            length += d;
            time += t;
        }
        JsonObject path = new JsonObject();
        path.addProperty("distance", String.valueOf(length));
        path.addProperty("duration", String.valueOf(time));
        path.addProperty("strategy", name);
        path.addProperty("tolls", "0");
        path.addProperty("toll_distance", "0");
        path.addProperty("traffic_lights", String.valueOf(length / 800));
        path.add("steps", steps);
        JsonArray paths = new JsonArray();
        paths.add(path);
        JsonObject route = new JsonObject();
        route.addProperty("origin", location(origin[0], origin[1]));
        route.addProperty("destination", location(destination[0], destination[1]));
        route.add("paths", paths);
        JsonObject body = status();
        body.addProperty("count", "1");
        body.add("route", route);
        return Backend.json(body);
    }

    private static JsonObject poi(Place place, double[] from) {
        JsonObject poi = new JsonObject();
        poi.addProperty("id", place.id);
        poi.addProperty("name", place.name);
        poi.addProperty("type", place.type);
        poi.addProperty("address", place.address);
        poi.addProperty("location", location(place.lat, place.lon));
        poi.addProperty("distance", from == null ? "" : String.valueOf(Math.round(distance(from[0], from[1], place.lat, place.lon))));
        poi.addProperty("pname", place.city);
        poi.addProperty("cityname", place.city);
        return poi;
    }

    private static JsonObject status() {
        JsonObject body = new JsonObject();
        body.addProperty("status", "1");
        body.addProperty("info", "OK");
        body.addProperty("infocode", "10000");
        return body;
    }

    private static String location(double lat, double lon) {
        return String.format(Locale.ROOT, "%.6f,%.6f", lon, lat);
    }

    /** Meters on the sphere (AMap's radius). */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Degrees clockwise from north. */
    private static double bearing(double[] a, double[] b) {
        double y = Math.sin(Math.toRadians(b[1] - a[1])) * Math.cos(Math.toRadians(b[0]));
        double x = Math.cos(Math.toRadians(a[0])) * Math.sin(Math.toRadians(b[0]))
                - Math.sin(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.cos(Math.toRadians(b[1] - a[1]));
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    private static String turn(double from, double to) {
        double change = ((to - from) % 360 + 540) % 360 - 180;
        return Math.abs(change) <= 30 ? "直行" : change < 0 ? "左转" : "右转";
    }

    private static String orientation(double bearing) {
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) Math.round(bearing / 45) % 8];
    }
}
