/*
 * Loads and changes the current user's push-message settings through NetRepository and passes
 * results back to the view. getMsgTipsIsOpen caches the server body in UserManager before handing
 * it to the view. Each of the three set methods sends one switch value and, when the reply is
 * true, updates that field of the cached body. Each set method also reports the reply and the
 * requested state to the view, and a network error reports false.
 */
package com.talsaza.yudoandroidapp.ui.setting.tipset;

import android.content.Context;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetStandardListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.setting.tipset.model.PushGetResBody;

public class TipSettingPresenter implements TipSettingContract.Presenter {

    private TipSettingContract.View mView;
    private NetRepository mNetRepository;
    private LocalRepository mLocalRepository;

    public TipSettingPresenter(TipSettingContract.View view,
                               NetRepository netRepository, LocalRepository localRepository) {
        this.mView = view;
        this.mNetRepository = netRepository;
        this.mLocalRepository = localRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getMsgTipsIsOpen() {
        // The view is cast to Context, so the view passed to the constructor must be an Android
        // Context such as the activity.
        mNetRepository.getPushSet((Context) mView, UserManager.getInstance().getNevUserId(),
                new OnNextListener<PushGetResBody>() {
                    @Override
                    public void onNext(PushGetResBody data) {
                        // A null body is ignored: neither the cache nor the view changes, so the
                        // switches keep their layout state.
                        if (data != null) {
                            // Cached before the view is told, so later set requests update this
                            // same body.
                            UserManager.getInstance().setPushGetResBody(data);
                            mView.onGetMsgTipsIsOpenSuccess(data);
                        }
                    }
                });
    }

    @Override
    public void setAlarmSwitch(final int alarmSwitch) {
        // alarmSwitch is final so the anonymous listener can still read it when the reply arrives.
        mNetRepository.alarmPushSet((Context) mView, UserManager.getInstance().getNevUserId(),
                alarmSwitch, new OnNetStandardListener<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        // Only the alarm field is replaced, so the other two switches in the
                        // cached body keep their values. The cache takes the requested value
                        // only when data is true, and the view still gets data to choose the
                        // switch state.
                        if (Boolean.TRUE.equals(data)) {
                        PushGetResBody pushGetResBody =
                                UserManager.getInstance().getPushGetResBody();
                        pushGetResBody.setAlarmSwitch(alarmSwitch);
                        UserManager.getInstance().setPushGetResBody(pushGetResBody);
                        }
                        mView.onSetAlarmSwitchSuccess(data, alarmSwitch == 1);
                    }

                    @Override
                    public void onError() {
                        // Reported as failure together with the requested state; the view turns
                        // that into the opposite switch position.
                        mView.onSetAlarmSwitchSuccess(false, alarmSwitch == 1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setActivitySwitch(final int activitySwitch) {
        mNetRepository.activityPushSet((Context) mView, UserManager.getInstance().getNevUserId(),
                activitySwitch, new OnNetStandardListener<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        // Same flow as setAlarmSwitch, for the activity field: requesting 1 with a
                        // true reply stores 1 in activitySwitch and calls the view with (true,
                        // true).
                        if (Boolean.TRUE.equals(data)) {
                        // Reads the body cached by getMsgTipsIsOpen, so that fetch needs to have
                        // returned a body first.
                        PushGetResBody pushGetResBody =
                                UserManager.getInstance().getPushGetResBody();
                        pushGetResBody.setActivitySwitch(activitySwitch);
                        UserManager.getInstance().setPushGetResBody(pushGetResBody);
                        }
                        mView.onSetActivitySwitchSuccess(data, activitySwitch == 1);
                    }

                    @Override
                    public void onError() {
                        // A network error gives (false, requested state), so a failed request to
                        // turn the switch on leaves it off in the view.
                        mView.onSetActivitySwitchSuccess(false, activitySwitch == 1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setNoticeSwitch(final int noticeSwitch) {
        mNetRepository.noticePushSet((Context) mView, UserManager.getInstance().getNevUserId(),
                noticeSwitch, new OnNetStandardListener<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        // Same flow for the notice field; a reply other than true leaves the
                        // cached noticeSwitch unchanged.
                        if (Boolean.TRUE.equals(data)) {
                        PushGetResBody pushGetResBody =
                                UserManager.getInstance().getPushGetResBody();
                        pushGetResBody.setNoticeSwitch(noticeSwitch);
                        UserManager.getInstance().setPushGetResBody(pushGetResBody);
                        }
                        mView.onSetNoticeSuccess(data, noticeSwitch == 1);
                    }

                    @Override
                    public void onError() {
                        // As with the other two switches, an error reports false so the view
                        // reverts the notice switch.
                        mView.onSetNoticeSuccess(false, noticeSwitch == 1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
