/*
 * The default subscriber, with a cancellable CommonProgressDialog and unified error handling
 * through ApiExceptionHandler, reporting to an OnNetStandardListener. onSubscribe requests every
 * item and opens the dialog if it is not already showing, and a value, an error or completion
 * closes it. Cancelling the dialog cancels the subscription stored in onSubscribe. The
 * constructors default the toast flag to true and the text to R.string.progress.
 */
package com.talsaza.yudoandroidapp.network.subscriber;

import android.content.Context;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.network.exception.ApiException;
import com.talsaza.yudoandroidapp.network.exception.ApiExceptionHandler;
import com.talsaza.yudoandroidapp.widget.dialog.CommonProgressDialog;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 订阅者，默认含有统一异常处理
 *
 */

public class ProgressSubscriber<T> implements Subscriber<T> {

    private CommonProgressDialog mProgressDialog;
    private OnNetStandardListener<T> mListener;
    private Subscription mSubscription;

    private boolean needShowToast = true;

    public ProgressSubscriber(Context context, OnNetStandardListener<T> listener, boolean needShowToast, String text) {

        mProgressDialog = new CommonProgressDialog(context, text);
        mProgressDialog.setOnCancelListener(dialog -> mSubscription.cancel());
        mListener = listener;
        this.needShowToast = needShowToast;
    }

    public ProgressSubscriber(Context context, OnNetStandardListener<T> listener, boolean needShowToast) {
        this(context,listener,needShowToast,context.getString(R.string.progress));
    }

    public ProgressSubscriber(Context context, OnNetStandardListener<T> listener, String text) {
        this(context,listener,true,text);
    }

    public ProgressSubscriber(Context context, OnNetStandardListener<T> listener) {
        this(context,listener,true,context.getString(R.string.progress));
    }

    @Override
    public void onSubscribe(Subscription subscription) {

        this.mSubscription = subscription;
        subscription.request(Long.MAX_VALUE);   // 不限制事件数量
        // The isShowing check keeps a second subscription through the same instance from opening
        // the dialog again.
        if (!mProgressDialog.isShowing()){
            mProgressDialog.show();
        }

    }

    @Override
    public void onNext(T t) {

        mListener.onNext(t);
        mProgressDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        try {
            ApiExceptionHandler.handleException(e,needShowToast);
        } catch (ApiException api) {
            // CAR_NEED_WAKE, NO_BIND_CAR and NULL_VALUE first receive onNext(null). Every type
            // then gets onError from the finally block, after the dialog closes. For example, a
            // success with a null result from HttpResultFunction arrives here as NULL_VALUE and
            // yields onNext(null), then onError.
            if (api.getExceptionType()== ApiException.ApiExceptionType.CAR_NEED_WAKE||api.getExceptionType()== ApiException.ApiExceptionType.NO_BIND_CAR ){
                mListener.onNext(null);
            }else if (api.getExceptionType()== ApiException.ApiExceptionType.NULL_VALUE){
                mListener.onNext(null);
            }
        } finally {
            mProgressDialog.dismiss();
            mListener.onError();
        }
    }

    @Override
    public void onComplete() {

        mProgressDialog.dismiss();
        mListener.onComplete();
    }

}
