/*
 * A parcelable track record built on PlayableModel: the parent's dataId is written and read first,
 * then this class's own fields in one fixed order that writeToParcel and the parcel constructor
 * must keep in step. The announcer and the album are each written as a 1/0 presence flag, followed
 * only by the nickname or the album id, and a null one comes back null.
 */
package com.ximalaya.ting.android.opensdk.model.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

/**
 * Stand-in for Ximalaya OpenSDK's Track (not served by Maven Central): only the members this app
 * calls, plus the two play URLs the player streams. JSON keys are the field names: dataId,
 * trackTitle, trackIntro, coverUrlMiddle, coverUrlLarge, duration (seconds), playUrl32, playUrl64,
 * announcer {nickname}, album {albumId}.
 */
public class Track extends PlayableModel {

    private String trackTitle;
    private String trackIntro;
    private String coverUrlMiddle;
    private String coverUrlLarge;
    private int duration;
    private String playUrl32;
    private String playUrl64;
    private Announcer announcer;
    private SubordinatedAlbum album;

    public Track() {
    }

    protected Track(Parcel in) {
        readFromParcel(in);
        trackTitle = in.readString();
        trackIntro = in.readString();
        coverUrlMiddle = in.readString();
        coverUrlLarge = in.readString();
        duration = in.readInt();
        playUrl32 = in.readString();
        playUrl64 = in.readString();
        if (in.readInt() == 1) {
            announcer = new Announcer();
            announcer.setNickname(in.readString());
        }
        if (in.readInt() == 1) {
            album = new SubordinatedAlbum();
            album.setAlbumId(in.readLong());
        }
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public String getTrackIntro() {
        return trackIntro;
    }

    public void setTrackIntro(String trackIntro) {
        this.trackIntro = trackIntro;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public void setCoverUrlMiddle(String coverUrlMiddle) {
        this.coverUrlMiddle = coverUrlMiddle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }

    /**
     * @return the length in seconds
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * @return the URL of the 32 kbps stream
     */
    public String getPlayUrl32() {
        return playUrl32;
    }

    public void setPlayUrl32(String playUrl32) {
        this.playUrl32 = playUrl32;
    }

    /**
     * @return the URL of the 64 kbps stream
     */
    public String getPlayUrl64() {
        return playUrl64;
    }

    public void setPlayUrl64(String playUrl64) {
        this.playUrl64 = playUrl64;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    public void setAnnouncer(Announcer announcer) {
        this.announcer = announcer;
    }

    public SubordinatedAlbum getAlbum() {
        return album;
    }

    public void setAlbum(SubordinatedAlbum album) {
        this.album = album;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(trackTitle);
        dest.writeString(trackIntro);
        dest.writeString(coverUrlMiddle);
        dest.writeString(coverUrlLarge);
        dest.writeInt(duration);
        dest.writeString(playUrl32);
        dest.writeString(playUrl64);
        dest.writeInt(announcer != null ? 1 : 0);
        if (announcer != null) {
            dest.writeString(announcer.getNickname());
        }
        dest.writeInt(album != null ? 1 : 0);
        if (album != null) {
            dest.writeLong(album.getAlbumId());
        }
    }

    public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };
}
