package com.talsaza.yudoandroidapp.data.db.table;

import com.talsaza.yudoandroidapp.data.db.database.YuDoDataBase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * One weather alert shown in the message center. id is assigned by SQLite on insert; 0 means the
 * alert has not been saved yet. Deleting from the message center only sets isDelete.
 */
@Table(database = YuDoDataBase.class)
public class WeatherAlertModel extends BaseModel implements Serializable {
    @PrimaryKey(autoincrement = true) @Column public int id;
    /** Alert id from the weather service; the same alert can come back for other cities or times. */
    @Column public int alertId;
    /** Message id in the message center: alertId followed by the save time in millis. */
    @Column public String msgId;
    @Column public String nevUserId;
    @Column public String title;
    @Column public String content;
    @Column public boolean isRead;
    @Column public boolean isDelete;
    /** Save time shown in the list, formatted "MM-dd HH:mm". */
    @Column public String time;
    /** Save time in millis, used for sorting. */
    @Column public long longTime;
    /** Start time of the alert as given by the weather service. */
    @Column public String alertTime;
    @Column public String city;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAlertId() {
        return alertId;
    }

    public void setAlertId(int alertId) {
        this.alertId = alertId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getLongTime() {
        return longTime;
    }

    public void setLongTime(long longTime) {
        this.longTime = longTime;
    }

    public String getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
