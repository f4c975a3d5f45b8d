/*
 * Helpers for the maintenance screens: straight-line distance from the device's current location
 * to a point, permission checks that show a settings dialog on denial, conversion between time
 * strings and epoch milliseconds, and order status codes mapped to string resources. Both distance
 * functions read the same LocationManager point.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance

import android.app.Activity
import android.graphics.Paint

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.talsaza.yudoandroidapp.R
import com.talsaza.yudoandroidapp.base.manager.LocationManager
import com.talsaza.yudoandroidapp.util.PerUtil
import com.talsaza.yudoandroidapp.util.StringUtil
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog

import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import rebus.permissionutils.PermissionEnum

/**
 * A null LocationManager or current point makes the chain null, which orEmpty turns into an empty
 * string.
 */
fun generateStandardDistance(lati: Double, loti: Double): String =
    LocationManager.getInstance()?.getmCurrentPoint()?.run {
        StringUtil.omitDistance(
            AMapUtils.calculateLineDistance(
                LatLng(
                    latitude, longitude
                ),
                LatLng(lati, loti)
            )
        )
    }.orEmpty()


/**
 * Without a current point this returns 0.0f, which callers cannot tell apart from a zero distance.
 */
fun generateDistanceToPhone(lati: Double, loti: Double): Float =
    LocationManager.getInstance()?.getmCurrentPoint()?.run {
        AMapUtils.calculateLineDistance(
            LatLng(
                latitude, longitude
            ),
            LatLng(lati, loti)
        )
    } ?: 0.0f

fun Activity.checkPermission(
    permission: Array<PermissionEnum>,
    tips: String = getString(R.string.common_error_need_call_permission)
): Boolean =
    PerUtil.checkPisGranted(this, *permission).apply {
        // Here this is the grant result, so the Activity needs its label; apply returns the result
        // unchanged.
        if (!this) CommonConfirmDialog(this@checkPermission, tips).apply {
            show()
            setConfirmAction(Consumer { PerUtil.startSetting(this@checkPermission) })
        }

    }

fun String.toMilesTime(pattern: String = "yyyy-MM-dd HH:mm:ss"): Long {
    val sdf = SimpleDateFormat(pattern, Locale.CHINA)
    return try {
        // Any parse failure is caught and yields -1.
        sdf.parse(this).time
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }
}

/**
 * Formats in the device's default time zone, using the same default pattern as toMilesTime.
 */
fun Long.toDateFormatTime(pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    val sdf = SimpleDateFormat(pattern, Locale.CHINA)
    return sdf.format(Date(this))
}

/**
 * Null or unlisted codes fall through to the else resource.
 */
fun tranOrderStatusToText(status: String?) =
    when (status) {
        "8" -> R.string.maintenance_history_tx_order_status_ordering
        "0" -> R.string.maintenance_history_tx_order_status_success
        "1" -> R.string.maintenance_history_tx_order_status_in
        "2" -> R.string.maintenance_history_tx_order_status_service
        "3" -> R.string.maintenance_history_tx_order_status_finish
        "9" -> R.string.maintenance_history_tx_order_status_cancel
        else -> R.string.maintenance_history_tx_order_status_know
    }

fun Activity.showCommonConfirmDialog(tipsResId: Int, consumer: Consumer<Any>) {
    CommonConfirmDialog(this, tipsResId).apply {
        show()
        setConfirmAction(consumer)
    }
}

/**
 * The String argument selects the member measureText, so this does not recurse; null is measured
 * as empty.
 */
fun Paint.measureText(text: String?): Float {
    return measureText(text.orEmpty())
}
