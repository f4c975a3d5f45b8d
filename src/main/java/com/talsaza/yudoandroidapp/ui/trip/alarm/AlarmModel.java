/*
 * Holds one persisted alarm row for a trip. It is Serializable so AlarmManage can pass it to the
 * receiver inside an Intent bundle, and it is a Comparator that orders alarms by their millisecond
 * start time.
 */
package com.talsaza.yudoandroidapp.ui.trip.alarm;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.Comparator;

@Table(database = AlarmDataBase.class)
public class AlarmModel extends BaseModel implements Serializable, Comparator<AlarmModel> {

	/**
	 * SQLite assigns it on insert; it is 0 until then, and the table adapter treats only a
	 * positive id as an existing row.
	 */
	@PrimaryKey(autoincrement = true)
	@Column
	public int id;

	@Column
	public String nevUserId;

	@Column
	public String tripSn;

	@Column
	public String title;

	@Column
	public String address;

	@Column
	public String startTime;      //定时时间

	@Column
	public String serverTime;      //服务器返回时间

	@Column
	public long longServerTime;

	/**
	 * Milliseconds since the epoch, before the forwardTime shift.
	 */
	@Column
	public long longStartTime;

	/**
	 * Minutes; AlarmManage multiplies by 60 * 1000 to fire that much earlier.
	 */
	@Column
	public int forwardTime;       //提前时间

	@Column
	public String repeatTime;

	@Column
	public String comment;

	@Column
	public boolean isSingleTime;      //是否只设置一次

	@Column
	public boolean isRepeat;             //是否多次燕行

	/**
	 * Milliseconds since the epoch; 0 makes AlarmManage skip the expiry check.
	 */
	@Column
	public long endTime;      //结束时间

	/**
	 * 闹钟码，每次开启闹钟时，产生随机码，用以取消闹钟时处理闹钟码
	 */
	@Column
	public int alarmCode;

	/**
	 * true为开启闹钟，false为取消闹钟
	 */
	@Column
	public boolean isEnable;

	@Column
	public int repeatMonday;

	@Column
	public int repeatTuesday;

	@Column
	public int repeatWednesday;

	@Column
	public int repeatThursday;

	@Column
	public int repeatFriday;

	@Column
	public int repeatSaturday;

	@Column
	public int repeatSunday;


	/**
	 * Sorts by longStartTime, earliest first; equal times return 0.
	 */
	@Override
	public int compare(AlarmModel mAlert1, AlarmModel mAlert2) {
		//按开始时间早晚排序，相同时返回0
		return Long.compare(mAlert1.longStartTime, mAlert2.longStartTime);
	}

}
