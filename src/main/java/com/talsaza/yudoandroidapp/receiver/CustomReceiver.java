package com.talsaza.yudoandroidapp.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 自定义接收器
 */
public class CustomReceiver extends JPushMessageReceiver {
}
