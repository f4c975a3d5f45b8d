/*
 * DBFlow row for a downloaded media item belonging to a user, tracking its source, title,
 * thumbnail, progress, status, sizes, duration, speed and a flag for video.
 */
package com.talsaza.yudoandroidapp.data.db.table;

import com.talsaza.yudoandroidapp.data.db.database.YuDoDataBase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

@Table(database = YuDoDataBase.class)
public class DownloadModel extends BaseModel implements Serializable {
    /**
     * Not auto-incremented, so callers must set a unique id; rows left at the default 0 share one
     * key and overwrite one another on save.
     */
    @PrimaryKey public int id;
    @Column public String nevUserId;
    @Column public String url;
    @Column public String name;
    @Column public String thumb;
    @Column public double downloadPrecent;
    @Column public int downloadStatus;
    @Column public long fullSize;
    @Column public long downloadSize;
    @Column public long fullTime;
    @Column public boolean isVideo;
    @Column public long downloadSpeed;
}
