package com.talsaza.yudoandroidapp.ui.msgcenter;

import android.content.Context;

import com.talsaza.yudoandroidapp.R;

/**
 * 消息中心工具类: titles of the message kinds, keyed by the message's pushKey.
 * <p>
 * Local kinds: "message_trip" (trip reminder written by AlarmReceiver), "message_weather"
 * (weather alert written by WeatherService), "message_activity_infomation" (activity). Server
 * alarm kinds: "OutArea", "SOCLowAlarm", "OpenIllegal", "vehMaintenanceRemind",
 * "CollisionSignalStatusAlaram".
 */
public class MsgUtils {

    public static final String PUSH_KEY_TRIP = "message_trip";
    public static final String PUSH_KEY_WEATHER = "message_weather";
    public static final String PUSH_KEY_ACTIVITY = "message_activity_infomation";

    private MsgUtils() {
    }

    /**
     * Title shown for a message of the given kind; an unknown or null key gets the generic title.
     */
    public static String parseMsgTitle(Context context, String pushKey) {
        int resId;
        if (pushKey == null) {
            resId = R.string.msg_title_default;
        } else {
            switch (pushKey) {
                case PUSH_KEY_TRIP:
                    resId = R.string.msg_title_trip;
                    break;
                case PUSH_KEY_WEATHER:
                    resId = R.string.msg_title_weather;
                    break;
                case PUSH_KEY_ACTIVITY:
                    resId = R.string.msg_title_activity;
                    break;
                case "OutArea":
                    resId = R.string.msg_title_out_area;
                    break;
                case "SOCLowAlarm":
                    resId = R.string.msg_title_soc_low;
                    break;
                case "OpenIllegal":
                    resId = R.string.msg_title_open_illegal;
                    break;
                case "vehMaintenanceRemind":
                    resId = R.string.msg_title_maintenance;
                    break;
                case "CollisionSignalStatusAlaram":
                    resId = R.string.msg_title_collision;
                    break;
                default:
                    resId = R.string.msg_title_default;
                    break;
            }
        }
        return context.getString(resId);
    }

    /**
     * Whether the key is one of the server's vehicle alarm kinds.
     */
    public static boolean isAlarmMsg(String pushKey) {
        return "OutArea".equals(pushKey)
                || "SOCLowAlarm".equals(pushKey)
                || "OpenIllegal".equals(pushKey)
                || "vehMaintenanceRemind".equals(pushKey)
                || "CollisionSignalStatusAlaram".equals(pushKey);
    }
}
