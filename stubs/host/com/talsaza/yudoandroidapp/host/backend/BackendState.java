package com.talsaza.yudoandroidapp.host.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * What the backend stand-in knows: its IAM client accounts, tokens, users, the verification codes
 * it sent, the cars. Areas that keep more register a reset hook. Tests seed it and read it back
 * (e.g. the code "sent by SMS").
 */
public final class BackendState {
    /** IAM client accounts (tenant/user to password) allowed the password grant. */
    public final Map<String, String> iamClients = new LinkedHashMap<>();
    /** Access token to its expiry (ms). */
    public final Map<String, Long> accessTokens = new LinkedHashMap<>();
    public final Set<String> refreshTokens = new HashSet<>();
    public long tokenLifetimeSeconds = 7200;
    public final Map<String, User> usersByMobile = new LinkedHashMap<>();
    /** Serial number to the code sent. */
    public final Map<String, Code> codes = new LinkedHashMap<>();
    public final List<Car> cars = new ArrayList<>();
    /** "METHOD path" of every request, in order. */
    public final List<String> requests = new ArrayList<>();
    private final List<Runnable> resetHooks = new ArrayList<>();

    public static final class User {
        public String nevUserId;
        public String mobile;
        public String password;
        public String nickName;
        public String signature;
        public String portrait;
        public String gender;
        public String email;
        public String idNumHash;
        public String operPassword;
        /** Devices (IMEI) allowed to sign in without a check. */
        public final Set<String> devices = new HashSet<>();
        /** Anything else an area keeps for the user. */
        public final JsonObject extra = new JsonObject();
    }

    public static final class Code {
        public String mobile;
        public String code;
        public int bizType;
        public boolean used;
    }

    public static final class Car {
        public String vin;
        public String nevUserId;
        public String plateNo;
        public boolean isDefault;
        /** The state the car reports, as the status paths send it. */
        public final JsonObject status = new JsonObject();
        /** Anything else an area keeps for the car (e.g. "points": its positions, in time order). */
        public final JsonObject extra = new JsonObject();
    }

    public BackendState() {
        clear();
    }

    public void onReset(Runnable hook) {
        resetHooks.add(hook);
    }

    public synchronized void clear() {
        iamClients.clear();
        iamClients.put("TENANT01/sampleaccount", "IAM_PASSWORD_PLACEHOLDER");
        accessTokens.clear();
        refreshTokens.clear();
        tokenLifetimeSeconds = 7200;
        usersByMobile.clear();
        codes.clear();
        cars.clear();
        requests.clear();
        for (Runnable hook : resetHooks) {
            hook.run();
        }
    }

    /** Whether an Authorization header ("Bearer token") names a live token. */
    public synchronized boolean tokenValid(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return false;
        }
        Long expiry = accessTokens.get(authorization.substring("Bearer ".length()));
        return expiry != null && expiry > System.currentTimeMillis();
    }

    /** A new access and refresh token pair, as the IAM answers it. */
    public synchronized JsonObject issueToken() {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, System.currentTimeMillis() + tokenLifetimeSeconds * 1000);
        refreshTokens.add(refresh);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("expires_in", tokenLifetimeSeconds);
        token.addProperty("token_type", "bearer");
        return token;
    }

    public synchronized User addUser(String mobile, String password) {
        User user = new User();
        user.nevUserId = "U" + (10000 + usersByMobile.size());
        user.mobile = mobile;
        user.password = password;
        user.nickName = "user" + mobile.substring(mobile.length() - 4);
        user.gender = "M";
        usersByMobile.put(mobile, user);
        return user;
    }

    public synchronized User user(String nevUserId) {
        for (User user : usersByMobile.values()) {
            if (user.nevUserId.equals(nevUserId)) {
                return user;
            }
        }
        return null;
    }

    public synchronized Car addCar(User owner, String vin, String plateNo) {
        Car car = new Car();
        car.vin = vin;
        car.nevUserId = owner.nevUserId;
        car.plateNo = plateNo;
        car.isDefault = defaultCar(owner.nevUserId) == null;
        cars.add(car);
        return car;
    }

    public synchronized Car defaultCar(String nevUserId) {
        for (Car car : cars) {
            if (car.nevUserId.equals(nevUserId) && car.isDefault) {
                return car;
            }
        }
        return null;
    }

    public synchronized Car car(String vin) {
        for (Car car : cars) {
            if (car.vin.equals(vin)) {
                return car;
            }
        }
        return null;
    }

    /** Sends a code (6 digits, from the clock) and returns its serial number. */
    public synchronized String sendCode(String mobile, int bizType) {
        Code code = new Code();
        code.mobile = mobile;
        code.bizType = bizType;
        code.code = String.format(java.util.Locale.ROOT, "%06d", (System.nanoTime() / 1000) % 1000000);
        String serialNum = UUID.randomUUID().toString();
        codes.put(serialNum, code);
        return serialNum;
    }

    /** The last code sent to the number, as the user reads it from the SMS. */
    public synchronized String lastCode(String mobile) {
        String last = null;
        for (Code code : codes.values()) {
            if (code.mobile.equals(mobile)) {
                last = code.code;
            }
        }
        return last;
    }

    /** Checks and uses up a code. */
    public synchronized boolean checkCode(String mobile, String serialNum, String value) {
        Code code = codes.get(serialNum);
        if (code == null || code.used || !code.mobile.equals(mobile) || !code.code.equals(value)) {
            return false;
        }
        code.used = true;
        return true;
    }
}
