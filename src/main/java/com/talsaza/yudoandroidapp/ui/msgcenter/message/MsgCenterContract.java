/*
 * Pairs the message-centre screen's View callbacks with the Presenter requests that produce them.
 * Each Presenter call, such as fetching, marking, deleting or un-reading messages, is answered
 * through the matching View success method. Both interfaces are package-private, so only classes
 * in this package can implement them.
 */
package com.talsaza.yudoandroidapp.ui.msgcenter.message;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgCenterReqBean;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgCenterResBean;

import java.util.List;

public class MsgCenterContract {
  interface View extends BaseView {

    void onGetMsgReadDataSuccess(List<Integer> messageCentersBean);

    void onGetMsgCenterDataSuccess(List<MsgCenterResBean> messageCentersBean);

    void onSetMsgAsReadedSuccess(boolean isSucess);

    void onSetMutilMsgAsReadSuccess(boolean isSuccess);

    void onMutilDeleteMsgSuccess(boolean isSucess);

    void onDeleteMsgSuccess(boolean isSucess);

    void onSetMsgAsUnReadedSuccess(boolean isSucess);
  }

  interface Presenter extends BasePresenter {
    void getMsgReadData();

    void getMsgCenterData(MsgCenterReqBean messageCenterReqBean);

    void setMsgAsReaded(boolean isMulti, String messageCenterId);

    void setMsgMutilAsRead(List<MsgCenterResBean> messageCentersBean);

    void mutilDeleteMsg(List<MsgCenterResBean> messageCentersBean);

    void deleteMsg(boolean isMulti, String messageCenterId);


    /**
     * Takes the whole message bean, unlike setMsgAsReaded and deleteMsg, which take an id string.
     */
    void setMsgAsUnReaded(MsgCenterResBean msgCentersBean);
  }

}
