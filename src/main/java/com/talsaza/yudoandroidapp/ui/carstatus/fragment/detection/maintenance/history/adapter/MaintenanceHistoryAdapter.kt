/*
 * Shows maintenance orders in a RecyclerView, one row per entry of historyOrderList, with the
 * comment, visit time and dealer, and a status label. Tapping a row opens the order query screen
 * for that order. Callers fill historyOrderList and must notify the adapter themselves, because
 * the adapter has no setter.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.history.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talsaza.yudoandroidapp.R
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.MaintenanceOrderModel
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.order.query.MaintenanceOrderQueryActivity

class MaintenanceHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val historyOrderList: MutableList<MaintenanceOrderModel> = mutableListOf()

    override fun getItemCount(): Int {
        return historyOrderList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_maintenance_history_layout, parent, false)
        return MaintenanceHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val orderData = historyOrderList[position]
        holder.itemView.findViewById<TextView>(R.id.tvItemMaintenanceOrderHistoryComment).text = orderData.comments
        // Drops the last colon-separated part of visitTime, so "10:30:00" becomes "10:30". A null
        // visitTime or dealerName shows as the text null, because the concatenation starts from a
        // string.
        holder.itemView.findViewById<TextView>(R.id.tvItemMaintenanceOrderHistoryTimeAndAddress).text = "" + orderData.visitTime?.substringBeforeLast(":") + " " + orderData.dealerName
        // Map the order status code to its display text
        val resId = when (orderData.orderStatus) {
            "8" -> R.string.maintenance_history_tx_order_status_ordering
            "0" -> R.string.maintenance_history_tx_order_status_success
            "9" -> R.string.maintenance_history_tx_order_status_cancel
            "1" -> R.string.maintenance_history_tx_order_status_in
            "2" -> R.string.maintenance_history_tx_order_status_service
            "3" -> R.string.maintenance_history_tx_order_status_finish
            else -> R.string.maintenance_history_tx_order_status_know
        }
        // Any code outside the six listed values gets the else string.
        holder.itemView.findViewById<TextView>(R.id.tvItemMaintenanceOrderHistoryStatus).setText(resId)
        // The listener captures this row's orderData, and each rebind replaces the listener, so a
        // recycled row opens the order it currently shows.
        holder.itemView.findViewById<RelativeLayout>(R.id.rlItemMaintenanceOrderHistoryBg).setOnClickListener {
            // Requires the row's context to be an Activity.
            MaintenanceOrderQueryActivity.startSelf(holder.itemView.context as Activity, orderData.orderId)
        }
    }

    /**
     * Keeps no view references, so every bind looks up its views by id again.
     */
    class MaintenanceHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
