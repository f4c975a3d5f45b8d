/*
 * A parcelable album record: writeToParcel writes the fields in a fixed order, and the parcel
 * constructor reads them back in that same order, so the two must change together. The announcer
 * is written as a 1/0 presence flag followed only by its nickname, so no other announcer data
 * makes the trip.
 */
package com.ximalaya.ting.android.opensdk.model.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Ximalaya OpenSDK's Album (not served by Maven Central): only the members this app
 * calls. A radio album; JSON keys are the field names (id, albumTitle, albumIntro, coverUrlMiddle,
 * playCount, includeTrackCount, announcer {nickname}).
 */
public class Album implements Parcelable {

    private long id;
    private String albumTitle;
    private String albumIntro;
    private String coverUrlMiddle;
    private long playCount;
    private long includeTrackCount;
    private Announcer announcer;

    public Album() {
    }

    protected Album(Parcel in) {
        id = in.readLong();
        albumTitle = in.readString();
        albumIntro = in.readString();
        coverUrlMiddle = in.readString();
        playCount = in.readLong();
        includeTrackCount = in.readLong();
        if (in.readInt() == 1) {
            announcer = new Announcer();
            announcer.setNickname(in.readString());
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public void setAlbumIntro(String albumIntro) {
        this.albumIntro = albumIntro;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public void setCoverUrlMiddle(String coverUrlMiddle) {
        this.coverUrlMiddle = coverUrlMiddle;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public long getIncludeTrackCount() {
        return includeTrackCount;
    }

    public void setIncludeTrackCount(long includeTrackCount) {
        this.includeTrackCount = includeTrackCount;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    public void setAnnouncer(Announcer announcer) {
        this.announcer = announcer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(albumTitle);
        dest.writeString(albumIntro);
        dest.writeString(coverUrlMiddle);
        dest.writeLong(playCount);
        dest.writeLong(includeTrackCount);
        dest.writeInt(announcer != null ? 1 : 0);
        if (announcer != null) {
            dest.writeString(announcer.getNickname());
        }
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
