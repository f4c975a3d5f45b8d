/*
 * Carries one music sheet between the reply parser, lists and screens: every field is text, read
 * and written through plain accessors, and toString lists them all for logging.
 */
package com.ralreno.migurun.bean;

import java.io.Serializable;

/**
 * One music sheet (play list) of the music service. Every value is kept as the string the service
 * sends; isCollection is "1" when the user has collected the sheet. Serializable because screens
 * pass it in intent extras.
 */
public class MusicSheetInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
     * removing or retyping a field makes instances serialized with the old shape fail to read
     * back.
     */
    private String musicSheetId;
    private String typeId;
    private String title;
    private String description;
    private String imgUrl;
    private String smallImgUrl;
    /**
     * Audition and music counts arrive as text, so parse them before comparing or adding, and
     * expect null when they were never set.
     */
    private String auditionCount;
    /**
     * The BPM bounds are text too, so ordering them as strings misplaces values of different
     * length: "95" sorts after "120".
     */
    private String minBpm;
    private String maxBpm;
    private String isCollection;
    private String musicCount;

    public String getMusicSheetId() {
        return musicSheetId;
    }

    public void setMusicSheetId(String musicSheetId) {
        this.musicSheetId = musicSheetId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public void setSmallImgUrl(String smallImgUrl) {
        this.smallImgUrl = smallImgUrl;
    }

    public String getAuditionCount() {
        return auditionCount;
    }

    public void setAuditionCount(String auditionCount) {
        this.auditionCount = auditionCount;
    }

    public String getMinBpm() {
        return minBpm;
    }

    public void setMinBpm(String minBpm) {
        this.minBpm = minBpm;
    }

    public String getMaxBpm() {
        return maxBpm;
    }

    public void setMaxBpm(String maxBpm) {
        this.maxBpm = maxBpm;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getMusicCount() {
        return musicCount;
    }

    public void setMusicCount(String musicCount) {
        this.musicCount = musicCount;
    }

    @Override
    public String toString() {
        // Concatenation prints a null field as the word null; QueryMusicSheetInfo.toString relies
        // on this method for each sheet in its list, because ArrayList.toString calls it per
        // element.
        return "MusicSheetInfo{"
                + "musicSheetId=" + musicSheetId
                + ", typeId=" + typeId
                + ", title=" + title
                + ", description=" + description
                + ", imgUrl=" + imgUrl
                + ", smallImgUrl=" + smallImgUrl
                + ", auditionCount=" + auditionCount
                + ", minBpm=" + minBpm
                + ", maxBpm=" + maxBpm
                + ", isCollection=" + isCollection
                + ", musicCount=" + musicCount
                + "}";
    }
}
