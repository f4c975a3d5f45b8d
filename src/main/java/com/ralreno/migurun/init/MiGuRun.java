package com.ralreno.migurun.init;

import android.content.Context;

import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the music library: the app creates one instance at start-up
 * ({@code new MiGuRun(context, userId, sdkId, account, key)}), which stores the user and the
 * service credentials for the requests.
 * <p>
 * It also owns the shared song cache that the parsers fill and the player reads:
 * {@link #map} maps a music id to the {@code MusicInfo1} with its stream URL, and
 * {@link #musicIDs} holds the ids of the last song list that was loaded, in order.
 */
public class MiGuRun {

    /**
     * Ids of the last loaded song list, in list order.
     */
    public static ArrayList<String> musicIDs = new ArrayList<String>();

    /**
     * Every song the service returned so far, by music id (values are MusicInfo1).
     */
    public static Map<String, MusicInfo> map = new HashMap<String, MusicInfo>();

    private static Context sContext;
    private static String sSdkId;
    private static String sAccount;
    private static String sKey;

    public MiGuRun(Context context, String userId, String sdkId, String account, String key) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        Context appContext = context.getApplicationContext();
        sContext = appContext != null ? appContext : context;
        sSdkId = sdkId;
        sAccount = account;
        sKey = key;
        // Every request and every user-action record carries this user id.
        Constants.userId = userId == null ? "" : userId;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getSdkId() {
        return sSdkId;
    }

    public static String getAccount() {
        return sAccount;
    }

    public static String getKey() {
        return sKey;
    }
}
