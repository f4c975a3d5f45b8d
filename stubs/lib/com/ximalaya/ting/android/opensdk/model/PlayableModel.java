package com.ximalaya.ting.android.opensdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Ximalaya OpenSDK's PlayableModel (not served by Maven Central): only the members
 * this app calls. The base of everything the player can play; dataId is the item's id (JSON key
 * "dataId").
 */
public abstract class PlayableModel implements Parcelable {

    private long dataId;

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dataId);
    }

    /**
     * Reads what writeToParcel wrote; subclasses call it first from their own parcel constructor.
     */
    protected void readFromParcel(Parcel in) {
        dataId = in.readLong();
    }
}
