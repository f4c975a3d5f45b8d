/*
 * A subscriber without loading UI that reports to an OnNetRespListener, which has no error
 * callback. Values go to onNext, and errors are classified by ApiExceptionHandler. A
 * NO_DEFAULT_CAR error becomes onNext(null), and every error ends with onComplete, so the listener
 * sees completion on both success and failure.
 */
package com.talsaza.yudoandroidapp.network.subscriber;

import com.talsaza.yudoandroidapp.network.exception.ApiException;
import com.talsaza.yudoandroidapp.network.exception.ApiExceptionHandler;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 订阅者，处理Flowable 没有Loading
 *
 */

public class CustomerSubscriber<T> implements Subscriber<T> {

    private OnNetRespListener<T> mListener;
    private boolean showToast;

    public CustomerSubscriber(OnNetRespListener<T> listener) {

        this(listener, true);
    }

    public CustomerSubscriber(OnNetRespListener<T> listener, boolean showToast) {

        mListener = listener;
        this.showToast = showToast;
    }

    @Override
    public void onSubscribe(Subscription subscription) {

        subscription.request(Long.MAX_VALUE);   // 不限制事件数量
    }

    @Override
    public void onNext(T t) {

        mListener.onNext(t);
    }

    @Override
    public void onError(Throwable throwable) {

        try {
            ApiExceptionHandler.handleException(throwable, showToast);
        } catch (ApiException e) {
            // 如果没有默认车辆的异常，返回给上层一个null值
            if (e.getExceptionType().getCode().equals(ApiException.ApiExceptionType.NO_DEFAULT_CAR.getCode())) {
                mListener.onNext(null);
            }
            return;
        } finally {
            // Runs even after the return in the catch, so the listener's onComplete fires for
            // every error.
            mListener.onComplete();
        }
    }

    @Override
    public void onComplete() {

        mListener.onComplete();
    }
}
