/*
 * DBFlow row for a city tied to a user, with a database-assigned integer id.
 */
package com.talsaza.yudoandroidapp.data.db.table;

import com.talsaza.yudoandroidapp.data.db.database.YuDoDataBase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = YuDoDataBase.class)
public class CityHistoryModel extends BaseModel {
    /**
     * Left at 0 until insertion; the adapter then writes the new row id back into it.
     */
    @PrimaryKey(autoincrement = true) public int id;
    @Column public String nevUserId;
    @Column public String city;


}
