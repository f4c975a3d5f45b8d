/*
 * Turns phone call state changes into NavigationEvent posts on EventBus. Ringing and off-hook post
 * code 1 and idle posts code 2. A single listener is kept in a static field across broadcasts, so
 * only the listener made by the latest broadcast stays registered.
 */
package com.talsaza.yudoandroidapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.talsaza.yudoandroidapp.ui.navigation.navi.NavigationEvent;
import com.talsaza.yudoandroidapp.util.LoggerUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Each broadcast registers a new PhoneStateListener with the TelephonyManager and removes the one
 * registered by the previous broadcast.
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    /**
     * Static because the system may create a new receiver instance for each broadcast, and an
     * instance field would lose the earlier listener.
     */
    private static PhoneStateListener sListener;

    /**
     * 广播接收器，用来监听电话状态改变，并根据不同的电话状态进行相应的处理
     */

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取电话管理器
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 调用电话管理器的listen()方法，监听通话状态改变事件
        if (sListener != null) {
            // Without this removal, every broadcast would add another listener and each state
            // change would post duplicate events.
            manager.listen(sListener, PhoneStateListener.LISTEN_NONE);
        }
        sListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Any state other than these three constants matches no case and posts nothing.
                switch (state) {
                    // 来电响铃状态
                    case TelephonyManager.CALL_STATE_RINGING:
                        LoggerUtil.log("响铃");
                        EventBus.getDefault().post(new NavigationEvent(1));
                        break;
                    // 通话中状态
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        LoggerUtil.log("接听电话");
                        // Off-hook posts the same code as ringing, so subscribers cannot tell the
                        // two apart.
                        EventBus.getDefault().post(new NavigationEvent(1));
                        break;
                    // 空闲状态
                    case TelephonyManager.CALL_STATE_IDLE:
                        LoggerUtil.log("挂断电话");
                        // Idle posts code 2, the only state that does so.
                        EventBus.getDefault().post(new NavigationEvent(2));
                        break;
                }
            }
        };
        // Registered only after the field is replaced, so the next broadcast removes this exact
        // listener.
        manager.listen(sListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
