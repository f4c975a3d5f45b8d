package com.talsaza.yudoandroidapp.ui.community.common;

/**
 * Called for any non-null result, so check isSuccess before using watchStatus.
 */
public interface CommonWatchInterface {
    /**
     * 关注圈子后的回调
     *
     * @param isSuccess  是否关注圈子成功
     * @param watchStatus 关注的状态
     * @param circleId 关注圈子的 ID
     */
    void onSetWatchSuccess(boolean isSuccess,int watchStatus,int circleId);
}
