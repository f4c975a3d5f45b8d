package com.talsaza.yudoandroidapp.ui.community.common;

/**
 * Called for any non-null result; favStatus echoes the requested value, not the server's.
 */
public interface CommonCollectInterface {
    /**
     * 收藏帖子后的回调
     *
     * @param isSuccess  是否收藏成功
     * @param favStatus  收藏状态
     * @param postId  收藏的帖子 ID
     */
    void onCollectSuccess(boolean isSuccess, int favStatus, int postId);
}
