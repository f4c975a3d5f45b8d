/*
 * Binds the order-query screen to its presenter: the presenter loads or cancels an order by id,
 * and the screen hears back through three View callbacks.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.order.query

import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.MaintenanceOrderInfo

class MaintenanceOrderQueryContract {
    interface View {
        fun onPreGetOrderInfoByIdSuccessful(orderInfo: MaintenanceOrderInfo?)
        fun onPreCancelOrderByIdSuccessful(cancelId: String?)
        fun onPreCancelOrderByIdFail()
    }

    interface Presenter {
        fun getOrderInfoById(orderId: String)

        fun cancelOrderById(orderId: String)
    }
}
