/*
 * Schedules and cancels system alarms that deliver an AlarmModel to AlarmReceiver. enableAlert
 * gets the fire time from AlarmUtils and deletes a non-repeating row whose end time has passed.
 * Otherwise it moves the trigger earlier by forwardTime minutes and replaces any alarm registered
 * under the model's stored request code, then saves the new code and times to the row. cancelAlert
 * rebuilds a matching PendingIntent from the stored request code so the alarm manager can remove
 * that alarm. It must therefore run before alarmCode is overwritten.
 */
package com.talsaza.yudoandroidapp.ui.trip.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AlarmManage {

	/**
	 * 取消闹钟
	 */
	public static void cancelAlert(Context mContext, AlarmModel mAlert) {
		AlarmManager mAlarmManager = (AlarmManager) mContext
				.getSystemService(Context.ALARM_SERVICE);    //定时器
		// Uses the same action and receiver class as enableAlert; PendingIntent matching ignores
		// extras, so the bundle need not be rebuilt for the cancel to find the alarm.
		Intent intent = new Intent("alarm_alert_action");
		intent.setClass(mContext, AlarmReceiver.class);
		//FLAG_ONE_SHOT 同一个requestCode 执行一次后 自动取消、FLAG_NO_CREATE表示如果描述的PendingIntent不存在，
		// 并不创建相应的PendingIntent
		//FLAG_CANCEL_CURRENT;//对于同一个requestCode，新的PendingIntent取代旧的
		mAlert.isEnable = false;
		// Just above, isEnable is cleared on the in-memory object only; nothing in this method
		// saves the model.
		PendingIntent sender = PendingIntent.getBroadcast(mContext,
				mAlert.alarmCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		mAlarmManager.cancel(sender);
	}


	/**
	 * 设置闹钟
	 */
	public static void enableAlert(Context mContext, AlarmModel alarmModel) {
		alarmModel.isEnable = true;
		long startTime = AlarmUtils.getNextAlarmTime(alarmModel);    //计划燕行的时间
		long endTime = (long) 0;
		// endTime stays 0 for repeating alarms, and 0 skips the expiry check below, so a repeating
		// row is never deleted here.
		if (!alarmModel.isRepeat){
			endTime = AlarmUtils.getEndAlarmTime(alarmModel);     //结束时间
		}

		// 判断结束时间
		if (endTime != 0 && endTime < new Date().getTime()) {
			// A non-repeating alarm whose end time has passed is removed from the database and no
			// alarm is set.
			alarmModel.delete();
		} else {
			// 未减去提前时间的出发时间
			long longStartTime = startTime;
			// 判断 正式出发时间 是否大于当前时间
			if (startTime < new Date().getTime() + 1000L) {
				Log.e("!!!!!!!!!!!", "setAlarm FAIL:设置时间不能小于当前系统时间，本次" + startTime + "闹钟无效");
			} else {
				// 检查是否需要提前
				if ((startTime - alarmModel.forwardTime * 60 * 1000)
						> new Date().getTime() + 1000L) {
					// forwardTime is in minutes, so 15 moves the trigger 15 * 60 * 1000 = 900000
					// ms earlier; the check above needs that point to be more than a second ahead
					// of now, else the method returns with no alarm set and the row unsaved.
					startTime = startTime - alarmModel.forwardTime * 60 * 1000;
				} else {
					// 提前后的时间已过，本次不设置闹钟
					return;
				}

				AlarmManager mAlarmManager = (AlarmManager) mContext
						.getSystemService(Context.ALARM_SERVICE);    //定时器
				Intent intent = new Intent("alarm_alert_action");
				Bundle data = new Bundle();
				data.putSerializable("to_alarm_receiver_data", alarmModel);
				intent.putExtra("to_alarm_receiver_bundle", data);
				intent.setClass(mContext, AlarmReceiver.class);
				Random rand = new Random();
				// A fresh request code on each scheduling; it is the only key cancelAlert has for
				// finding this alarm again.
				int alarmCode = rand.nextInt() + 1;
				// The old code is cancelled before it is replaced below; cancelAlert clears
				// isEnable, so it is set back to true.
				if (alarmModel.alarmCode != 0) {    //闹钟码已经存在，其闹钟已经设置
					//需要先删除之前设置的闹钟
					cancelAlert(mContext, alarmModel);
					alarmModel.isEnable = true;
				}
				alarmModel.alarmCode = alarmCode;
				PendingIntent sender = PendingIntent.getBroadcast(mContext,
						alarmCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				// RTC_WAKEUP takes a wall-clock time in milliseconds and wakes the device when it
				// fires.
				mAlarmManager.set(AlarmManager.RTC_WAKEUP, startTime, sender);

				SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日——HH时mm分ss秒SSS毫秒", Locale.CHINA);
				SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

				// The saved start is the time before the forwardTime shift, while the alarm itself
				// fires at the shifted startTime.
				alarmModel.startTime = formatter2.format(new Date(longStartTime));     //本次定时的时间
				alarmModel.longStartTime = longStartTime;    //本次定时的时间
				alarmModel.endTime = endTime;
				alarmModel.update();
				Log.e("###########闹钟时间#######", "nextAlarmTime = " + formatter.format(new Date(startTime)));
				Log.e("###########闹钟时间#######", "flowModel.longStartTime = " + formatter.format(new Date(alarmModel.longStartTime)));
				if (!alarmModel.isRepeat) {
					Log.e("######闹钟结束时间#######", "alarmEndTime = " + formatter.format(new Date(endTime)));
					Log.e("#######闹钟结束时间#######", "flowModel.endTime = " + formatter.format(new Date(alarmModel.endTime)));
				}
			}
		}
	}
}
