/*
 * Play-history entity for songs, stored per user through DBFlow's `BaseModel`.
 * `createOrUpdateMusicDbModel` copies a `MusicInfo` into a new model stamped with the current time
 * and user id. If a row with that `musicId` exists, the method updates it. Otherwise it first
 * deletes the user's oldest entry once the cap is reached, then saves. `queryList` reads the
 * current user's rows newest first and turns each back into a `MusicInfo` through
 * `revertToMusicInfo`.
 */
package com.talsaza.yudoandroidapp.data.db.table;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.google.common.collect.Lists;
import com.orhanobut.logger.Logger;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.ralreno.migurun.bean.MusicInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 音乐播放历史记录
 */

public class MusicDbModel extends BaseModel implements Serializable{

    /**
     * Per-user limit, checked just before a new row is saved.
     */
    public static final int MAX_COUNT = 50;//  最多存储50条数据

    /**
     * `musicId` is the whole primary key and is supplied by the caller, so `exists` and `update`
     * match rows by `musicId` alone, without regard to `nevUserId`.
     */
    @PrimaryKey(autoincrement = false)
    String musicId;

    String musicName;
    String singerName;
    String picUrl;
    String isCollection;
    String lrcUrl;
    String listenUrl;
    @Column
    long addTime; //系统时间，用于排序
    String nevUserId;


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

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

    public String getListenUrl() {
        return listenUrl;
    }

    public void setListenUrl(String listenUrl) {
        this.listenUrl = listenUrl;
    }

    /**
     * 添加歌曲到播放历史中
     * 1.如果这首歌曲已存在,则更新
     * 2.否则取出按添加时间正序排列的记录
     * 3.如果已达到50首,则将最早的歌曲删除
     * 4.保存歌曲
     */
    public static void createOrUpdateMusicDbModel(MusicInfo musicInfo) {

        MusicDbModel musicDbModel = new MusicDbModel();
        musicDbModel.setMusicId(musicInfo.getMusicId());
        musicDbModel.setMusicName(musicInfo.getMusicName());
        musicDbModel.setSingerName(musicInfo.getSingerName());
        musicDbModel.setPicUrl(musicInfo.getPicUrl());
        musicDbModel.setLrcUrl(musicInfo.getLrcUrl());
        musicDbModel.setListenUrl(musicInfo.getListenUrl());
        musicDbModel.setIsCollection(musicInfo.getIsCollection());
        // The timestamp is refreshed on every call, so replaying a song that is already stored
        // moves it to the front of `queryList`.
        musicDbModel.setAddTime(System.currentTimeMillis());
        musicDbModel.setNevUserId(UserManager.getInstance().getNevUserId());

        // An existing row is updated in place; the row count does not change, so no eviction is
        // needed.
        if (musicDbModel.exists()) {
            musicDbModel.update();
            return;
        }

        // Ascending order on `addTime` makes index 0 the oldest entry of this user.
        List<MusicDbModel> dbModels = SQLite.select().from(MusicDbModel.class).where(MusicDbModel_Table.nevUserId.eq(musicDbModel.getNevUserId())).orderBy(MusicDbModel_Table.addTime, true).queryList();

        // With 50 stored rows, one is deleted and the save brings the total back to 50.
        if (dbModels.size() >= MAX_COUNT) {

            LoggerUtil.log("历史记录已经到达50个，请删除最后一条数据");
            // 数据达到50条时删除最早一条
            MusicDbModel dbModel = dbModels.get(0);
            dbModel.delete();

        }

        // Only new songs reach this point, so this save adds a row.
        musicDbModel.save();

    }

    /**
     * 转换为MusicInfo
     */
    public MusicInfo revertToMusicInfo() {

        // `addTime` and `nevUserId` are not copied; they exist only for storage and filtering.
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.setMusicId(this.getMusicId());
        musicInfo.setMusicName(this.getMusicName());
        musicInfo.setSingerName(this.getSingerName());
        musicInfo.setPicUrl(this.getPicUrl());
        musicInfo.setLrcUrl(this.getLrcUrl());
        musicInfo.setIsCollection(this.getIsCollection());
        musicInfo.setListenUrl(this.getListenUrl());

        return musicInfo;

    }

    /**
     * 获取当前用户的播放历史记录，根据系统时间倒排
     */
    public static List<MusicInfo> queryList() {

        // The capacity is only a starting size; the list grows if the query returns more rows.
        List<MusicInfo> resultList = Lists.newArrayListWithCapacity(MAX_COUNT);

        // Filters on the user id read at call time and sorts by `addTime` descending, newest
        // first.
        List<MusicDbModel> dbModels = SQLite
                .select()
                .from(MusicDbModel.class)
                .where(MusicDbModel_Table.nevUserId.eq(UserManager.getInstance().getNevUserId()))
                .orderBy(MusicDbModel_Table.addTime, false)
                .queryList();

        for (MusicDbModel dbModel : dbModels) {

            MusicInfo musicInfo = dbModel.revertToMusicInfo();
            resultList.add(musicInfo);

        }

        Logger.d(resultList);

        return resultList;
    }

}
