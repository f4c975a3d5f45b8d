package com.talsaza.yudoandroidapp.host.backend;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in paths of the message center: a user's vehicle alarm messages, kept in the
 * user's {@code extra} under "alarmMessages" ({id, pushKey, content, pushSentTime, read,
 * messageType}; HomeRoutes counts the unread ones), read, set unread and deleted by id. The
 * server sends an alarm as a push notification: {@link #notify} stores it and delivers the push
 * stand-in's broadcast to the app.
 */
public final class MsgRoutes {
    private static final String USER = "esb-stg02-master-user/v2/users/([^/]+)";

    private MsgRoutes() {
    }

    static void install(Backend backend) {
        BackendState state = backend.state;
        backend.route("GET", USER + "/alarmMessage", call -> {
            BackendState.User user = state.user(call.path(1));
            return user == null ? Backend.fail("0001", "用户不存在") : Backend.ok(alarms(user));
        });
        backend.route("PATCH", USER + "/batchReadAlarmMessage", call -> setRead(state.user(call.path(1)), ids(call), true));
        backend.route("PUT", USER + "/([^/]+)/setAlarmMessageUnread", call -> {
            Set<String> ids = new HashSet<>();
            ids.add(call.path(2));
            return setRead(state.user(call.path(1)), ids, false);
        });
        backend.route("PATCH", USER + "/batchDeleteAlarmMessage", call -> {
            BackendState.User user = state.user(call.path(1));
            if (user == null) {
                return Backend.fail("0001", "用户不存在");
            }
            Set<String> ids = ids(call);
            int removed = 0;
            for (Iterator<JsonElement> it = alarms(user).iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().getAsJsonObject().get("id").getAsString())) {
                    it.remove();
                    removed++;
                }
            }
            return removed == ids.size() ? Backend.ok(true) : Backend.fail("0404", "消息不存在");
        });
    }

    /** Stores an alarm message for the user and returns its id. */
    public static synchronized String addAlarm(BackendState.User user, String pushKey, String content,
                                               String pushSentTime, boolean read) {
        JsonObject alarm = new JsonObject();
        String id = "A" + (alarms(user).size() + 1) + "-" + System.nanoTime() % 100000;
        alarm.addProperty("id", id);
        alarm.addProperty("pushKey", pushKey);
        alarm.addProperty("messageType", pushKey);
        alarm.addProperty("content", content);
        alarm.addProperty("pushSentTime", pushSentTime);
        alarm.addProperty("read", read);
        alarms(user).add(alarm);
        return id;
    }

    /**
     * The server's push: stores the alarm, then the push service shows the notification
     * (NOTIFICATION_RECEIVED to the app) and, when {@code tapped}, the user opens it
     * (NOTIFICATION_OPENED).
     */
    public static String notify(Context app, BackendState.User user, String pushKey, String content,
                                String pushSentTime, boolean tapped) {
        String id = addAlarm(user, pushKey, content, pushSentTime, false);
        JsonObject extra = new JsonObject();
        extra.addProperty("pushKey", pushKey);
        send(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, content, extra);
        if (tapped) {
            send(app, JPushInterface.ACTION_NOTIFICATION_OPENED, content, extra);
        }
        return id;
    }

    private static void send(Context app, String action, String alert, JsonObject extra) {
        Intent intent = new Intent(action);
        intent.putExtra(JPushInterface.EXTRA_ALERT, alert);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra.toString());
        app.sendBroadcast(intent);
    }

    static JsonArray alarms(BackendState.User user) {
        if (!user.extra.has("alarmMessages")) {
            user.extra.add("alarmMessages", new JsonArray());
        }
        return user.extra.getAsJsonArray("alarmMessages");
    }

    private static Set<String> ids(Backend.Call call) {
        Set<String> ids = new HashSet<>();
        JsonObject body = call.json();
        if (body != null && body.has("ids")) {
            for (JsonElement id : body.getAsJsonArray("ids")) {
                ids.add(id.getAsString());
            }
        }
        return ids;
    }

    private static MockResponse setRead(BackendState.User user, Set<String> ids, boolean read) {
        if (user == null) {
            return Backend.fail("0001", "用户不存在");
        }
        int found = 0;
        for (JsonElement alarm : alarms(user)) {
            JsonObject m = alarm.getAsJsonObject();
            if (ids.contains(m.get("id").getAsString())) {
                m.addProperty("read", read);
                found++;
            }
        }
        return found == ids.size() && found > 0 ? Backend.ok(true) : Backend.fail("0404", "消息不存在");
    }
}
