/*
 * Links the screen and NetRepository: each request method sends one request and passes the
 * response to the matching view callback. The view is cast to Context for requests and messages,
 * so it must be an Android Context such as the activity. Saving goes through checkIncarVoiceData
 * first and sends nothing when a check fails.
 */
package com.talsaza.yudoandroidapp.ui.setting.incarvoice;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.setting.incarvoice.modle.IncarVoiceReqBean;
import com.talsaza.yudoandroidapp.ui.setting.incarvoice.modle.IncarVoiceResBean;

public class IncarVoicePresenter implements IncarVoiceContract.Presenter {

    private IncarVoiceContract.View mView;
    private NetRepository mNetRepository;

    public IncarVoicePresenter(IncarVoiceContract.View mView, NetRepository mNetRepository) {
        this.mView = mView;
        this.mNetRepository = mNetRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getIncarVoiceData(String vin) {
        // The vin is the lookup key; the response goes to onGetIncarVoiceSuccess unchanged.
        mNetRepository.findVehVoie((Context) mView, vin, new OnNextListener<IncarVoiceResBean>() {
            @Override
            public void onNext(IncarVoiceResBean incarVoiceResBean) {
                mView.onGetIncarVoiceSuccess(incarVoiceResBean);
            }
        });
    }

    /**
     * Returns false and shows a toast for the first failing check: no request, null or empty text,
     * or rule 1 with a count of 0. An empty text field, which the activity's pattern allows, stops
     * here.
     */
    public boolean checkIncarVoiceData(IncarVoiceReqBean incarVoiceReqBean) {

        boolean isOk = true;

        if (incarVoiceReqBean == null) {
            ToastUtils.showShortToast("请填写相关信息!");
            isOk = false;
        } else if (incarVoiceReqBean.getVoiceText() == null || "".equals(incarVoiceReqBean.getVoiceText())) {
            ToastUtils.showShortToast(((Context) mView).getString(R.string.vehicle_voice_can_not_be_empty));
            isOk = false;
        } else if (incarVoiceReqBean.getVoiceRule() == 1 && incarVoiceReqBean.getVoiceNums() == 0) {
            ToastUtils.showShortToast(R.string.please_set_play_count);
            isOk = false;
        }

        return isOk;
    }

    @Override
    public void setIncarVoiceData(IncarVoiceReqBean incarVoiceReqBean) {

        // Only a request that passes the checks is sent; success is reported through
        // onSetIncarVoiceSuccess.
        if (checkIncarVoiceData(incarVoiceReqBean)) {
            mNetRepository.updateVehVoice((Context) mView, incarVoiceReqBean, new OnNextListener<IncarVoiceResBean>() {
                @Override
                public void onNext(IncarVoiceResBean incarVoiceResBean) {
                    mView.onSetIncarVoiceSuccess(incarVoiceResBean);
                }
            });
        }
    }

    @Override
    public void verifyOperPwd(String nevUserId, String operPwd) {
        // The password is passed on as given; the activity sends it already encrypted.
        mNetRepository.verifyOperPwd((Context) mView, nevUserId, operPwd, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean isCorrect) {
                mView.onVerifyOperPwd(isCorrect);
            }
        });
    }

}
