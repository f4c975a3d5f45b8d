package com.talsaza.yudoandroidapp.ui.community.common;

/**
 * Status 1 after signing up, 0 after cancelling; sent only on true.
 */
public interface CommonSignupInterface {
    /**
     * 报名活动后的回调
     *
     * @param isSuccess  是否报名活动成功
     * @param signupStatus 报名的状态
     * @param topicId 报名活动的 ID
     */
    void onSetSignupSuccess(boolean isSuccess, int signupStatus, int topicId);
}
