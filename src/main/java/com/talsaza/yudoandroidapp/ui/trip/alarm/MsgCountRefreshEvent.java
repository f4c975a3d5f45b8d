package com.talsaza.yudoandroidapp.ui.trip.alarm;

//提醒消息未读消息的刷新
public class MsgCountRefreshEvent {
}
