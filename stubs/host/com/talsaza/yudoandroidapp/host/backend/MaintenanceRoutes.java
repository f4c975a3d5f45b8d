package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import static com.talsaza.yudoandroidapp.host.backend.Backend.string;

/**
 * Backend stand-in paths of car maintenance (the dealer system): the 4S stores, each car's own
 * store and service record, and the maintenance orders. The remaining mileage and days are
 * computed from the car's odometer and last service (due every {@link #DUE_KM} km or
 * {@link #DUE_DAYS} days); an order starts as "8" (booked), a store moves it on with
 * {@link #setStatus}, and the owner may cancel it ("9") until it is in service ("2"), finished
 * ("3") or cancelled.
 */
public final class MaintenanceRoutes {
    private static final String DMS = "esb-stg02-master-dms/vehMaintenance/";
    public static final int DUE_KM = 5000;
    public static final int DUE_DAYS = 180;

    /** dealerCode to store: the Car4sStoreModel fields. */
    private static final Map<String, JsonObject> STORES = new LinkedHashMap<>();
    /** vin to its service record: ownStore, odometer, lastServiceOdometer, lastServiceTime (ms). */
    private static final Map<String, JsonObject> RECORDS = new LinkedHashMap<>();
    /** Orders, oldest first: the MaintenanceOrderInfo fields. */
    private static final List<JsonObject> ORDERS = new ArrayList<>();

    private MaintenanceRoutes() {
    }

    static void install(Backend backend) {
        BackendState state = backend.state;
        state.onReset(() -> {
            synchronized (MaintenanceRoutes.class) {
                STORES.clear();
                RECORDS.clear();
                ORDERS.clear();
            }
        });
        backend.route("GET", DMS + "remainingMileAndDays/([^/]+)", call -> {
            JsonObject record = RECORDS.get(call.path(1));
            if (record == null) {
                return Backend.fail("0404", "车辆不存在");
            }
            int odometer = record.get("odometer").getAsInt();
            long due = record.get("lastServiceTime").getAsLong() + TimeUnit.DAYS.toMillis(DUE_DAYS);
            JsonObject remain = new JsonObject();
            remain.addProperty("vehRemainingMile", record.get("lastServiceOdometer").getAsInt() + DUE_KM - odometer);
            remain.addProperty("vehRemainingDays", (int) TimeUnit.MILLISECONDS.toDays(due - System.currentTimeMillis()));
            remain.addProperty("odometer", odometer);
            return Backend.ok(remain);
        });
        backend.route("GET", DMS + "allStore", call -> {
            String name = call.query("dealerName");
            JsonArray found = new JsonArray();
            for (JsonObject store : STORES.values()) {
                if (name == null || store.get("dealerName").getAsString().contains(name)) {
                    found.add(store);
                }
            }
            return page(found, call.query("currentPage"), call.query("pageSize"));
        });
        backend.route("GET", DMS + "store/info/([^/]+)", call -> {
            JsonObject record = RECORDS.get(call.path(1));
            JsonObject store = record == null || !record.has("ownStore") ? null
                    : STORES.get(record.get("ownStore").getAsString());
            return store == null ? Backend.fail("0404", "未绑定4S店") : Backend.ok(store);
        });
        backend.route("GET", DMS + "processList", call -> orders(call, false));
        backend.route("GET", DMS + "historyList", call -> orders(call, true));
        backend.route("GET", DMS + "orderDetail/([^/]+)", call -> {
            JsonObject order = order(call.path(1));
            return order == null ? Backend.fail("0404", "订单不存在") : Backend.ok(order);
        });
        backend.route("POST", DMS + "maintenance", call -> {
            JsonObject req = call.json();
            JsonObject store = STORES.get(string(req, "dmsOrgId"));
            if (store == null || store.get("isBookable").getAsInt() != 1) {
                return Backend.fail("0001", "该4S店不可预约");
            }
            if (!RECORDS.containsKey(string(req, "vin"))) {
                return Backend.fail("0404", "车辆不存在");
            }
            Date visit = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(string(req, "visitTime"));
            if (visit.getTime() < System.currentTimeMillis()) {
                return Backend.fail("0002", "预约时间已过");
            }
            return Backend.ok(book(string(req, "vin"), store, string(req, "userName"), string(req, "mobile"),
                    string(req, "visitTime"), string(req, "comments")));
        });
        backend.route("POST", DMS + "maintenance/([^/]+)", call -> {
            JsonObject order = order(call.path(1));
            if (order == null) {
                return Backend.fail("0404", "订单不存在");
            }
            if ("239".contains(order.get("orderStatus").getAsString())) {
                return Backend.fail("0003", "订单不可取消");
            }
            order.addProperty("orderStatus", "9");
            return Backend.ok(call.path(1));
        });
    }

    /** Adds a 4S store and returns it (its fields may be changed afterwards). */
    public static synchronized JsonObject store(String dealerCode, String name, String address, String phone,
                                                double lat, double lon, boolean bookable) {
        JsonObject store = new JsonObject();
        store.addProperty("id", STORES.size() + 1);
        store.addProperty("dealerName", name);
        store.addProperty("dealerAddress", address);
        store.addProperty("dealerLonAmap", lon);
        store.addProperty("dealerLatAmap", lat);
        store.addProperty("telephone", phone);
        store.addProperty("dealerCode", dealerCode);
        store.addProperty("businessStartTime", "09:00");
        store.addProperty("businessEndTime", "18:00");
        store.addProperty("isBookable", bookable ? 1 : 0);
        STORES.put(dealerCode, store);
        return store;
    }

    /** The car's service record: its own store, odometer, and the odometer and time of its last service. */
    public static synchronized void record(BackendState.Car car, String ownStore, int odometer,
                                           int lastServiceOdometer, long lastServiceTime) {
        JsonObject record = new JsonObject();
        if (ownStore != null) {
            record.addProperty("ownStore", ownStore);
        }
        record.addProperty("odometer", odometer);
        record.addProperty("lastServiceOdometer", lastServiceOdometer);
        record.addProperty("lastServiceTime", lastServiceTime);
        RECORDS.put(car.vin, record);
    }

    /** Books a visit of the car at the store (visitTime "yyyy-MM-dd HH:mm:ss") and returns the order id. */
    public static synchronized String book(String vin, JsonObject store, String userName, String mobile,
                                           String visitTime, String comments) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "MO" + (1001 + ORDERS.size()));
        order.addProperty("vin", vin);
        order.addProperty("orderStatus", "8");
        for (String field : new String[]{"dealerName", "dealerCode", "dealerAddress", "isBookable",
                "dealerLonAmap", "dealerLatAmap"}) {
            order.add(field, store.get(field));
        }
        order.add("telePhone", store.get("telephone"));
        order.addProperty("storeBrand", "YuDo");
        order.addProperty("comments", comments);
        order.addProperty("visitTime", visitTime);
        order.addProperty("userName", userName);
        order.addProperty("mobile", mobile);
        ORDERS.add(order);
        return order.get("orderId").getAsString();
    }

    /** The orders, oldest first. */
    public static synchronized List<JsonObject> orders() {
        return new ArrayList<>(ORDERS);
    }

    /** Moves an order on, as the store does. */
    public static synchronized void setStatus(String orderId, String status) {
        order(orderId).addProperty("orderStatus", status);
    }

    private static JsonObject order(String orderId) {
        for (JsonObject order : ORDERS) {
            if (order.get("orderId").getAsString().equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** The car's orders, newest first: all of them (history) or those still open (in process). */
    private static MockResponse orders(Backend.Call call, boolean history) {
        JsonArray found = new JsonArray();
        for (int i = ORDERS.size() - 1; i >= 0; i--) {
            JsonObject order = ORDERS.get(i);
            if (order.get("vin").getAsString().equals(call.query("vin"))
                    && (history || "8012".contains(order.get("orderStatus").getAsString()))) {
                found.add(order);
            }
        }
        return page(found, call.query("page"), call.query("limit"));
    }

    private static MockResponse page(JsonArray all, String page, String size) {
        int limit = size == null ? 10 : Integer.parseInt(size);
        long from = (page == null ? 0 : Integer.parseInt(page) - 1L) * limit;
        JsonArray list = new JsonArray();
        for (long i = from; i < all.size() && i < from + limit; i++) {
            list.add(all.get((int) i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", all.size());
        return Backend.ok(result);
    }
}
