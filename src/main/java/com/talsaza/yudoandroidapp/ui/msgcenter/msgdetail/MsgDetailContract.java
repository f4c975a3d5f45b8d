/*
 * Pairs the message-detail presenter and view: the presenter's getMsgDetail request is answered
 * through the view's onGetMsgDetailSuccess callback.
 */
package com.talsaza.yudoandroidapp.ui.msgcenter.msgdetail;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

/**
 * 消息详情界面View与Presenter接口类
 */
public class MsgDetailContract {
    interface Presenter extends BasePresenter {
        /**
         * 获取消息详情数据
         */
        void getMsgDetail();
    }

    interface View extends BaseView {
        /**
         * 获取消息详情成功
         */
        void onGetMsgDetailSuccess();
    }
}
