package com.ralreno.migurun.service;

import android.content.Context;

import com.ralreno.migurun.bean.ActData;
import com.ralreno.migurun.bean.Result1;
import com.ralreno.migurun.db.DBManager;
import com.ralreno.migurun.interfaces.MiGuCallback;
import com.ralreno.migurun.net.HttpRequest;
import com.ralreno.migurun.util.Constants;
import com.ralreno.migurun.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the user actions of the music player (start, pause, stop, switch, collect, ...).
 * <p>
 * Each action is reported to the user-action service ({@link HttpRequest#postUserAct}) together
 * with the actions that could not be reported before. When reporting is switched off
 * ({@link Constants#OPEN_URL}) or the report fails, the actions are kept in the local userAct
 * table ({@link DBManager}) and go out with the next report. A plain helper, not an Android
 * service: the player and HttpFactory create it with {@code new}.
 */
public class UserActionLogService {

    private static final String TAG = "UserActionLogService";
    private static final String SUCCESS = "000000";

    /**
     * Records one action.
     */
    public void initUserAct(Context context, ActData actData) {
        initUserAct(context, actData, null);
    }

    /**
     * Records one action per song id in {@code songIds} (for actions on several songs, such as
     * collecting them); with no song id the action is recorded as given.
     */
    public void initUserAct(Context context, ActData actData, String[] songIds) {
        if (actData == null) {
            return;
        }
        ArrayList<ActData> actions = new ArrayList<ActData>();
        if (songIds == null || songIds.length == 0) {
            actions.add(actData);
        } else {
            for (String songId : songIds) {
                ActData copy = copyOf(actData);
                copy.songId = songId;
                actions.add(copy);
            }
        }
        if (context == null || !Constants.OPEN_URL) {
            save(context, actions);
            return;
        }
        report(context, actions);
    }

    private void report(final Context context, final ArrayList<ActData> actions) {
        final List<ActData> pending = loadSaved(context);
        ArrayList<ActData> all = new ArrayList<ActData>(pending);
        all.addAll(actions);
        try {
            new HttpRequest(context).postUserAct(context, all, new MiGuCallback<Result1>() {
                @Override
                public void operationResult(Result1 result) {
                    if (result != null && SUCCESS.equals(result.getRetCode())) {
                        if (!pending.isEmpty()) {
                            List<ActData> later = unreported(context, pending);
                            clearSaved(context);
                            save(context, later);
                        }
                    } else {
                        LogUtil.e(TAG, "report failed, keeping " + actions.size() + " action(s)");
                        save(context, actions);
                    }
                }
            });
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "report: " + e);
            save(context, actions);
        }
    }

    private void save(Context context, List<ActData> actions) {
        if (context == null) {
            return;
        }
        try {
            DBManager manager = DBManager.getInstanceDbManager(context);
            for (ActData actData : actions) {
                manager.insertActData(manager.getUserActDB(), actData);
            }
        } catch (RuntimeException | LinkageError e) {
            LogUtil.e(TAG, "save: " + e);
        }
    }

    private List<ActData> loadSaved(Context context) {
        try {
            DBManager manager = DBManager.getInstanceDbManager(context);
            return manager.queryActDatas(manager.getUserActDB());
        } catch (RuntimeException | LinkageError e) {
            LogUtil.e(TAG, "load: " + e);
            return new ArrayList<ActData>();
        }
    }

    private void clearSaved(Context context) {
        try {
            DBManager manager = DBManager.getInstanceDbManager(context);
            manager.deleteUserActAllData(manager.getUserActDB());
        } catch (RuntimeException | LinkageError e) {
            LogUtil.e(TAG, "clear: " + e);
        }
    }

    private List<ActData> unreported(Context context, List<ActData> reported) {
        List<ActData> rest = new ArrayList<ActData>(loadSaved(context));
        for (ActData sent : reported) {
            String key = keyOf(sent);
            for (int i = 0; i < rest.size(); i++) {
                if (keyOf(rest.get(i)).equals(key)) {
                    rest.remove(i);
                    break;
                }
            }
        }
        return rest;
    }

    private static String keyOf(ActData a) {
        return a.actTime + "|" + a.userId + "|" + a.songId + "|" + a.localList + "|" + a.sportType
                + "|" + a.speed + "|" + a.freq + "|" + a.powerStatus + "|" + a.actType + "|" + a.sheetId
                + "|" + a.smartDeviceId + "|" + a.duration + "|" + a.chCode;
    }

    private static ActData copyOf(ActData source) {
        ActData copy = new ActData();
        copy.actTime = source.actTime;
        copy.userId = source.userId;
        copy.songId = source.songId;
        copy.localList = source.localList;
        copy.sportType = source.sportType;
        copy.speed = source.speed;
        copy.freq = source.freq;
        copy.powerStatus = source.powerStatus;
        copy.actType = source.actType;
        copy.sheetId = source.sheetId;
        copy.smartDeviceId = source.smartDeviceId;
        copy.duration = source.duration;
        copy.chCode = source.chCode;
        return copy;
    }
}
