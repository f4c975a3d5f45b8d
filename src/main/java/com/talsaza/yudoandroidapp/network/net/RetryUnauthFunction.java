/*
 * Shaped for Flowable.retryWhen to handle token expiry. Each HTTP 401 flags LoginManager to
 * refresh the token and resubscribes after a 10 ms timer, up to three times per instance. Any
 * other error, or a 401 past the limit, is passed on as an error and ends the stream.
 */
package com.talsaza.yudoandroidapp.network.net;

import com.talsaza.yudoandroidapp.base.manager.LoginManager;
import com.talsaza.yudoandroidapp.util.LoggerUtil;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

import retrofit2.HttpException;

/**
 * token过期的捕获方式，这个类是为了对token过期进行处理
 * token过期，通过HTTP Code捕获到401来传递
 *
 */
public class RetryUnauthFunction implements Function<Flowable<Throwable>, Publisher<?>> {

    public static final int MAX_RETRY_COUNT = 3;    // 最大重试次数

    /**
     * Never reset, so every request that uses one instance draws on the same three retries.
     */
    private int retryCount; // 已重试次数

    @Override
    public Publisher<?> apply(@NonNull Flowable<Throwable> throwableFlowable) throws Exception {

        return throwableFlowable.flatMap((Function<Throwable, Flowable<?>>) throwable -> {
            if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401 && retryCount < MAX_RETRY_COUNT) {
                LoggerUtil.log("token异常，需要重新设置token，清空本地token，重新获取");

                LoginManager.setNeedRefreshToken(true);
                retryCount++;
                return Flowable.timer(10, TimeUnit.MILLISECONDS);
            }

            return Flowable.error(throwable);
        });
    }
}
