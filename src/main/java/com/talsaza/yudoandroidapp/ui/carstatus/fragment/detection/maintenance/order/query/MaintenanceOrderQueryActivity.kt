/*
 * Shows one maintenance order's details, loaded by its id, and lets the user cancel it. initView
 * creates the presenter, reads the order id from the intent and starts the swipe-refresh spinner.
 * initData then calls onRefresh, which asks the presenter to load the order. The presenter answers
 * through the View callbacks: a loaded order stops the spinner and fills the views, a successful
 * cancel closes the screen, and a failed cancel reloads the order. The orderId field is used by
 * both refresh and cancel, and when it is null neither request is sent.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.order.query

import android.app.Activity
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Toast

import com.talsaza.yudoandroidapp.R
import com.talsaza.yudoandroidapp.base.view.BaseActivity
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.MaintenanceOrderInfo
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.checkPermission
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.generateStandardDistance
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.measureText
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.showCommonConfirmDialog
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.tranOrderStatusToText

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_maintenance_order_query.*

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.makeCall

import rebus.permissionutils.PermissionEnum

class MaintenanceOrderQueryActivity : BaseActivity(),
        SwipeRefreshLayout.OnRefreshListener,
        MaintenanceOrderQueryContract.View {

    /**
     * Assigned in initView. onRefresh must not run before initView, or this uninitialized lateinit
     * throws.
     */
    private lateinit var presenter: MaintenanceOrderQueryContract.Presenter

    /**
     * Read from the extra that startSelf writes. When it is null, onRefresh and the cancel button
     * do nothing.
     */
    private var orderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_maintenance_order_query
    }

    override fun initView(savedInstanceState: Bundle?) {
        presenter = MaintenanceOrderQueryPresenter(mNetRepository, this)

        orderId = intent.getStringExtra("intent_data_maintenance_query_order")

        tv_base_title_title.setText(R.string.maintenance_query_tx_title)

        srl_maintenance_query_bg.setColorSchemeResources(R.color.black_212121, R.color.yellow_e6bf8c)
        // The spinner's resting offset is the y260 dimension, truncated to whole pixels.
        srl_maintenance_query_bg.setProgressViewEndTarget(false, resources.getDimension(R.dimen.y260).toInt())
        srl_maintenance_query_bg.setOnRefreshListener(this)
        // Set by hand because the first load comes from initData calling onRefresh directly, not
        // from a swipe, so the layout would not show the spinner on its own.
        srl_maintenance_query_bg.isRefreshing = true
    }

    override fun initData() {
        onRefresh()
    }

    override fun setListener() {
        ll_base_title_left_arrow.setOnClickListener {
            finish()
        }
    }

    /**
     * Also runs on each swipe. With a null orderId nothing is requested, so the spinner started in
     * initView keeps spinning.
     */
    override fun onRefresh() {
        orderId?.let {
            presenter.getOrderInfoById(it)
        }
    }

    /**
     * The presenter also calls this with null when loading completes. A null order only stops the
     * spinner and leaves the views as the last non-null order filled them.
     */
    override fun onPreGetOrderInfoByIdSuccessful(orderInfo: MaintenanceOrderInfo?) {
        srl_maintenance_query_bg.isRefreshing = false

        if (orderInfo != null) {
            tv_maintenance_query_4s_title.text = orderInfo.dealerName

            // An address whose measured width is under the x450 dimension gets WRAP_CONTENT width.
            // A longer one keeps the width from the layout.
            if (tv_maintenance_query_4s_address.paint.measureText(orderInfo.dealerAddress) < resources.getDimension(R.dimen.x450)) {
                tv_maintenance_query_4s_address.layoutParams = tv_maintenance_query_4s_address.layoutParams.apply { width = WRAP_CONTENT }
            }
            tv_maintenance_query_4s_address.text = orderInfo.dealerAddress
            tv_maintenance_query_4s_phone.text = "联系电话： ${orderInfo.telePhone}"
            // Missing dealer coordinates are passed on as 0.0.
            tv_maintenance_query_4s_distance.text = generateStandardDistance(orderInfo.dealerLatAmap ?: 0.0, orderInfo.dealerLonAmap ?: 0.0)
            iv_maintenance_query_call_phone.setOnClickListener {
                if (checkPermission(arrayOf(PermissionEnum.CALL_PHONE))) {//判断打电话的权限
                    // The dialer opens only if the call permission is already granted. A null
                    // telePhone places no call.
                    orderInfo.telePhone?.let { makeCall(it) }
                }
            }

            tv_maintenance_query_name.text = orderInfo.userName
            tv_maintenance_query_phone.text = orderInfo.mobile
            // Drops everything from the last colon on, so "10:30:00" shows as "10:30". A value
            // with no colon is shown unchanged.
            tv_maintenance_query_time.text = orderInfo.visitTime?.substringBeforeLast(":")

            // The status code is mapped to a string resource, and that text is inserted into the
            // current-status format string.
            tv_maintenance_query_status.text = String.format(getString(R.string.maintenance_query_tx_current_status), getString(tranOrderStatusToText(orderInfo.orderStatus)))
            // Remark
            tv_maintenance_order_input_description.text = orderInfo.comments
            // cancel button
            btn_maintenance_order_cancel.visibility = View.VISIBLE
            // The listener is set again on every load. The cancel request is wrapped in a Consumer
            // given to showCommonConfirmDialog, so it is sent only when that dialog invokes it.
            btn_maintenance_order_cancel.setOnClickListener {
                orderId?.let { orderId ->
                    showCommonConfirmDialog(R.string.maintenance_query_tx_cancel_success_dialog, Consumer {
                        presenter.cancelOrderById(orderId)
                    })
                }
            }
            // Statuses "2", "3" and "9" make the button unclickable, and the next block turns it
            // grey for the same codes. Both lists must be kept in step, because the button stays
            // visible either way.
            btn_maintenance_order_cancel.isClickable = when (orderInfo.orderStatus) {
                "2", "3", "9" -> false
                else -> true
            }
            btn_maintenance_order_cancel.backgroundColor = when (orderInfo.orderStatus) {
                "2", "3", "9" -> getColorResource(R.color.grey_3b3b3b)
                else -> getColorResource(R.color.yellow_e6bf8c)
            }
        }
    }

    /**
     * A null id does nothing. The presenter forwards only non-null results anyway.
     */
    override fun onPreCancelOrderByIdSuccessful(cancelId: String?) {
        if (cancelId != null) {
            Toast.makeText(this, R.string.maintenance_query_tx_cancel_success, Toast.LENGTH_SHORT).show()
            this@MaintenanceOrderQueryActivity.finish()
        }
    }

    /**
     * After a failed cancel, the order is reloaded with the spinner showing, so the status and the
     * button state match the server again.
     */
    override fun onPreCancelOrderByIdFail() {
        srl_maintenance_query_bg.isRefreshing = true
        this@MaintenanceOrderQueryActivity.onRefresh()
    }

    companion object {
        /**
         * The extra key must match the one initView reads. A null orderId opens a screen that
         * never loads.
         */
        fun startSelf(activity: Activity, orderId: String?) {
            activity.startActivity(activity.intentFor<MaintenanceOrderQueryActivity>(
                    "intent_data_maintenance_query_order" to orderId))
        }
    }
}
