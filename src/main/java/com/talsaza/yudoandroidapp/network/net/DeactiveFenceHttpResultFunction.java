/*
 * Unwraps a BaseResult in an RxJava map step. It passes the result through when the status is
 * "0000" or "0251", and otherwise raises an ApiException carrying the server's message. Unlike
 * HttpResultFunction, it does not check for a null result.
 */
package com.talsaza.yudoandroidapp.network.net;

import com.talsaza.yudoandroidapp.network.exception.ApiException;
import com.talsaza.yudoandroidapp.network.model.BaseResult;

import io.reactivex.functions.Function;

/**
 * 获取结果，这个是专为告警去激活接口使用的
 * 0000 和 0251 都属于请求成功
 * 其他异常均以明文通过error方法返回给上层应用
 *
 */
public class DeactiveFenceHttpResultFunction<T> implements Function<BaseResult<T>, T> {

    private static final String SUCCESSFUL = "0000";

    @Override
    public T apply(BaseResult<T> httpResult) throws Exception {

        if (httpResult.getStatus().equals(SUCCESSFUL) || httpResult.getStatus().equals("0251")) {
            return httpResult.getResult();
        } else {
            throw new ApiException(httpResult.getMessage());
        }
    }
}
