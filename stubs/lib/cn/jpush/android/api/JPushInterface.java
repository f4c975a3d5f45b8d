/** Stand-in for the JPush SDK's JPushInterface (not served by Maven Central): the broadcast actions/extras the SDK uses, plus init, setDebugMode and getRegistrationID. No push service is reachable here. */
package cn.jpush.android.api;

import android.content.Context;

/**
 * Broadcast actions and extra keys of the push SDK. Tests can drive the app's receivers by sending
 * intents with these actions and extras. As there is no push service, the device never gets a
 * registration ID: getRegistrationID stays empty.
 */
public class JPushInterface {

    /** Sent once the device is registered; the ID is in {@link #EXTRA_REGISTRATION_ID}. */
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    /** A custom (silent) message arrived. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** A notification was shown. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** The user opened a notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Action of the SDK's internal callbacks to a JPushMessageReceiver. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    private static volatile Context sContext;
    private static volatile boolean sDebugMode;

    /**
     * Remembers the application context. Registration would need the push server, which is not
     * reachable, so no registration broadcast follows.
     */
    public static void init(Context context) {
        sContext = context != null ? context.getApplicationContext() : null;
    }

    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static boolean isDebugMode() {
        return sDebugMode;
    }

    public static boolean isInitialized() {
        return sContext != null;
    }

    /**
     * The registration ID, or "" while the device is not registered (always, here).
     */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
