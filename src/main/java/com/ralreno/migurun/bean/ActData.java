package com.ralreno.migurun.bean;

/**
 * One user action (start, pause, stop, switch, collect ...) of the music player, as stored in the
 * local userAct table and reported to the user-action service. The fields are public because
 * DBManager reads and writes them directly.
 */
public class ActData {

    /**
     * Local row id of the userAct table; transient so that it is not part of the report.
     */
    public transient int _id;
    public String actTime;
    public String userId;
    public String songId;
    public int localList;
    public int sportType;
    public double speed;
    public double freq;
    public int powerStatus;
    public int actType;
    public String sheetId;
    public String smartDeviceId;
    public int duration;
    public String chCode;

    public String getChCode() {
        return chCode;
    }
}
