/*
 * Handles a fired trip-alarm broadcast and may turn it into a stored reminder message before the
 * alarm is rescheduled or removed. It reads an AlarmModel from the intent's bundle and acts only
 * for the alarm_alert_action action. The message path saves a MsgModel and posts a
 * MsgCountRefreshEvent on the default EventBus. When the user's notice switch and the system
 * notification setting both allow it, it then creates the channel and posts a notification that
 * opens MsgCenterActivity. Rescheduling goes through AlarmManage with the same model.
 */
package com.talsaza.yudoandroidapp.ui.trip.alarm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.ui.msgcenter.message.MsgCenterActivity;
import com.talsaza.yudoandroidapp.ui.msgcenter.msgdb.MsgModel;
import com.talsaza.yudoandroidapp.util.NotificationsUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without this bundle, or whose bundle lacks the model, is ignored entirely: no
        // message is stored and no alarm is changed.
        Bundle bundle = intent.getBundleExtra("to_alarm_receiver_bundle");
        if (bundle != null) {
            AlarmModel alarmModel = (AlarmModel) bundle.getSerializable("to_alarm_receiver_data");
            Log.e("#######################", "getRecevier_ACtion" + intent.getAction());
            if (alarmModel != null && "alarm_alert_action".equals(intent.getAction())) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日——HH时mm分ss秒SSS毫秒", Locale.CHINA);
                Log.e("###########此次闹钟#######", "alarmModel" +
                        ".longStartTime =" + formatter.format(new Date(alarmModel.longStartTime)));
                Log.e("###########当前系统时间###", "System.currentTimeMillis() = " + formatter.format(new Date(System.currentTimeMillis())));
                // A forwardTime of -1 or 0 skips the message and notification, but the alarm
                // handling below still runs.
                if (alarmModel.forwardTime != -1 && alarmModel.forwardTime != 0) {
                    //添加到数据库存储闹钟数据
                    addToMsgDataBase(context, alarmModel);
                }
                Log.e("#############", "alarmModel.isSingleTime = " + alarmModel.isSingleTime);
                //初始化闹钟
                if (!alarmModel.isSingleTime) {
                    // A repeating alarm keeps its record and is cancelled, then enabled again with
                    // the same model. A single alarm is cancelled and its stored AlarmModel is
                    // deleted.
                    AlarmManage.cancelAlert(context, alarmModel);
                    AlarmManage.enableAlert(context, alarmModel);
                } else {
                    AlarmManage.cancelAlert(context, alarmModel);
                    alarmModel.delete();
                }
            }
        }
    }


    //显示提醒消息到消息列表
    private void addToMsgDataBase(Context context, AlarmModel alarmModel) {
        //保存到数据库
        MsgModel msgModel = new MsgModel();
        // The serial combines tripSn with the current time in ms, so reminders for the same trip
        // saved at different moments get different serials.
        msgModel.msgSn = alarmModel.tripSn + new Date().getTime();
        msgModel.msgTitle = alarmModel.title;
        // The address may hold parts separated by ",,". With two or more parts only the first
        // becomes the content, e.g. "A,,B" gives "A"; otherwise the whole address is used.
        String[] cAddress = alarmModel.address.split(",,");
        if (cAddress.length >= 2) {
            msgModel.msgContent = cAddress[0];
        } else {
            msgModel.msgContent = alarmModel.address;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        msgModel.msgTime = sdf.format(new Date());
        msgModel.currentTime = new Date().getTime();
        msgModel.orderTime = alarmModel.longStartTime;
        msgModel.nevUserId = alarmModel.nevUserId;
        msgModel.isRead = false;
        msgModel.save();

        EventBus eventBus=EventBus.getDefault();
        // Posted only after save() returns, whether or not a notification follows.
        eventBus.post(new MsgCountRefreshEvent());

        boolean isEnabled = NotificationsUtils.isNotificationEnabled(context);
        // A notification needs both a switch value of 1 in the user's push settings and
        // notifications enabled for the app. The stored message exists either way.
        if (UserManager.getInstance().getPushGetResBody().getNoticeSwitch() == 1 && isEnabled) {
            //创建渠道
            NotificationsUtils.createNotificationChannel(context);
            //  发送通知
            showNotification(context, msgModel);
        }
    }

    /**
     * show send notification
     *
     * @param context  context
     * @param msgModel data msg
     */
    private void showNotification(Context context, MsgModel msgModel) {
        //创建 Intent 对象
        Intent notifyIntent = new Intent(context, MsgCenterActivity.class);
        notifyIntent.putExtra("message_type", "message_trip");
        //创建 PendingIntent
        int requestCode = new Random().nextInt() + new Random().nextInt() + new Random().nextInt();
        PendingIntent pit = PendingIntent.getActivity(context, requestCode, notifyIntent, 0);
        //创建 Notification.Builder 对象
        String channelId = "yundu_msg_channel";
        String content;
        String msgContent;
        // A null content becomes empty so that the text does not contain the word null.
        if (msgModel.msgContent == null) {
            msgContent = "";
        } else {
            msgContent = msgModel.msgContent;
        }
        content = "您即将于" + AlarmUtils.formatTipTime(msgModel.orderTime) + "出发去" + msgContent + msgModel.msgTitle;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(msgModel.msgTitle)
                .setContentText(content)
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon_logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo))
                //使用当前的用户默认设置添加振动和闪灯效果，defaults属性可以组合
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true)//用户触摸时，自动关闭Notification
                .setContentIntent(pit);
        Notification notification = builder.build();
        // This adds DEFAULT_SOUND to the vibrate and lights defaults set on the builder, so the
        // built notification carries all three.
        notification.defaults |= Notification.DEFAULT_SOUND;
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Posted under requestCode, the same number used for the PendingIntent.
        manager.notify(requestCode, notification);
    }


}
