/*
 * A subscriber that may show a CommonProgressDialog and handles errors itself rather than through
 * ApiExceptionHandler, reporting to an OnNetStandardListener. Every error first closes the dialog,
 * if shown, and calls onError. It then toasts the network-failure text for a 401, a non-HTTP error
 * or an unreadable error body. Other HTTP errors are parsed and their status is checked against
 * the wrong-old-password code. Cancelling the dialog cancels the subscription set in onSubscribe.
 */
package com.talsaza.yudoandroidapp.network.subscriber;

import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.network.exception.ApiException;
import com.talsaza.yudoandroidapp.network.model.ErrorModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonProgressDialog;
import com.google.gson.Gson;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.HttpException;

/**
 * 订阅者，可选是否显示Loading，自行处理HTTP错误
 *
 */

public class NoDialogSubscriber<T> implements Subscriber<T> {

    private CommonProgressDialog mProgressDialog;
    private OnNetStandardListener<T> mListener;
    private Subscription mSubscription;
    /**
     * Decides whether the dialog is shown and dismissed; when false, the dialog is created but
     * never opened.
     */
    private boolean mIsShowDialog = true;

    public NoDialogSubscriber(Context context, OnNetStandardListener<T> listener,boolean isShowDialog) {

        mProgressDialog = new CommonProgressDialog(context);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                mSubscription.cancel();
            }
        });
        mListener = listener;
        this.mIsShowDialog = isShowDialog;
    }

    public NoDialogSubscriber(Context context, OnNetStandardListener<T> listener) {

        this(context, listener, true);
    }

    @Override
    public void onSubscribe(Subscription subscription) {

        this.mSubscription = subscription;
        subscription.request(Long.MAX_VALUE);   // 不限制事件数量
        if (mIsShowDialog){
            mProgressDialog.show();
        }
    }

    @Override
    public void onNext(T t) {

        mListener.onNext(t);
    }

    @Override
    public void onError(Throwable throwable) {

        if (mIsShowDialog){
            mProgressDialog.dismiss();
        }
        // The listener hears onError before the throwable is inspected, so it fires for every kind
        // of error.
        mListener.onError();

        if (throwable instanceof HttpException) {

            // HTTP错误
            if (((HttpException) throwable).code() == 401) {
                LoggerUtil.log(ApiException.ApiExceptionType.TOKEN_INVALID.getMessage());
                // A 401 only logs and toasts here; no token refresh is flagged.
                ToastUtils.showShortToast(R.string.common_error_network_fail);
            } else {
                try {
                    //得到服务器返回值通过gson生成我们的ErrorModel，判断status来区分异常
                    String errorString = ((HttpException) throwable).response().errorBody().string();
                    Gson parser = new Gson();
                    ErrorModel errorModel = parser.fromJson(errorString, ErrorModel.class);
                    // A body with status "0298" (MODIFY_LOGIN_PWD) calls the listener's onError
                    // once more. Other parsed statuses end with no toast.
                    if (errorModel.getStatus().equals(ApiException.ApiExceptionType.MODIFY_LOGIN_PWD.getCode())) {
                        mListener.onError();
                    }
                } catch (Exception exp) {
                    // Reading or parsing the body failed, so the generic network-failure text is
                    // shown.
                    ToastUtils.showShortToast(R.string.common_error_network_fail);
                }
            }

        } else {
            // 无网络等其他异常
            ToastUtils.showShortToast(R.string.common_error_network_fail);
        }
    }

    @Override
    public void onComplete() {

        if (mIsShowDialog){
            mProgressDialog.dismiss();
        }
        mListener.onComplete();
    }
}
