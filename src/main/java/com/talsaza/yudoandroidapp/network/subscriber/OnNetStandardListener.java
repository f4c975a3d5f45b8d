package com.talsaza.yudoandroidapp.network.subscriber;

/**
 * 网络情况返回
 * 成功 onNext(T t) 和 onComplete()
 * 其他 onError() 和 onComplete()
 *
 */

public interface OnNetStandardListener<T> {

    void onNext(T t);

    /**
     * No cause is passed. Subscribers may call onNext(null) just before this.
     */
    void onError();

    void onComplete();
}
