/*
 * An RxJava error consumer that runs the throwable through ApiExceptionHandler with toasts turned
 * off. It shows a NetworkErrorDialog, wired to the given refresh listener, only when the outcome
 * is NORMAL, meaning no usable server response.
 */
package com.talsaza.yudoandroidapp.network.net;

import android.app.Activity;

import com.talsaza.yudoandroidapp.network.exception.ApiException;
import com.talsaza.yudoandroidapp.network.exception.ApiExceptionHandler;
import com.talsaza.yudoandroidapp.widget.dialog.NetworkErrorDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 网络异常时弹出带刷新按钮的对话框
 *
 */

public class NetworkErrorConsumer<T> implements Consumer<Throwable> {

    private NetworkErrorDialog.OnNetRefreshClickListener listener;
    private Activity activity;

    public NetworkErrorConsumer(Activity activity, NetworkErrorDialog.OnNetRefreshClickListener listener) {

        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        try {
            // handleException always throws, so all the work happens in the catch.
            ApiExceptionHandler.handleException(throwable, false);
        }catch (ApiException e){
            // Other types, SERVER for an unmatched server status among them, are dropped silently.
            // activity must still be able to show a dialog.
            if (e.getExceptionType() == ApiException.ApiExceptionType.NORMAL) {
                // Each NORMAL failure builds and shows a new dialog.
                NetworkErrorDialog dialog = new NetworkErrorDialog(activity, listener);
                dialog.show();
            }
        }
    }
}
