/*
 * DBFlow row recording one car-control action, keyed by pskId and stamped with the time it was
 * created. The two static factories fill a new instance and save it at once. Because pskId is the
 * primary key, saving a second record with the same pskId replaces the earlier row instead of
 * adding another.
 */
package com.talsaza.yudoandroidapp.data.db.table;

import com.talsaza.yudoandroidapp.data.db.database.YuDoDataBase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

@Table(database = YuDoDataBase.class)
public class CarControlHistoryModel extends BaseModel implements Serializable {
    /**
     * Key for exists, update and delete in the generated adapter, so it must be set before save; a
     * repeated value overwrites the earlier row.
     */
    @Column @PrimaryKey String pskId;
    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis in both factories.
     */
    @Column long operateTime;
    @Column String nevUserId;
    @Column String vin;
    @Column int controlType;
    @Column String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPskId() {
        return pskId;
    }

    public void setPskId(String pskId) {
        this.pskId = pskId;
    }

    public long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Stores the vehicle id and leaves title null.
     */
    public static void createNewHistory(String pskId,String userId,int carControlType,String vin){
        CarControlHistoryModel historyModel = new CarControlHistoryModel();
        historyModel.setPskId(pskId);
        historyModel.setNevUserId(userId);
        historyModel.setOperateTime(System.currentTimeMillis());
        historyModel.setControlType(carControlType);
        historyModel.setVin(vin);
        historyModel.save();
    }
    /**
     * Stores title and leaves vin null; only five of the parameters' values reach the row.
     */
    public static void createNewHistory(String pskId,String userId,int carControlType,String fenceId,String title){
        CarControlHistoryModel historyModel = new CarControlHistoryModel();
        historyModel.setPskId(pskId);
        historyModel.setNevUserId(userId);
        historyModel.setOperateTime(System.currentTimeMillis());
        historyModel.setControlType(carControlType);
        historyModel.setTitle(title);
        historyModel.save();
    }
}
