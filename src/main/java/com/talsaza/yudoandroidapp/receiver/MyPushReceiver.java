/*
 * Handles JPush broadcasts by their action string. A registration broadcast stores the
 * registration id on YuDoApp. A custom message posts a CarControlEvent carrying the raw extra, and
 * a shown notification posts a MsgCountRefreshEvent. Opening a notification starts
 * MsgCenterActivity, and every other action is only logged.
 */
package com.talsaza.yudoandroidapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talsaza.yudoandroidapp.YuDoApp;
import com.talsaza.yudoandroidapp.service.car.model.CarControlEvent;
import com.talsaza.yudoandroidapp.service.car.model.CarEventType;
import com.talsaza.yudoandroidapp.ui.msgcenter.message.MsgCenterActivity;
import com.talsaza.yudoandroidapp.ui.trip.alarm.MsgCountRefreshEvent;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 极光推送广播接收器
 */
public class MyPushReceiver extends BroadcastReceiver {
    private int mFlags = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        Logger.d("ContentValues", "onReceive - " + intent.getAction());
        // The constant is compared against the action, so a null action falls through to the final
        // else instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Logger.d("通过广播回调ID:"+regId);
            // The id is passed on as received, and is null if the extra was missing.
            YuDoApp.setRegistrationID(regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // 自定义消息不会展示在通知栏，完全要开发者写代码去处理
            String str = bundle.getString("cn.jpush.android.EXTRA");
            LoggerUtil.log(str);
            // TextUtils.isEmpty covers both null and empty, so a message without an extra posts
            // nothing.
            if (!TextUtils.isEmpty(str)) {
                //这个时候我认为已经知道结果
                //已经操作到了 这个时候让遥控器遮挡消失，别的按钮可以点击
                LoggerUtil.log("收到服务器提示的静默通知，有下发指令已经操作结束");
                // The extra string is attached unparsed, so each subscriber to
                // RECEIVE_PSG_RESULT_MSG has to interpret it.
                CarControlEvent carControlEvent=new CarControlEvent();
                carControlEvent.setEventType(CarEventType.RECEIVE_PSG_RESULT_MSG);
                carControlEvent.setInfo(str);
                EventBus.getDefault().post(carControlEvent);

            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            System.out.println("收到了通知");
            // Posted for every notification, whatever it contains, so listeners must re-fetch the
            // counts.
            MsgCountRefreshEvent msgCountRefreshEvent = new MsgCountRefreshEvent();
            EventBus.getDefault().post(msgCountRefreshEvent);
            // The alert text is only printed and not used otherwise.
            String content = bundle.getString("cn.jpush.android.ALERT");
            System.out.println(content);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            //打开消息中心
            Intent it = new Intent(context, MsgCenterActivity.class);
            // The receiver's Context is not an Activity, and starting an activity from it without
            // NEW_TASK throws.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);

        } else {
            // Actions handled by none of the branches above are only logged.
            Log.d("ContentValues", "Unhandled intent - " + intent.getAction());
        }
    }

}
