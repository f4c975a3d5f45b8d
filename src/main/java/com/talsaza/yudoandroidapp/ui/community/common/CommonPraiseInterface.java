package com.talsaza.yudoandroidapp.ui.community.common;

/**
 * Every registered listener hears every praise result; praiseStatus echoes the request.
 */
public interface CommonPraiseInterface {

    /**
     * 点赞后的回调
     *
     * @param isSuccess 是否点赞成功
     * @param praiseStatus 点赞的状态
     * @param postId 点赞的帖子 ID
     */
    void onSetPraiseSuccess(boolean isSuccess, int praiseStatus, int postId);
}
