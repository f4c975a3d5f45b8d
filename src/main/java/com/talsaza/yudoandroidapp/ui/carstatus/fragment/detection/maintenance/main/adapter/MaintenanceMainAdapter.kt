/*
 * Binds a list of Car4sStoreModel entries to RecyclerView rows for 4S stores, showing name,
 * address, distance and an order button. Each bind looks up the row's views, fills them from the
 * model, and sets click listeners for calling, opening store details and booking. The order button
 * has three looks, chosen from isAlreadyOrder and canBook(). Every listener casts the row's
 * context to Activity, so the list must be hosted with an Activity context.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.main.adapter

import android.app.Activity
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talsaza.yudoandroidapp.R
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.Car4sStoreModel
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.agency.Agency4sDetailActivity
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.checkPermission
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.generateStandardDistance
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.order.order.MaintenanceOrderActivity
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.order.query.MaintenanceOrderQueryActivity
import com.facebook.drawee.view.SimpleDraweeView

import org.jetbrains.anko.makeCall

import rebus.permissionutils.PermissionEnum

//四s店列表适配器
class MaintenanceMainAdapter(val store4sList: MutableList<Car4sStoreModel> = mutableListOf()) :
        RecyclerView.Adapter<MaintenanceMainAdapter.MaintenanceMainStoreViewHolder>() {

    /**
     * The row layout is inflated with attachToRoot false, because the RecyclerView attaches the
     * view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaintenanceMainStoreViewHolder {
        return MaintenanceMainStoreViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_maintenance_main_4s_detail_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // The count follows store4sList directly, so code that changes this public list must
        // notify the adapter.
        return store4sList.size
    }

    override fun onBindViewHolder(holder: MaintenanceMainStoreViewHolder, position: Int) {
        // The listeners below capture this model, so each one acts on the store bound at this
        // moment.
        val car4sModel = store4sList[position]
        //3.名称
        holder.itemView.findViewById<TextView>(R.id.tvItemMaintenanceMain4sDetailName).text = car4sModel.dealerName
        //4.地址
        holder.itemView.findViewById<TextView>(R.id.tvItemMaintenanceMain4sDetailAddress).text = car4sModel.dealerAddress
        // The distance text comes from the store's latitude and longitude via
        // generateStandardDistance. The longitude is read again from store4sList[position], which
        // is the same item as car4sModel.
        holder.itemView.findViewById<TextView>(R.id.tvItemMaintenanceMain4sDetailDistance).text = generateStandardDistance(
                car4sModel
                        .dealerLatAmap,
                store4sList[position]
                        .dealerLonAmap)
        //5.展示图
        holder.itemView.findViewById<SimpleDraweeView>(R.id.sdvItemMaintenanceMain4sDetailIcon).setImageURI(Uri.parse("res:///${R.mipmap.icon_maintenance_4s_store}"))
        //6.拨打电话
        holder.itemView.findViewById<ImageView>(R.id.ivItemMaintenanceMainCall).setOnClickListener {
            // apply runs only for a non-null telephone, and inside it this is the phone number
            // string.
            car4sModel.telephone?.apply {
                // The call starts only when checkPermission returns true for CALL_PHONE. Otherwise
                // the tap does nothing here.
                if ((holder.itemView.context as Activity).checkPermission(arrayOf(PermissionEnum.CALL_PHONE))) {
                    holder.itemView.context.makeCall(this)
                }
            }
        }
        //7.进入门店详情
        holder.itemView.findViewById<LinearLayout>(R.id.llItemMaintenanceMainOrder).setOnClickListener {
            // Stores without a dealerCode ignore the tap and do not open the detail screen.
            if (car4sModel.dealerCode != null) {//存在门店码
                Agency4sDetailActivity.startSelf(holder.itemView.context as Activity, car4sModel)
            }
        }
        // Tapping the row background opens the same detail screen under the same dealerCode rule.
        holder.itemView.findViewById<RelativeLayout>(R.id.rlItemMaintenanceMainBg).setOnClickListener {
            if (car4sModel.dealerCode != null) {//存在门店码
                Agency4sDetailActivity.startSelf(holder.itemView.context as Activity, car4sModel)
            }
        }

        // Each branch sets both the background and the text colour because rows are recycled. A
        // reused row would otherwise keep the previous store's styling.
        if (car4sModel.isAlreadyOrder) {
            holder.itemView.findViewById<TextView>(R.id.tvItemMaintenanceMain4sOrderState).setText(R.string.maintenance_main_tx_already_order)
            holder.itemView.findViewById<LinearLayout>(R.id.llItemMaintenanceMainOrder).setBackgroundResource(R
                    .drawable.shape_maintenance_main_item_order_bg)
            holder.itemView.findViewById<TextView>(R.id.tvItemMaintenanceMain4sOrderState).setTextColor(ContextCompat
                    .getColor(holder.itemView.context, R.color.yellow_e6bf8c))
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvItemMaintenanceMain4sOrderState).setText(R.string
                    .maintenance_main_tx_order)
            //0.不可预约
            if (!car4sModel.canBook()) {
                holder.itemView.findViewById<LinearLayout>(R.id.llItemMaintenanceMainOrder).setBackgroundResource(R
                        .drawable.shape_maintenance_main_item_order_disable_bg)
                holder.itemView.findViewById<TextView>(R.id.tvItemMaintenanceMain4sOrderState).setTextColor(ContextCompat
                        .getColor(holder.itemView.context, R.color.grey_30_ffffff))
            }//1.可预约
            else {
                holder.itemView.findViewById<LinearLayout>(R.id.llItemMaintenanceMainOrder).setBackgroundResource(R
                        .drawable.shape_maintenance_main_item_order_bg)
                holder.itemView.findViewById<TextView>(R.id.tvItemMaintenanceMain4sOrderState).setTextColor(ContextCompat
                        .getColor(holder.itemView.context, R.color.yellow_e6bf8c))
            }
        }

        //预约
        holder.itemView.findViewById<LinearLayout>(R.id.llItemMaintenanceMainOrder).setOnClickListener {
            // This listener replaces the detail listener set earlier on the same layout, so the
            // order area runs the booking logic instead.
            if (car4sModel.isAlreadyOrder) {
                // This takes the id of the first entry in orderList, so an already-ordered store
                // needs at least one order.
                MaintenanceOrderQueryActivity.startSelf(it.context as Activity, car4sModel.orderList[0].orderId)
            } else {
                // When canBook() is false the tap does nothing, which matches the disabled
                // styling.
                if (car4sModel.canBook()) {
                    //进入预约列表
                    MaintenanceOrderActivity.startSelf(it.context as Activity, car4sModel)
                }
            }
        }
    }

    /**
     * The holder keeps no view references, so onBindViewHolder calls findViewById on every bind.
     */
    class MaintenanceMainStoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
