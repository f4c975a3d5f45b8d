package com.talsaza.yudoandroidapp.network.subscriber;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonProgressDialog;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * The type Weather subscriber.
 * 可带加载框的订阅者，
 * 错误会toast
 *
 * @param <T> the type parameter
 */
public class WeatherSubscriber<T> implements Subscriber<T> {

    private OnNextListener<T> mListener;

    private Context mContext;

    /**
     * 是否显示加载框
     */
    private boolean mNeedShowDialog = true;

    /**
     * Instantiates a new Weather subscriber.
     *
     * @param listener the listener
     * @param context  the context
     */
    public WeatherSubscriber(OnNextListener<T> listener, Context context) {
        mListener = listener;
        mContext = context;
        mProgressDialog=new CommonProgressDialog(context,context.getResources().getString(R.string.progress));
        // mSubscribe is only set in onSubscribe, so cancelling the dialog cancels the current
        // subscription.
        mProgressDialog.setOnCancelListener(dialog -> mSubscribe.cancel());
    }

    /**
     * Instantiates a new Weather subscriber.
     *
     * @param listener       the listener
     * @param context        the context
     * @param needShowDialog the need show dialog
     */
    public WeatherSubscriber(OnNextListener<T> listener, Context context, boolean needShowDialog) {
        mListener = listener;
        // The context, the flag and the dialog are only set when the context and its resources are
        // both present.
        if (context != null && context.getResources() != null) {
            mContext = context;
            mNeedShowDialog = needShowDialog;
            mProgressDialog=new CommonProgressDialog(context,context.getResources().getString(R.string.progress));
            mProgressDialog.setOnCancelListener(dialog -> mSubscribe.cancel());
        }

    }

    /**
     * Only built in the constructors; every callback below uses it.
     */
    private CommonProgressDialog mProgressDialog;
    /**
     * 创建一个订阅二者之间的联系
     */
    private Subscription mSubscribe;

    @Override
    public void onSubscribe(Subscription s) {
        //将背压设置为无限制模式
        s.request(Long.MAX_VALUE);
        mSubscribe = s;
        //需要时显示加载框
        if (mProgressDialog != null && !mProgressDialog.isShowing() && mNeedShowDialog) {
            mProgressDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        //还是传回上层
        mListener.onNext(t);
        // The listener runs before the dialog closes, so the dialog stays up while onNext handles
        // the first item.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        LoggerUtil.log(throwable.toString());
        // Every error gets the same toast when a context is present, whatever its type, before the
        // listener's onError.
        if (mContext != null) {
            ToastUtils.showLongToast(mContext.getString(R.string.common_error_network_fail));
        }
        mListener.onError();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }

    @Override
    public void onComplete() {
        mListener.onComplete();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
