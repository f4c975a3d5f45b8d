/*
 * Unwraps a BaseResult in an RxJava map step. A status other than "0000" raises an ApiException
 * with the server's message, and a success with a null result raises NULL_VALUE, so only a
 * non-null result is emitted.
 */
package com.talsaza.yudoandroidapp.network.net;

import com.talsaza.yudoandroidapp.network.exception.ApiException;
import com.talsaza.yudoandroidapp.network.model.BaseResult;

import io.reactivex.functions.Function;

/**
 * 获取结果
 *
 */
public class HttpResultFunction<T> implements Function<BaseResult<T>, T> {

    public static final String SUCCESSFUL = "0000";

    @Override
    public T apply(BaseResult<T> httpResult) throws Exception {

        if (!httpResult.getStatus().equals(SUCCESSFUL)) {

            throw new ApiException(httpResult.getMessage());

        } else if (httpResult.getResult() == null) {
            throw new ApiException(ApiException.ApiExceptionType.NULL_VALUE);

        } else {
            return httpResult.getResult();
        }
    }
}
