package com.talsaza.yudoandroidapp.service.car;

/**
 * 唤醒对话框取消事件
 */
public class WakeupDialogCaneclEvent {
}
