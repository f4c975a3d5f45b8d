/*
 * Keeps a progress dialog on screen while a request runs and passes results to an
 * OnNetStandardListener. The subscription is stored in onSubscribe so that cancelling the dialog
 * can cancel it. The dialog closes on the first item, on an error or on completion, each time
 * before the listener is called. An error only reaches the listener when it is an HttpException
 * whose body parses to an ErrorModel with one of three known statuses. Every other error only
 * shows the network-failure toast.
 */
package com.talsaza.yudoandroidapp.network.subscriber;

import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.network.exception.ApiException;
import com.talsaza.yudoandroidapp.network.model.ErrorModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonProgressDialog;
import com.google.gson.Gson;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.HttpException;

/**
 * 带加载框的订阅者
 * 特别的：当车辆还未准备好的时候，直接返回null
 */

public class SpecialSubscriber<T> implements Subscriber<T> {

    /**
     * Created in the constructor, so it exists before onSubscribe calls show; each terminal path
     * dismisses it.
     */
    private CommonProgressDialog mProgressDialog;
    /**
     * Written in onSubscribe and read by the dialog's cancel listener.
     */
    private Subscription mSubscription;
    private OnNetStandardListener<T> mListener;

    public SpecialSubscriber(Context context, OnNetStandardListener<T> listener) {
        mProgressDialog = new CommonProgressDialog(context);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog stops the upstream request, so the listener is not told
                // about it.
                mSubscription.cancel();
            }
        });
        mListener=listener;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Stored before anything else so the cancel listener has a subscription to cancel.
        mSubscription=s;
        //将背压设置为无限制模式
        s.request(Long.MAX_VALUE);
        mProgressDialog.show();
    }

    @Override
    public void onNext(T t) {
        // Dismissing before the callback keeps the dialog from staying open if the listener throws
        // or navigates away.
        mProgressDialog.dismiss();
        mListener.onNext(t);
    }

    @Override
    public void onError(Throwable throwable) {
        mProgressDialog.dismiss();
        //区分请求错误与网络错误
        if (throwable instanceof HttpException){
            // A 401 is only logged and toasted and calls no listener method, so the caller's error
            // path does not run.
            if ( ((HttpException) throwable).code() == 401) {
                LoggerUtil.log(ApiException.ApiExceptionType.TOKEN_INVALID.getMessage());
                ToastUtils.showShortToast(R.string.common_error_network_fail);
            }else{
                try {
                    //先得到错误码
                    String string=((HttpException) throwable).response().errorBody().string();
                    Gson gson=new Gson();
                    ErrorModel errorModel=gson.fromJson(string,ErrorModel.class);
                    // A status matching none of the three codes reaches no listener callback; the
                    // network toast is shown instead.
                    if (errorModel.getStatus().equals(ApiException.ApiExceptionType.MODIFY_LOGIN_PWD.getCode())) {
                        // This status and CAR_NEED_WAKE both end in listener.onError with no
                        // toast, so the caller alone decides what the user sees.
                        mListener.onError();
                    }
                    //特别的，这里的车辆未准备好
                    else if (errorModel.getStatus().equals(ApiException.ApiExceptionType.CAR_NOT_READY.getCode())){
                        //直接返回空
                        mListener.onNext(null);
                    }
                    //特别的，这里的车子需要执行唤醒操作
                    else if (errorModel.getStatus().equals(ApiException.ApiExceptionType.CAR_NEED_WAKE.getCode())){
                        //交给上层处理
                        mListener.onError();
                    }else{
                        ToastUtils.showShortToast(R.string.common_error_network_fail);
                    }
                }catch (Exception e){
                    // The listener gets no callback when the error body cannot be read or parsed.
                    ToastUtils.showShortToast(R.string.common_error_network_fail);
                }
            }
        }else{
            // Covers every throwable that is not an HttpException; the listener is not called for
            // these.
            ToastUtils.showShortToast(R.string.common_error_network_fail);
        }
    }

    @Override
    public void onComplete() {
        mProgressDialog.dismiss();
        // Runs after the dismiss, as onNext and onError also do.
        mListener.onComplete();
    }
}
