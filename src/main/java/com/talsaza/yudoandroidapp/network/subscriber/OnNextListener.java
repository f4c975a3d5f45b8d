/*
 * Lets callers implement only onNext by giving onError and onComplete empty bodies.
 */
package com.talsaza.yudoandroidapp.network.subscriber;

/**
 * 成功的监听器
 *
 */

public abstract class OnNextListener<T> implements OnNetStandardListener<T> {

    @Override
    public void onError() {

    }

    @Override
    public void onComplete() {

    }
}
