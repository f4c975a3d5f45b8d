/*
 * Keeps a per-user playback history of audio tracks, one row per trackId, in the table that
 * RadioDbModel_Table describes. createOrUpdateRadioDbModel copies fields from a Track and stamps
 * the record with the current time and the current user's nevUserId. It then either updates the
 * existing row or inserts a new one, after removing that user's oldest entry when the cap is
 * reached. queryList reads one user's rows newest first, and deleteAll removes them all.
 */
package com.talsaza.yudoandroidapp.data.db.table;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.io.Serializable;
import java.util.List;

public class RadioDbModel extends BaseModel implements Serializable {

    //最多50条数据
    public static final int MAX_COUNT = 50;

    /**
     * This is the table's primary key, so a track can appear at most once across all users.
     */
    long trackId;//声音id

    String trackTitle;//声音标题

    String trackIntro;

    String coverUrlMiddle;//中图地址

    String announcerName;//主播名

    int duration;//总时长

    long belowAlbumId;//所属专辑id

    /**
     * Milliseconds from System.currentTimeMillis(); sorting on this value gives the oldest-first
     * and newest-first orders used below.
     */
    long addTime;//添加时间

    String userId;//添加用户id

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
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

    public String getAnnouncerName() {
        return announcerName;
    }

    public void setAnnouncerName(String announcerName) {
        this.announcerName = announcerName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getBelowAlbumId() {
        return belowAlbumId;
    }

    public void setBelowAlbumId(long belowAlbumId) {
        this.belowAlbumId = belowAlbumId;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 根据声音信息，保存或更新对应的播放记录，超出上限时删除最早的一条
     */
    public static void createOrUpdateRadioDbModel(Track radio){

        RadioDbModel radioDbModel = new RadioDbModel();
        radioDbModel.setTrackId(radio.getDataId());
        radioDbModel.setTrackTitle(radio.getTrackTitle());
        radioDbModel.setAnnouncerName(radio.getAnnouncer().getNickname());
        radioDbModel.setCoverUrlMiddle(radio.getCoverUrlMiddle());
        radioDbModel.setDuration(radio.getDuration());
        radioDbModel.setTrackIntro(radio.getTrackIntro());
        radioDbModel.setBelowAlbumId(radio.getAlbum().getAlbumId());
        radioDbModel.setAddTime(System.currentTimeMillis());
        radioDbModel.setUserId(UserManager.getInstance().getNevUserId());

        // exists() matches on trackId only. Replaying a stored track therefore refreshes its
        // fields and addTime, and sets its userId to the current user, without any count check.
        if(radioDbModel.exists()){
            radioDbModel.update();
        }else{

            // This reads the current user's rows, oldest first, so index 0 is that user's oldest
            // entry.
            List<RadioDbModel> radioDbModels= SQLite.select().from(RadioDbModel.class).where(RadioDbModel_Table.userId.eq(radioDbModel.getUserId())).orderBy(RadioDbModel_Table.addTime,true).queryList();

            // Example: a user with exactly 50 rows loses the oldest one, leaving 49, and the new
            // row brings the total back to 50; each call removes at most one row.
            if(radioDbModels.size() >= MAX_COUNT){
                LoggerUtil.log("历史记录已经到达50个，请删除最后一条数据");
                radioDbModels.get(0).delete();
            }

            radioDbModel.save();
        }

    }

    /**
     * 查询指定用户的播放记录，按添加时间倒序
     */
    public static List<RadioDbModel> queryList(String userId){

        // Passing false sorts by addTime descending, so the most recent play comes first; a user
        // with no rows gets no entries.
        List<RadioDbModel> radioDbModels= SQLite.select().from(RadioDbModel.class).where(RadioDbModel_Table.userId.eq(userId)).orderBy(RadioDbModel_Table.addTime,false).queryList();

        return radioDbModels;
    }

    public static void deleteAll(String userId){

        // Removes only the given user's rows; other users' history stays in the table.
        SQLite.delete().from(RadioDbModel.class).where(RadioDbModel_Table.userId.eq(userId)).execute();
    }
}
