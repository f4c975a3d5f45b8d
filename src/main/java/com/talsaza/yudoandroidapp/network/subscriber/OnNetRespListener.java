package com.talsaza.yudoandroidapp.network.subscriber;

/**
 * 网络情况返回 没有onError
 * 成功 onNext(T t) 和 onComplete()
 * 其他 onNext(null) 和 onComplete()
 *
 */

public interface OnNetRespListener<T> {

    /**
     * t may be null. CustomerSubscriber sends null for NO_DEFAULT_CAR.
     */
    void onNext(T t);

    void onComplete();
}
