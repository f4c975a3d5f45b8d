/*
 * Maps one row of the search-history table in YuDoDataBase, which YuDoApp sets as DBFlow's default
 * database at start-up. BaseModel gives each record its own save, update and delete calls, and
 * Serializable lets a record be passed whole between components. Nothing here checks for
 * duplicates: whether a keyword that is searched again updates its row or adds one is decided by
 * the callers.
 */
package com.talsaza.yudoandroidapp.data.db.table;

import com.talsaza.yudoandroidapp.data.db.database.YuDoDataBase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 媒体搜索历史: one searched keyword of one user. historyId is assigned by SQLite on insert; 0
 * means the record has not been saved yet.
 */
@Table(database = YuDoDataBase.class)
public class MediaSearchHistoryDbModel extends BaseModel implements Serializable {
    /** id */
    @PrimaryKey(autoincrement = true) @Column int historyId;
    /**
     * The fields have package access only, so code in other packages reads and writes them through
     * the accessors below.
     */
    @Column String keyword;
    /** 最后搜索时间 (millis) */
    @Column long updateTime;
    /** 搜索音频or视频 */
    @Column int type;
    /** 保存当前登录的用户id */
    @Column String userId;

    public int getHistoryId() {
        return historyId;
    }

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
