package com.talsaza.yudoandroidapp.ui.dcim.modle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the media lists: a date header (itemType 0, only {@link #getTime()} set) or a
 * media file (itemType 1). Parcelable because the photo / video screens and the download
 * services receive it in intents. Callers create it with {@code new DcimResBean(Parcel.obtain())},
 * which starts with every field empty.
 */
public class DcimResBean implements Parcelable {

    private int id;
    /**
     * 0 = date header row, 1 = media row.
     */
    private int itemType;
    /**
     * Date label of the row (header text, and the group of a media row).
     */
    private String time;
    /**
     * URL the file is shown and downloaded from.
     */
    private String loadUrl;
    private String fileUrl;
    private String thumb;
    private String fileName;
    private long fileSize;
    private int fileType;
    /**
     * Length of a video in seconds, as text; null for photos.
     */
    private String videoDuration;
    /**
     * Whether the row is ticked in selection mode.
     */
    private boolean select;

    public DcimResBean(Parcel in) {
        id = in.readInt();
        itemType = in.readInt();
        time = in.readString();
        loadUrl = in.readString();
        fileUrl = in.readString();
        thumb = in.readString();
        fileName = in.readString();
        fileSize = in.readLong();
        fileType = in.readInt();
        videoDuration = in.readString();
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(itemType);
        dest.writeString(time);
        dest.writeString(loadUrl);
        dest.writeString(fileUrl);
        dest.writeString(thumb);
        dest.writeString(fileName);
        dest.writeLong(fileSize);
        dest.writeInt(fileType);
        dest.writeString(videoDuration);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DcimResBean> CREATOR = new Creator<DcimResBean>() {
        @Override
        public DcimResBean createFromParcel(Parcel in) {
            return new DcimResBean(in);
        }

        @Override
        public DcimResBean[] newArray(int size) {
            return new DcimResBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
