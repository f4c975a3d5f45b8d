/*
 * Shows a CommonMusicLoadingDialog while a request runs and reports to an OnNetStandardListener,
 * classifying errors through ApiExceptionHandler. Subscribing requests every item and opens the
 * dialog, and a value, an error or completion closes it. Cancelling the dialog cancels the
 * subscription stored in onSubscribe.
 */
package com.talsaza.yudoandroidapp.network.subscriber;

import android.content.Context;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.network.exception.ApiException;
import com.talsaza.yudoandroidapp.network.exception.ApiExceptionHandler;
import com.talsaza.yudoandroidapp.widget.dialog.CommonMusicLoadingDialog;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * loading
 *
 */

public class MusicSubscriber<T> implements Subscriber<T>{

    private CommonMusicLoadingDialog mProgressDialog;
    private OnNetStandardListener<T> mListener;
    private Subscription mSubscription;

    private boolean needShowToast = true;

    public MusicSubscriber(Context context, OnNetStandardListener<T> listener, boolean needShowToast, String text) {

        mProgressDialog = new CommonMusicLoadingDialog(context, text);
        // mSubscription is assigned in onSubscribe, and the dialog is only shown there, after the
        // assignment, so a cancel arrives once the subscription is set.
        mProgressDialog.setOnCancelListener(dialog -> mSubscription.cancel());
        mListener = listener;
        this.needShowToast = needShowToast;
    }

    public MusicSubscriber(Context context, OnNetStandardListener<T> listener, boolean needShowToast) {
        // R.string.progress supplies the default loading text for the shorter constructors.
        this(context,listener,needShowToast,context.getString(R.string.progress));
    }

    public MusicSubscriber(Context context, OnNetStandardListener<T> listener, String text) {
        this(context,listener,true,text);
    }

    public MusicSubscriber(Context context, OnNetStandardListener<T> listener) {
        this(context,listener,true,context.getString(R.string.progress));
    }

    @Override
    public void onSubscribe(Subscription subscription) {

        this.mSubscription = subscription;
        subscription.request(Long.MAX_VALUE);   // 不限制事件数量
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
            // CAR_NEED_WAKE and NO_BIND_CAR first receive onNext(null). The finally block then
            // closes the dialog and calls onError for every type, these two included.
            if (api.getExceptionType()== ApiException.ApiExceptionType.CAR_NEED_WAKE||api.getExceptionType()== ApiException.ApiExceptionType.NO_BIND_CAR ){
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
