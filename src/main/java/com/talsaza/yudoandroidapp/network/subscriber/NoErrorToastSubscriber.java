/*
 * Forwards values and completion to an OnNextListener and turns any error into a logged
 * onNext(null). No toast, onError or onComplete follows the error, so a null value is how the
 * listener learns of a failure.
 */
package com.talsaza.yudoandroidapp.network.subscriber;

import com.talsaza.yudoandroidapp.util.LoggerUtil;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 不含统一异常处理的订阅者，出错时只记录日志并回调 onNext(null)
 * 无任何Toast
 *
 */

public class NoErrorToastSubscriber<T> implements Subscriber<T> {

    private OnNextListener<T> mListener;

    public NoErrorToastSubscriber( OnNextListener<T> listener) {

        mListener = listener;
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

        LoggerUtil.log(throwable.toString());
        mListener.onNext(null);
    }

    @Override
    public void onComplete() {

         mListener.onComplete();
    }
}
