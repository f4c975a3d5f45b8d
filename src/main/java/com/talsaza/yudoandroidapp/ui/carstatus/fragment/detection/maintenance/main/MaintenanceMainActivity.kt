/*
 * Shows the maintenance screen: remaining mileage and days, the user's own dealer store with call
 * and order actions, a searchable list of all stores, and a banner for the next maintenance order.
 * Each time the screen resumes, it shows the refresh spinner and asks the presenter for data. The
 * presenter answers through the onPre…Successful callbacks. The main-data callback joins order
 * records to stores by dealerCode and keeps an unfiltered copy of the store list. Keyword searches
 * and IME searches send that copy to the presenter, and the filtered result replaces the adapter
 * contents.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.main

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.amap.api.services.core.PoiItem
import com.talsaza.yudoandroidapp.R
import com.talsaza.yudoandroidapp.base.view.BaseActivity
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.Car4sStoreModel
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.MainMaintenanceZipData
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.checkPermission
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.generateDistanceToPhone
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.generateStandardDistance
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.toMilesTime
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.history.MaintenanceHistoryActivity
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.main.adapter.MaintenanceMainAdapter
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.agency.Agency4sDetailActivity
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.order.order.MaintenanceOrderActivity
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.order.query.MaintenanceOrderQueryActivity
import com.talsaza.yudoandroidapp.ui.navigation.route.RoutePlanActivity

import kotlinx.android.synthetic.main.activity_maintenance.*

import org.jetbrains.anko.imageURI
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.makeCall

import rebus.permissionutils.PermissionEnum

/**
 * Acts as the presenter's view and as the pull-to-refresh listener, so a swipe and onResume both
 * go through onRefresh.
 */
class MaintenanceMainActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, MaintenanceMainContract.View {
    private lateinit var mPresenter: MaintenanceMainContract.Presenter

    private lateinit var mAdapter: MaintenanceMainAdapter

    companion object {
        fun startSelf(activity: Activity) {
            activity.startActivity(activity.intentFor<MaintenanceMainActivity>())
        }
    }

    /**
     * Unfiltered stores from the last refresh that had a non-empty list; every search filters this
     * list, while the adapter only holds a sorted copy or a search result.
     */
    private val all4sList: MutableList<Car4sStoreModel> = mutableListOf()

    override fun getLayoutId() = R.layout.activity_maintenance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Reloads on every return to the screen; the spinner is set first because calling onRefresh
     * directly does not show it.
     */
    override fun onResume() {
        super.onResume()
        srl_maintenance_main_refresh_bg.isRefreshing = true
        onRefresh()
    }

    override fun initView(savedInstanceState: Bundle?) {
        tv_base_title_title.setText(R.string.maintenance_main_tx_title)
        tv_base_title_action.setText(R.string.maintenance_main_tx_history)
        srl_maintenance_main_refresh_bg.setColorSchemeResources(
                R.color.black_212121,
                R.color.yellow_e6bf8c)
        srl_maintenance_main_refresh_bg.setProgressViewEndTarget(false, resources.getDimension(R.dimen.y260).toInt())
        srl_maintenance_main_refresh_bg.setOnRefreshListener(this)
        // mPresenter is lateinit and is assigned only here, so any listener or onRefresh that
        // reaches it before initView runs would throw.
        mPresenter = MaintenanceMainPresenter(this, mNetRepository)
        mAdapter = MaintenanceMainAdapter()
        rv_maintenance_main_4s_list.layoutManager = mLLManager
        rv_maintenance_main_4s_list.adapter = mAdapter
    }

    override fun initData() {

    }

    override fun setListener() {
        rl_base_title_action_bg.setOnClickListener {
            MaintenanceHistoryActivity.startSelf(this)
        }

        ll_maintenance_main_order.setOnClickListener {
        }

        ll_base_title_left_arrow.setOnClickListener {
            finish()
        }

        et_maintenance_main_search_4s.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Skipped while refreshing because all4sList is about to be replaced; this also
                // covers the setText("") in the data callback, which fires this watcher before the
                // spinner is turned off.
                if (!srl_maintenance_main_refresh_bg.isRefreshing) {
                    mPresenter.search4sDataByKeyword(all4sList, s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Unlike the text watcher, the IME search action runs without the refresh guard. It also
        // hides the keyboard and returns true so the action is consumed.
        et_maintenance_main_search_4s.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val input4sName = et_maintenance_main_search_4s.text

                mPresenter.search4sDataByKeyword(all4sList, input4sName.toString())

                val imm = getSystemService(InputMethodManager::class.java)
                imm.hideSoftInputFromWindow(v.windowToken, 0)

                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun onRefresh() {
        mPresenter.getMainMaintenanceData()
    }

    /**
     * The search box, list visibility and spinner are reset before the null check, so a null
     * result stops the spinner but leaves the previously shown data in place.
     */
    override fun onPreGetMainMaintenanceDataSuccessful(data: MainMaintenanceZipData?) {
        et_maintenance_main_search_4s.setText("")
        rv_maintenance_main_4s_list.visibility = View.VISIBLE
        tv_maintenance_main_no_result.visibility = View.INVISIBLE

        srl_maintenance_main_refresh_bg.isRefreshing = false

        if (data == null) {
            return
        }

        tv_maintenance_main_last_miles.text = data.remainMileDaysModel?.vehRemainingMile?.toString() ?: "暂无数据"
        tv_maintenance_main_last_day.text = data.remainMileDaysModel?.vehRemainingDays?.toString() ?: "暂无数据"

        val all4sStore = data.all4sStoreModel

        // A store gets weight 0 and isAlreadyOrder only if some order has its dealerCode. For
        // example, a store matching two orders receives both in orderList.
        if (all4sStore != null && all4sStore.list.isNotEmpty()) {
            all4sStore.list.forEach {
                data.allMaintenanceOrderInfo?.list?.forEach { second ->
                    if (it.dealerCode == second.dealerCode) {
                        it.weight = 0
                        it.isAlreadyOrder = true

                        // This is the visit time in milliseconds, or the current time when
                        // visitTime is null. The minByOrNull below reads it.
                        second.timeMinus = second.visitTime?.toMilesTime() ?: System.currentTimeMillis()
                        it.orderList.add(second)
                    }
                }

                // visit time of the earliest order for this store, 0 when there is none
                it.timeDifference = it.orderList.minByOrNull {
                    it.timeMinus
                }?.visitTime?.toMilesTime() ?: 0

                // Distance from the phone to the store's AMap coordinates, truncated to Int.
                it.distance = generateDistanceToPhone(it.dealerLatAmap, it.dealerLonAmap).toInt()
            }

            // all4sList is replaced only when the new list is non-empty, so an empty or missing
            // list keeps the earlier stores searchable.
            all4sList.clear()
            all4sList.addAll(all4sStore.list)

            mAdapter.store4sList.clear()
            // The adapter gets a sorted copy, while all4sList keeps the order the data arrived in.
            mAdapter.store4sList.addAll(all4sStore.list.sorted())
            mAdapter.notifyDataSetChanged()
        }

        tv_maintenance_main_4s_detail_name.text = data.car4sStoreModel?.dealerName ?: "暂无数据"
        sdv_maintenance_main_4s_detail_icon.imageURI = Uri.parse("res:///${R.mipmap.icon_maintenance_4s_store}")

        val myCarModel = data.car4sStoreModel

        if (myCarModel != null) {
            tv_maintenance_main_4s_detail_address.text = myCarModel.dealerAddress
            tv_maintenance_main_4s_detail_distance.text = generateStandardDistance(myCarModel.dealerLatAmap, myCarModel.dealerLonAmap)

            // Tapping does nothing when the store has no telephone or the CALL_PHONE permission
            // check fails.
            iv_maintenance_main_call.setOnClickListener {
                val telephone = myCarModel.telephone
                if (telephone != null && checkPermission(arrayOf(PermissionEnum.CALL_PHONE))) {
                    makeCall(telephone)
                }
            }

            rl_maintenance_main_my_4s.setOnClickListener {
                Agency4sDetailActivity.startSelf(this@MaintenanceMainActivity, myCarModel)
            }

            // The own store is matched against the same order list by dealerCode, separately from
            // the store-list pass above.
            data.allMaintenanceOrderInfo?.list?.forEach {
                if (myCarModel.dealerCode == it.dealerCode) {
                    myCarModel.isAlreadyOrder = true

                    it.timeMinus = it.visitTime?.toMilesTime() ?: 0L - System.currentTimeMillis()
                    myCarModel.orderList.add(it)
                }
            }

            // Not-yet-ordered stores that canBook rejects get the disabled background and grey
            // text.
            if (myCarModel.isAlreadyOrder) {
                tv_maintenance_main_my_4s_order_state.setText(R.string.maintenance_main_tx_already_order)
            } else {
                tv_maintenance_main_my_4s_order_state.setText(R.string.maintenance_main_tx_order)

                if (!myCarModel.canBook()) {
                    ll_maintenance_main_order.setBackgroundResource(R.drawable.shape_maintenance_main_item_order_disable_bg)
                    tv_maintenance_main_my_4s_order_state.setTextColor(getColorResource(R.color.grey_30_ffffff))
                }
            }

            // Replaces the empty listener set in setListener. An ordered store opens the query
            // screen for the first order after sorting its orderList; otherwise the order screen
            // opens only when canBook is true.
            ll_maintenance_main_order.setOnClickListener {
                if (myCarModel.isAlreadyOrder) {
                    MaintenanceOrderQueryActivity.startSelf(it.context as Activity, myCarModel.orderList.sorted()[0].orderId)
                } else if (myCarModel.canBook()){
                    MaintenanceOrderActivity.startSelf(it.context as Activity, myCarModel)
                }
            }
        }

        // The call and order buttons are hidden when there is no own store and shown again when
        // there is one.
        if (data.car4sStoreModel == null) {
            // INVISIBLE keeps the buttons' layout space, unlike GONE.
            iv_maintenance_main_call.visibility = View.INVISIBLE
            ll_maintenance_main_order.visibility = View.INVISIBLE
        } else {
            iv_maintenance_main_call.visibility = View.VISIBLE
            ll_maintenance_main_order.visibility = View.VISIBLE
        }

        // Overwrites timeMinus on every order as visit time minus now. A visit one day ahead gives
        // about 86,400,000, a past visit gives a negative value, and a missing visitTime gives
        // about 0.
        data.allMaintenanceOrderInfo?.list?.forEach {
            it.timeMinus = (it.visitTime?.toMilesTime() ?: System.currentTimeMillis()) - System.currentTimeMillis()
        }

        // The banner uses the first order after sorting. If allMaintenanceOrderInfo or its list is
        // null, let does not run, so the banner keeps its previous visibility.
        data.allMaintenanceOrderInfo?.list?.sorted()?.let { list ->
            if (list.isNotEmpty()) {
                ll_maintenance_main_order_bg.visibility = View.VISIBLE
                ll_maintenance_main_order_process_4s_name.text = list[0].dealerName

                ll_maintenance_main_order_go.setOnClickListener {
                    // Coordinates are read from list[0] when the button is tapped; the route
                    // starts in onPreGetNavigationPoiItemSuccessful.
                    mPresenter.getNavigationPoiItem(list[0].dealerLatAmap!!, list[0].dealerLonAmap!!)
                }
            } else {
                ll_maintenance_main_order_bg.visibility = View.GONE
            }
        }
    }

    override fun onPreSearch4sDataSuccessful(searchResult: MutableList<Car4sStoreModel>) {
        // Exactly one of the list and the no-result text is visible: the text shows only for an
        // empty result.
        rv_maintenance_main_4s_list.visibility = if (searchResult.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        tv_maintenance_main_no_result.visibility = if (searchResult.isEmpty()) View.VISIBLE else View.INVISIBLE
        mAdapter.store4sList.clear()
        mAdapter.store4sList.addAll(searchResult.sorted())
        mAdapter.notifyDataSetChanged()
    }

    override fun onPreGetNavigationPoiItemSuccessful(poiList: List<PoiItem>) {
        // The first POI becomes the route start, relabelled with the alias, and the second becomes
        // the destination; both indexes are read without a size check.
        val myCarLocationPoi = PoiDbModel.transToDbBean(poiList[0])
        myCarLocationPoi.alias = "我的位置"

        RoutePlanActivity.startSelf(this, myCarLocationPoi, PoiDbModel.transToDbBean(poiList[1]))
    }
}
