/*
 * Shows the 4S store passed in through the intent extra, lets the user pick an appointment time
 * that is not in the past, and hands the form fields to the presenter, which checks them and sends
 * the request. The presenter and car4sModel are set in initView, and the confirm click in
 * setListener reads both. The time that gets submitted is the text of tv_maintenance_order_time,
 * while mOrderDate only remembers the last accepted pick so the picker can reopen on it. On a
 * successful reply the presenter calls back onPreOrderMaintenanceSuccessful, which shows a toast
 * and closes the screen.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.order.order

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast

import com.bigkoo.pickerview.TimePickerView
import com.talsaza.yudoandroidapp.R
import com.talsaza.yudoandroidapp.base.view.BaseActivity
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.Car4sStoreModel
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.checkPermission
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.generateStandardDistance
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.measureText
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.toDateFormatTime

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_maintenance_order.*

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.makeCall

import rebus.permissionutils.PermissionEnum

class MaintenanceOrderActivity : BaseActivity(), MaintenanceOrderContract.View {
    companion object {
        /**
         * 启动预约维保页面
         *
         * @param activity 用于启动的activity
         */
        fun startSelf(activity: Activity, car4sModel: Car4sStoreModel) {
            // The extra key must match the one read with getSerializableExtra in initView, or
            // car4sModel stays null.
            activity.startActivity(AnkoInternals.createIntent(activity, MaintenanceOrderActivity::class.java,
                    arrayOf("intent_data_maintenance_order" to car4sModel)))
        }
    }

    /**
     * Null until the user picks a valid time; it is only used to preset the picker and is never
     * submitted.
     */
    private var mOrderDate: Date? = null
    private lateinit var presenter: MaintenanceOrderContract.Presenter

    /**
     * Stays null if the extra is missing or of another type; in that case the confirm button does
     * nothing.
     */
    private var car4sModel: Car4sStoreModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_maintenance_order
    }

    override fun initView(savedInstanceState: Bundle?) {
        tv_base_title_title.setText(R.string.maintenance_order_tx_order_title)
        // This must run before any confirm click, because the presenter is lateinit and would
        // throw if read unset.
        presenter = MaintenanceOrderPresenter(mNetRepository, this@MaintenanceOrderActivity)

        // The safe cast gives null instead of throwing when the extra is not a Car4sStoreModel.
        car4sModel = intent.getSerializableExtra("intent_data_maintenance_order") as? Car4sStoreModel
        car4sModel?.let { car4sStoreModel ->
            tv_maintenance_order_4s_title.text = car4sStoreModel.dealerName
            tv_maintenance_order_4s_phone.text = String.format("联系电话: %s", car4sStoreModel.telephone)
            tv_maintenance_order_4s_distance.text = generateStandardDistance(car4sStoreModel.dealerLatAmap, car4sStoreModel.dealerLonAmap)

            // 地址文字较短时宽度自适应
            val tvPaint = tv_maintenance_order_4s_address.paint
            val width = tvPaint.measureText(car4sStoreModel.dealerAddress)
            // Only text narrower than the x450 dimension switches to WRAP_CONTENT; longer text
            // keeps the width set in the layout.
            if (width < resources.getDimension(R.dimen.x450)) {
                tv_maintenance_order_4s_address.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            tv_maintenance_order_4s_address.text = car4sStoreModel.dealerAddress
            // With a null telephone the call icon gets no listener, so tapping it does nothing.
            car4sStoreModel.telephone?.let { phone ->
                // 一键呼叫电话
                iv_maintenance_order_call.setOnClickListener {
                    // The call is placed only when checkPermission returns true; otherwise the tap
                    // is dropped.
                    if (checkPermission(arrayOf(PermissionEnum.CALL_PHONE))) {
                        makeCall(phone)
                    }
                }
            }

            // The starting value is the current minute in the same pattern the picker writes, so
            // the text stays parseable even if the user never opens the picker.
            tv_maintenance_order_time.text = System.currentTimeMillis().toDateFormatTime("yyyy-MM-dd HH:mm")
        }
    }

    override fun initData() {
    }

    override fun setListener() {
        ll_base_title_left_arrow.setOnClickListener { finish() }
        tv_maintenance_order_time.setOnClickListener {
            showTimePicker()
        }
        // ":00" is appended to turn the displayed "yyyy-MM-dd HH:mm" into the "yyyy-MM-dd
        // HH:mm:ss" visitTime the contract documents.
        btn_maintenance_order_confirm.setOnClickListener {
            // If there is no store model or its dealerCode is null, the click sends nothing and
            // shows no message.
            car4sModel?.dealerCode?.let { dealerCode ->
                presenter.orderMaintenance(
                        et_maintenance_order_name.text.toString().trim(),
                        tv_maintenance_order_time.text.toString() + ":00",
                        dealerCode,
                        et_maintenance_order_phone.text.toString().trim(),
                        et_maintenance_order_input_description.text.toString().trim()
                )
            }
        }
    }

    /**
     * The result string is not used; any non-null reply counts as success.
     */
    override fun onPreOrderMaintenanceSuccessful(result: String) {
        Toast.makeText(this@MaintenanceOrderActivity, "提交成功，请等待4S店与您联系", Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * 处理选择预约时间弹出框
     */
    private fun showTimePicker() {
        // This pattern must match the one used at startup and by the presenter's parse, so the
        // picked text parses the same way.
        val selectedDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        // 弹出时间选择对话框
        val pickerView = TimePickerView.Builder(this@MaintenanceOrderActivity, TimePickerView.OnTimeSelectListener { date, _ ->
            // 判断预约的时间是否已经过去
            if ((date <= Date(System.currentTimeMillis()))) {
                // A time equal to or before now is refused, and both the text and mOrderDate keep
                // their previous values.
                Toast.makeText(this@MaintenanceOrderActivity, "请不要预约过去的时间", Toast.LENGTH_SHORT).show()
            } else {
                // The text and mOrderDate are updated together, so the text that gets submitted
                // always matches the date that presets the picker.
                tv_maintenance_order_time.text = selectedDate.format(date)
                mOrderDate = date
            }
        })
                .setType(booleanArrayOf(true, true, true, true, true, false)) // 显示年月日时分，不显示秒
                .setSubmitColor(getColorResource(R.color.grey_70_ffffff))
                .setCancelColor(getColorResource(R.color.grey_70_ffffff))
                .setTitleBgColor(getColorResource(R.color.black_303030))
                .setBgColor(getColorResource(R.color.black_212121))
                .setTextColorCenter(getColorResource(R.color.yellow_e6bf8c))
                .setTextColorOut(getColorResource(R.color.grey_70_ffffff))
                .setDividerColor(getColorResource(R.color.black_80_000000))
                .build()
        // When the picker is reopened it starts at the last accepted date; before any pick, it
        // uses the picker's own default.
        if (mOrderDate != null) {
            val c = Calendar.getInstance(Locale.getDefault())
            c.time = mOrderDate
            pickerView.setDate(c)
        }
        pickerView.show()
    }
}
