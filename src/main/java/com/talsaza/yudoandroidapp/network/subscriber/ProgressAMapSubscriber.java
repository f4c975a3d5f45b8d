/*
 * Shows a non-cancellable CommonProgressDialog while a request runs and ties the subscription to
 * it: any dismissal, whether after a value, an error or completion, cancels the subscription. Only
 * onNext reaches the listener. Errors are only toasted, and completion only closes the dialog.
 */
package com.talsaza.yudoandroidapp.network.subscriber;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.BuildConfig;
import com.talsaza.yudoandroidapp.widget.dialog.CommonProgressDialog;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 带不可取消Loading的订阅者，Loading关闭时取消订阅
 *
 */

public class ProgressAMapSubscriber<T> implements Subscriber<T> {

    private CommonProgressDialog mProgressDialog;
    private OnNextListener<T> mListener;
    private Subscription mSubscription;
    private boolean mNeedToast = false;

    public ProgressAMapSubscriber(Context context, OnNextListener<T> listener, boolean needToast) {

        mProgressDialog = new CommonProgressDialog(context);
        mProgressDialog.setCancelable(false);
        mListener = listener;
        mNeedToast = needToast;
        // This uses the dismiss listener because setCancelable(false) blocks user cancellation.
        // Since onNext dismisses the dialog, the first value also cancels the subscription.
        mProgressDialog.setOnDismissListener(dialog -> mSubscription.cancel());

    }

    public ProgressAMapSubscriber(Context context, OnNextListener<T> listener) {

        this(context, listener, false);
    }

    @Override
    public void onSubscribe(Subscription subscription) {

        this.mSubscription = subscription;
        subscription.request(Long.MAX_VALUE);   // 不限制事件数量
        mProgressDialog.show();
    }

    @Override
    public void onNext(T t) {

        mListener.onNext(t);
        mProgressDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {

        // The error message is toasted when BUGLY_ENABLE is false, and toasted again when
        // mNeedToast is set.
        if (!BuildConfig.BUGLY_ENABLE) {
                ToastUtils.showShortToast(e.getMessage());
        }

        if (mNeedToast) {
            ToastUtils.showShortToast(e.getMessage());
        }
        mProgressDialog.dismiss();
    }

    @Override
    public void onComplete() {

        mProgressDialog.dismiss();
    }

}
