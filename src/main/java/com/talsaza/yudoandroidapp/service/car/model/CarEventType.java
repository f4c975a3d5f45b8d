package com.talsaza.yudoandroidapp.service.car.model;

/**
 * 远控事件类型枚举
 */
public enum CarEventType {
    /**
     * Add new constants at the end so existing ordinal values stay unchanged.
     */
    RECEIVE_PSG_RESULT_MSG, // 接收到推送的实时接口推送消息
    ISSUE_PSG_SUCCESSFUL,  // 实时命令发送成功
    ISSUE_WAKE_UP_CAR // 唤醒车辆
}
