/*
 * Passes load and cancel requests to NetRepository and turns the listener events into View
 * callbacks. The view is cast to Activity for each request, so a View that is not an Activity
 * throws ClassCastException. Loading forwards each onNext result and then a null on completion.
 * Cancelling forwards errors and non-null results only.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.order.query

import android.app.Activity

import com.talsaza.yudoandroidapp.data.remote.NetRepository
import com.talsaza.yudoandroidapp.network.subscriber.OnNetRespListener
import com.talsaza.yudoandroidapp.network.subscriber.OnNetStandardListener
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.MaintenanceOrderInfo

class MaintenanceOrderQueryPresenter(
        val netRepository: NetRepository,
        val view: MaintenanceOrderQueryContract.View
) : MaintenanceOrderQueryContract.Presenter {

    override fun getOrderInfoById(orderId: String) {
        netRepository.getMaintenanceOrderInfoById(view as Activity, orderId,
                object : OnNetRespListener<MaintenanceOrderInfo> {
                    override fun onNext(data: MaintenanceOrderInfo?) {
                        view.onPreGetOrderInfoByIdSuccessful(data)
                    }

                    // Completion is reported as a null order, which the view uses only to stop the
                    // refresh spinner.
                    override fun onComplete() {
                        view.onPreGetOrderInfoByIdSuccessful(null)
                    }
                })
    }

    override fun cancelOrderById(orderId: String) {
        netRepository.cancelMaintenanceOrderInfoById(view as Activity, orderId,
                object : OnNetStandardListener<String> {
                    override fun onError() {
                        view.onPreCancelOrderByIdFail()
                    }

                    // Completion is ignored here. The screen closes through onNext's success
                    // callback.
                    override fun onComplete() {

                    }

                    // A null result is dropped, so the view receives neither success nor failure.
                    override fun onNext(data: String?) {
                        if (data != null) {
                            view.onPreCancelOrderByIdSuccessful(data)
                        }
                    }
                })
    }

}
