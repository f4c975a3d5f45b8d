/*
 * Passes every signal from a Reactive Streams publisher to an OnNetStandardListener without a
 * dialog. Unlike StandardSubscriber, it treats a NullPointerException like any other error and
 * reports it through onError.
 */
package com.talsaza.yudoandroidapp.network.subscriber;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.BuildConfig;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 不带加载框的订阅者，错误返回上去
 */

public class StandardSubscriber1<T> implements Subscriber<T> {

    /**
     * Set once in the constructor and used by every callback.
     */
    private OnNetStandardListener<T> mListener;

    /**
     * Instantiates a new Standard subscriber.
     *
     * @param listener the onNetStandardListener
     */
    public StandardSubscriber1(OnNetStandardListener<T> listener) {
        // A null listener would only fail at the first callback, not here.
        mListener=listener;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Unbounded demand: all items are delivered as soon as upstream produces them.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        //还是传回上层
        mListener.onNext(t);
    }

    @Override
    public void onError(Throwable throwable) {
        //未启用Bugly时把错误Toast出来
        if (!BuildConfig.BUGLY_ENABLE){
            // The toast shows the throwable's toString, which is its class name plus its message.
            ToastUtils.showShortToast(throwable.toString());
        }
        // This is always called, whether or not the toast ran.
        mListener.onError();
    }

    @Override
    public void onComplete() {
        // Not called after onError, because a Reactive Streams stream ends with only one of the
        // two.
        mListener.onComplete();
    }
}
