/*
 * Holds one track's details, including its identifiers, display text, artwork and lyric addresses,
 * a bpm value and two string flags, on top of the response code and message inherited from Result.
 * It is a mutable, serializable holder with a getter and setter for each field.
 */
package com.ralreno.migurun.bean;

import java.io.Serializable;

/**
 * @description：音乐信息
 */
public class MusicInfo extends Result implements Serializable {
    /**
     * Starts as an empty string, not null, so getSheetId returns "" until setSheetId is called;
     * the eight-argument constructor leaves this default in place.
     */
    private String sheetId = "";//歌单ID
    private String musicId;//音乐ID
    private String musicName;//音乐名
    private String singerName;//歌手名
    private String picUrl;//图片地址
    private String lrcUrl;//歌词地址
    /**
     * Holds the bpm value; the accessors keep the bmp spelling, getBmp and setBmp.
     */
    private String bmp;//bpm

    /**
     * Neither constructor sets this, so it stays null until setListenUrl is called.
     */
    private String listenUrl;
    /**
     * Both flags are Strings, not booleans, so callers compare their text values.
     */
    private String isCollection;
    private String isCpAuth;


    public MusicInfo() {
    }

    /**
     * Sets eight fields from the arguments in order; sheetId keeps "" and listenUrl stays null.
     */
    public MusicInfo(String musicId, String musicName, String singerName, String picUrl, String lrcUrl, String bmp, String isCollection, String isCpAuth) {
        this.musicId = musicId;
        this.musicName = musicName;
        this.singerName = singerName;
        this.picUrl = picUrl;
        this.lrcUrl = lrcUrl;
        this.bmp = bmp;
        this.isCollection = isCollection;
        this.isCpAuth = isCpAuth;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLrcUrl() {
        return lrcUrl;
    }

    public void setLrcUrl(String lrcUrl) {
        this.lrcUrl = lrcUrl;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    @Override
    public String toString() {
        // Includes resCode and resMsg inherited from Result; sheetId is not printed.
        return "MusicInfo{" +
                "resCode='" + resCode + '\'' +
                ", resMsg='" + resMsg + '\'' +
                ", musicId='" + musicId + '\'' +
                ", musicName='" + musicName + '\'' +
                ", singerName='" + singerName + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", lrcUrl='" + lrcUrl + '\'' +
                ", isCollection='" + isCollection + '\'' +
                ", bmp='" + bmp + '\'' +
                ", isCpAuth='" + isCpAuth + '\'' +
                ", listenUrl='" + listenUrl + '\'' +
                '}';
    }

    public String getBmp() {
        return bmp;
    }

    public void setBmp(String bmp) {
        this.bmp = bmp;
    }

    public String getIsCpAuth() {
        return isCpAuth;
    }

    public void setIsCpAuth(String isCpAuth) {
        this.isCpAuth = isCpAuth;
    }


    public String getListenUrl() {
        return listenUrl;
    }

    public void setListenUrl(String listenUrl) {
        this.listenUrl = listenUrl;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }
}
