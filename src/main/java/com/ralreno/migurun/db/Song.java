package com.ralreno.migurun.db;

/**
 * One row of the local song table. The fields are public because DBManager reads and writes
 * them directly.
 */
public class Song {

    public int _id;
    public String songName;
    public String singer;
    public String duration;
    public String songUrl;
    public String songIcon;
    public String songBPM;
}
