/*
 * Declares the two sides of the in-car voice screen: the presenter loads, saves and checks the
 * operation pattern, and the view receives each result through a matching callback.
 */
package com.talsaza.yudoandroidapp.ui.setting.incarvoice;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.setting.incarvoice.modle.IncarVoiceReqBean;
import com.talsaza.yudoandroidapp.ui.setting.incarvoice.modle.IncarVoiceResBean;

public class IncarVoiceContract {
    /**
     * Callbacks the presenter calls once each request returns.
     */
    interface  View extends BaseView{

        void onGetIncarVoiceSuccess(IncarVoiceResBean incarVoiceResBean);

        void onSetIncarVoiceSuccess(IncarVoiceResBean incarVoiceResBean);

        void onVerifyOperPwd(boolean isCorrect);
    }


    /**
     * Each call is asynchronous and answers through the View callback on the same topic.
     */
    interface Presenter extends BasePresenter{

        void getIncarVoiceData(String vin);

        void setIncarVoiceData(IncarVoiceReqBean incarVoiceReqBean);

        void verifyOperPwd(String nevUserId, String operPwd);
    }
}
