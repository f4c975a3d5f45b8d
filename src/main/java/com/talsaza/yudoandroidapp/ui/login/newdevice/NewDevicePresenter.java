/*
 * Drives the new-device check. It validates the mobile number, requests an SMS code and runs a
 * 59-second resend countdown. It then submits the typed code with the device details and finishes
 * the login when the server returns true. sendVerCode stores the serial number returned by the
 * server in mVerCodeId, which verifyNewDevice later sends with the code, so the two calls are
 * expected in that order. The view is cast to Activity for network calls and lifecycle checks, so
 * it must be an Activity.
 */
package com.talsaza.yudoandroidapp.ui.login.newdevice;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.LoginManager;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.login.model.LoginRespModel;
import com.talsaza.yudoandroidapp.ui.login.newdevice.model.NewDeviceReqBean;
import com.talsaza.yudoandroidapp.ui.register.model.SendVerCodeReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.phone.model.CheckPhoneMatchCodeReqBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class NewDevicePresenter implements NewDeviceContract.Presenter {

  private NewDeviceContract.View mView;
  private NetRepository mNetRepository;
  private LocalRepository mLocalRepository;
  //验证码ID
  private String mVerCodeId = "0";

  public NewDevicePresenter(NewDeviceContract.View mView, NetRepository mNetRepository,
      LocalRepository mLocalRepository) {
    this.mView = mView;
    this.mNetRepository = mNetRepository;
    this.mLocalRepository = mLocalRepository;
  }

  @Override
  public void initialize() {

  }

  @Override
  public void sendVerCode(String mobile) {
    //输入手机号为空
    if (TextUtils.isEmpty(mobile)) {
      ToastUtils.showShortToast(R.string.register_error_phone_null);
      return;
    }
    //手机号有误
    if (!RegexUtils.isMobileExact(mobile)) {
      ToastUtils.showShortToast(R.string.login_error_invalid_phone);
      return;
    }
    //获取验证码的入参Bean
    SendVerCodeReqBean sendVerCodeBean = new SendVerCodeReqBean();
    sendVerCodeBean.setBizType(1);
    sendVerCodeBean.setMobile(mobile);
    //发送
    mNetRepository.sendVerVode((Activity) mView, sendVerCodeBean, new OnNextListener<String>() {

      @Override
      public void onNext(String serialNum) {
        // A null serial number leaves mVerCodeId unchanged and starts no countdown, so the
        // get-code area is not locked.
        if (serialNum != null) {
          mVerCodeId = serialNum;
          ToastUtils.showShortToast(R.string.register_suss_already_send_ver_code);
          startCountNumber();
        }
      }
    });
  }

  @Override
  public void verifyNewDevice(String phone, String imei,String deviceName,String newUserId,String verCode,LoginRespModel model) {
    // Only emptiness of the code is checked here; whether it is correct is left to the server.
    if (TextUtils.isEmpty(verCode)) {
      ToastUtils.showShortToast(R.string.register_error_ver_code_null);
      return;
    }
    CheckPhoneMatchCodeReqBean checkPhoneMatchCodeReqBean = new CheckPhoneMatchCodeReqBean();
    checkPhoneMatchCodeReqBean.setMobile(phone);
    checkPhoneMatchCodeReqBean.setVerifyCode(verCode);
    // mVerCodeId is "0" until a send succeeds, so that value is submitted if no code was
    // requested.
    checkPhoneMatchCodeReqBean.setSerialNum(mVerCodeId);
    NewDeviceReqBean newDeviceReqBean =  new NewDeviceReqBean();
    newDeviceReqBean.setNevUserId(newUserId);
    newDeviceReqBean.setPhoneNum(phone);
    newDeviceReqBean.setImei(imei);
    newDeviceReqBean.setDeviceName(deviceName);
    //发送
    mNetRepository
        .newDeviceVerify((Activity)mView, checkPhoneMatchCodeReqBean,newDeviceReqBean,
            new OnNextListener<Boolean>() {
              @Override
              public void onNext(Boolean result) {
                // Only a true result goes on to loginTo; false does nothing in this callback.
                if (result) {
                 loginTo(model,phone);
                }
              }
            });

  }

  /**
   * 开始启动59秒倒计时
   */
  private void startCountNumber() {
    // The emitter loop runs on a computation thread and emits 59, 58, … 1 one second apart, then
    // completes. It stops early if the subscription is cancelled. An interrupt returns without
    // calling onComplete.
    Flowable.create(new FlowableOnSubscribe<Integer>() {
      @Override
      public void subscribe(FlowableEmitter<Integer> e) throws Exception {
        for (int i = 59; i > 0 && !e.isCancelled(); i--) {
          e.onNext(i);
          try {
            Thread.sleep(1000);
          } catch (InterruptedException ie) {
            return;
          }
        }
        e.onComplete();
      }
    }, BackpressureStrategy.ERROR).observeOn(AndroidSchedulers.mainThread())
        //回调到主线程
        .subscribeOn(Schedulers.computation())          //使用计算线程执行倒计时
        .subscribe(new Subscriber<Integer>() {
          private Subscription mSubscription;

          @Override
          public void onSubscribe(Subscription s) {
            mSubscription = s;
            // Requesting Long.MAX_VALUE means no item is ever unrequested, so the ERROR
            // backpressure strategy is never triggered.
            s.request(Long.MAX_VALUE);//设置接收全部
          }

          @Override
          public void onNext(Integer integer) {
            // If the screen is closing, cancelling stops the emitter loop at its next isCancelled
            // check instead of ticking through the remaining seconds.
            if (((Activity) mView).isFinishing()) {
              mSubscription.cancel();
              return;
            }
            mView.onVerCodeCount(integer);
          }

          @Override
          public void onError(Throwable t) {

          }

          @Override
          public void onComplete() {
            // Skips resetting the button when the screen is finishing.
            if (((Activity) mView).isFinishing()) {
              return;
            }
            mView.onVerCodeCountEnd();
          }
        });
  }

  //登录
  private void loginTo(LoginRespModel data,String mobile) {
    // Mutates the model passed in from the earlier login step, so the persisted token data carries
    // the verified mobile.
    data.setMobile(mobile);
    LoginManager.persistenceLoginTokenData(data,(Activity)mView);
    UserManager.getInstance().initUserId((Activity)mView);
    NetRepository.getInstance().resetTokenIsInit();
    mView.onPreLoginToHome();
  }
}
