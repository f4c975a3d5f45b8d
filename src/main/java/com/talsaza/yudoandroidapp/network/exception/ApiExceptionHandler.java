/*
 * Turns any throwable from a network call into a typed ApiException and always rethrows it, so
 * callers branch on the type in their catch. It logs each failure with a timestamp, then sorts it
 * by kind: an ApiException raised upstream, an HTTP 401, any other HTTP error, or anything else.
 * For other HTTP errors the JSON body is read into ErrorModel and its status is matched to a type.
 * Toasts follow needShowToast, except on the ApiException path, which always toasts.
 */
package com.talsaza.yudoandroidapp.network.exception;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.network.model.ErrorModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.HttpException;

public class ApiExceptionHandler {

    /**
     * Shortcut for callers that want failures toasted.
     */
    public static void handleException(Throwable throwable) throws ApiException {
        handleException(throwable, true);
    }

    /**
     * Every path throws an ApiException whose type drives the caller. An error body whose status
     * matches no type toasts the server's message and ends as SERVER.
     */
    public static void handleException(Throwable throwable, boolean needShowToast) throws ApiException {

        String currentTime = new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        LoggerUtil.log(currentTime + " 网络调用出现异常 : " + throwable.toString());

        // An ApiException built from a plain server message has a null type and so becomes
        // CUSTOMER. Only NULL_VALUE keeps its own type.
        if (throwable instanceof ApiException) {
            // 回调的ApiException避免被嵌套抛出
            ToastUtils.showShortToast(throwable.getMessage());
            if (((ApiException) throwable).getExceptionType() != ApiException.ApiExceptionType.NULL_VALUE) {
                throw new ApiException(ApiException.ApiExceptionType.CUSTOMER);
            } else {
                throw new ApiException(ApiException.ApiExceptionType.NULL_VALUE);
            }

        } else if (throwable instanceof HttpException) {
            // HTTP错误
            if (((HttpException) throwable).code() == 401) {
                LoggerUtil.log(ApiException.ApiExceptionType.TOKEN_INVALID.getMessage());
                if (needShowToast) {
                    ToastUtils.showShortToast(R.string.common_error_network_fail);
                }
                // A 401 maps to TOKEN_INVALID without reading the response body.
                throw new ApiException(ApiException.ApiExceptionType.TOKEN_INVALID);
            } else {
                try {
                    //得到服务器返回值通过gson生成我们的ErrorModel，判断status来区分异常
                    String errorString = ((HttpException) throwable).response().errorBody().string();
                    Gson parser = new Gson();
                    ErrorModel errorModel = parser.fromJson(errorString, ErrorModel.class);
                    // Statuses are compared as strings; for example, a body with status "0318"
                    // becomes NO_DEFAULT_CAR. Of the matched statuses only CAR_NOT_READY toasts,
                    // and the others leave messaging to the subscriber.
                    if (errorModel.getStatus().equals(ApiException.ApiExceptionType.NO_DEFAULT_CAR.getCode())) {
                        throw new ApiException(ApiException.ApiExceptionType.NO_DEFAULT_CAR);
                    } else if (errorModel.getStatus().equals(ApiException.ApiExceptionType.CAR_NEED_WAKE.getCode())) {
                        throw new ApiException(ApiException.ApiExceptionType.CAR_NEED_WAKE);
                    } else if (errorModel.getStatus().equals(ApiException.ApiExceptionType.NO_FAV_AIR.getCode())) {
                        throw new ApiException(ApiException.ApiExceptionType.NO_FAV_AIR);
                    } else if (errorModel.getStatus().equals(ApiException.ApiExceptionType.CAR_NOT_READY.getCode())) {
                        if (needShowToast) {
                            ToastUtils.showShortToast(ApiException.ApiExceptionType.CAR_NOT_READY.getMessage());
                        }
                        throw new ApiException(ApiException.ApiExceptionType.CAR_NOT_READY);
                    } else if (errorModel.getStatus().equals(ApiException.ApiExceptionType.NO_BIND_CAR.getCode())) {
                        throw new ApiException(ApiException.ApiExceptionType.NO_BIND_CAR);
                    } else {
                        // An unmatched status toasts the server's message and still fails.
                        if (needShowToast) {
                            ToastUtils.showShortToast(errorModel.getMessage());
                        }
                        throw new ApiException(ApiException.ApiExceptionType.SERVER);
                    }
                } catch (Exception exp) {
                    // The typed exceptions thrown inside the try land in this catch too, so their
                    // type is carried over here instead of collapsing to NORMAL. Any other
                    // exception while reading, parsing or matching the body becomes NORMAL.
                    if (exp instanceof ApiException){
                        throw new ApiException(((ApiException) exp).getExceptionType());
                    }
                    if (needShowToast) {
                        ToastUtils.showShortToast(R.string.common_error_network_fail);
                    }
                    throw new ApiException(ApiException.ApiExceptionType.NORMAL);
                }
            }
        } else {
            // 无网络等其他异常
            if (needShowToast) {
                ToastUtils.showShortToast(R.string.common_error_network_fail);
            }
            // A failure with no HTTP response, such as a connection error, ends as NORMAL, the
            // type NetworkErrorConsumer answers with its refresh dialog.
            throw new ApiException(ApiException.ApiExceptionType.NORMAL);
        }
    }
}
