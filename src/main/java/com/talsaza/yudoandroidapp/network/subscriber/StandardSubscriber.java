/*
 * Forwards each Reactive Streams signal straight to an OnNetStandardListener and shows no dialog.
 * A NullPointerException from the stream is reported to the listener as a null item instead of an
 * error.
 */
package com.talsaza.yudoandroidapp.network.subscriber;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.BuildConfig;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * The type Standard subscriber.
 * 这个就是不带加载框的Subscriber
 *
 * @param <T> the type parameter
 */

public class StandardSubscriber<T> implements Subscriber<T> {

    /**
     * Every signal is passed to this listener, and it is never replaced.
     */
    private OnNetStandardListener<T> mListener;

    /**
     * Instantiates a new Standard subscriber.
     *
     * @param listener the onNetStandardListener
     */
    public StandardSubscriber(OnNetStandardListener<T> listener) {
        mListener=listener;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Requests everything at once, so upstream is never held back by demand.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        //还是传回上层
        mListener.onNext(t);
    }

    @Override
    public void onError(Throwable throwable) {
        //空指针当作空结果返回，其余错误在未启用Bugly时Toast出来
        if (throwable instanceof NullPointerException){
            // onError is terminal under Reactive Streams, so onComplete does not follow and this
            // null is the listener's last callback.
            mListener.onNext(null);
        }else {
            // BUGLY_ENABLE is a build constant, so whether the toast shows is fixed per build
            // variant.
            if (!BuildConfig.BUGLY_ENABLE) {
                ToastUtils.showShortToast(throwable.toString());
            }
            // The listener's onError takes no argument, so the throwable itself never reaches the
            // caller.
            mListener.onError();
        }
    }

    @Override
    public void onComplete() {
        mListener.onComplete();
    }
}
