/*
 * Shows the maintenance history orders of the user's default car as a paged list. A pull-down on
 * the SwipeRefreshLayout, and each onResume, resets currentPage to 1 and asks the presenter for
 * the first page. Scrolling to the end triggers the cptr layout's load-more, which asks for
 * currentPage. The presenter answers through onPreGetHistoryListComplete, which replaces or
 * appends rows depending on currentPage, then advances it.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.history

import android.app.Activity
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.chanven.lib.cptr.PtrFrameLayout
import com.chanven.lib.cptr.PtrHandler
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF
import com.talsaza.yudoandroidapp.R
import com.talsaza.yudoandroidapp.base.manager.UserManager
import com.talsaza.yudoandroidapp.base.view.BaseActivity
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.MaintenanceOrderModel
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.history.adapter.MaintenanceHistoryAdapter
import com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter.NaviLoadMoreFooter
import kotlinx.android.synthetic.main.activity_maintenance_history.*
import org.jetbrains.anko.intentFor

/**
 * description: a page to show maintenance history
 */
class MaintenanceHistoryActivity : BaseActivity(), MaintenanceHistoryContract.View, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var adapter: MaintenanceHistoryAdapter
    private lateinit var mAdapter: RecyclerAdapterWithHF
    private lateinit var presenter: MaintenanceHistoryContract.Presenter

    /**
     * Number of the next page to request; a value of 1 tells the result callback to replace the
     * list instead of appending.
     */
    private var currentPage = 1

    companion object {

        fun startSelf(activity: Activity){

            activity.startActivity(activity.intentFor<MaintenanceHistoryActivity>())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 each time the page comes to the foreground.
        onRefresh()
    }

    override fun getLayoutId(): Int = R.layout.activity_maintenance_history

    override fun initView(savedInstanceState: Bundle?) {

        presenter = MaintenanceHistoryPresenter(mNetRepository, this)

        tv_base_title_title.setText(R.string.maintenance_history_tx_title)

        rv_maintenance_history_order_list.layoutManager = mLLManager
        adapter = MaintenanceHistoryAdapter()
        mAdapter = RecyclerAdapterWithHF(adapter)
        rv_maintenance_history_order_list.adapter = mAdapter

        // The cptr layout is used only for load-more; its own pull-down is off, and
        // checkCanDoRefresh returning false keeps it from competing with the SwipeRefreshLayout.
        cptr_maintenance_history_refresh_bg.setPullToRefresh(false)
        cptr_maintenance_history_refresh_bg.setLoadMoreEnable(true)
        cptr_maintenance_history_refresh_bg.setPtrHandler(object : PtrHandler {

            override fun onRefreshBegin(frame: PtrFrameLayout?) {

            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {

                return false
            }
        })
        cptr_maintenance_history_refresh_bg.setOnLoadMoreListener(object : OnLoadMoreListener {

            override fun loadMore() {

                // Without a default car VIN, load-more sends no request.
                UserManager.getInstance()?.getmDefaultCar()?.getVin()?.let {

                    presenter.getHistoryList(it, currentPage)
                }
            }
        })
        cptr_maintenance_history_refresh_bg.setFooterView(NaviLoadMoreFooter(getString(R.string.have_no_more)))
        srl_maintenance_history_refresh_bg.setOnRefreshListener(this)
    }

    override fun initData() {
        srl_maintenance_history_refresh_bg.isRefreshing = true
    }

    override fun setListener() {

        ll_base_title_left_arrow.setOnClickListener {

            finish()
        }
    }

    override fun onRefresh() {

        // No VIN means no request will be made, so the spinner is stopped here instead of in the
        // callback.
        if (UserManager.getInstance()?.getmDefaultCar()?.getVin() == null) {

            srl_maintenance_history_refresh_bg.isRefreshing = false
        }
        UserManager.getInstance()?.getmDefaultCar()?.getVin()?.let {

            // Reset before requesting, so the callback clears the old rows; the call relies on the
            // contract defaults, page 1 and size 10.
            currentPage = 1
            presenter.getHistoryList(it)
        }
    }

    override fun onPreGetHistoryListComplete(historyList: List<MaintenanceOrderModel>?) {

        // A null list stops the spinner but leaves the rows, currentPage and the load-more state
        // unchanged.
        srl_maintenance_history_refresh_bg.isRefreshing = false

        historyList?.let {

            if (currentPage == 1) {

                adapter.historyOrderList.let {

                    it.clear()
                    it.addAll(historyList)
                }
            } else {

                adapter.historyOrderList.let {

                    it.addAll(historyList)
                }
            }
            // a full page means more items may follow
            cptr_maintenance_history_refresh_bg.loadMoreComplete(it.size >= 10)
            // Example: a refresh returns 10 items, so load-more stays on and currentPage becomes
            // 2; a later page of 4 items is appended, load-more is switched off, and currentPage
            // becomes 3.
            currentPage ++
            mAdapter.notifyDataSetChanged()
        }
    }
}
