/*
 * Checks the appointment form in a fixed order (name, mobile, time not in the past, opening hours)
 * and stops at the first failure with a toast. If all checks pass, it fills in a default comment
 * when the comment is blank, takes the VIN of the user's default car and sends the request through
 * NetRepository. A non-null reply is passed back to the view. The view is cast to Activity and
 * Context, so it must be an Activity.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.order.order

import android.app.Activity
import android.content.Context
import android.widget.Toast

import com.talsaza.yudoandroidapp.R
import com.talsaza.yudoandroidapp.base.manager.UserManager
import com.talsaza.yudoandroidapp.data.remote.NetRepository
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.OrderMaintenanceReqModel
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.toMilesTime

import java.util.Date

class MaintenanceOrderPresenter(val netRepository: NetRepository, val view: MaintenanceOrderContract.View)
    : MaintenanceOrderContract.Presenter {

    override fun orderMaintenance(name: String, visitTime: String, dmsStoreId: String, mobile: String, comment: String) {
        // This cast throws ClassCastException if the view is not an Activity.
        val activity = view as Activity
        // Only the first failing check shows a toast, and nothing is sent in that case.
        if (name.isBlank()) {
            Toast.makeText(view as Context, R.string.maintenance_order_error_input_name, Toast.LENGTH_SHORT).show()
        } else if (mobile.isBlank()) {
            Toast.makeText(view as Context, R.string.maintenance_order_error_input_mobile, Toast.LENGTH_SHORT).show()
        } else if (visitTime.toMilesTime("yyyy-MM-dd HH:mm") < System.currentTimeMillis()) {
            Toast.makeText(view as Context, R.string.maintenance_order_error_past_time, Toast.LENGTH_SHORT).show()
        } else {
            val date = Date(visitTime.toMilesTime())
            // Date.hours is the local-time hour, so 17:59 is accepted while 18:00 and 08:59 are
            // rejected.
            if (date.hours < 9 || date.hours >= 18) {
                Toast.makeText(view as Context, R.string.maintenance_order_error_wrong_time, Toast.LENGTH_SHORT).show()
                return
            }
            // A blank comment is replaced with a default text rather than sent empty.
            val commentText = if (comment.isBlank()) "维修保养" else comment
            // 获取车辆VIN码
            val vin = UserManager.getInstance()?.getmDefaultCar()?.vin
            // If there is no user, no default car or no VIN, nothing is sent and no message is
            // shown.
            vin?.let { vinCode ->
                val orderMaintenanceReqModel = OrderMaintenanceReqModel(dmsStoreId, name, mobile, vinCode, visitTime, commentText)
                netRepository.orderMaintenance(view as Context, orderMaintenanceReqModel, object : OnNextListener<String>() {
                    override fun onNext(data: String?) {
                        // A null reply never reaches the view, so the screen stays open.
                        data?.let {
                            view.onPreOrderMaintenanceSuccessful(it)
                        }
                    }
                })
            }
        }
    }
}
