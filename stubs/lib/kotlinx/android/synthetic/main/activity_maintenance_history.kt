/*
 * Stand-in for the Kotlin Android Extensions' generated synthetic properties of layout
 * activity_maintenance_history.xml (that Gradle-only plugin does not run under Maven): one Activity
 * property per view id that the app's code reads, each looking the view up with findViewById.
 * Where the plugin's property would give null (no such view in the content view), this throws.
 */
package kotlinx.android.synthetic.main.activity_maintenance_history

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import com.chanven.lib.cptr.PtrClassicFrameLayout
import com.talsaza.yudoandroidapp.R

val Activity.ll_base_title_left_arrow: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_base_title_left_arrow)
            ?: throw IllegalStateException("no view R.id.ll_base_title_left_arrow")

val Activity.tv_base_title_title: TextView
    get() = findViewById<TextView>(R.id.tv_base_title_title)
            ?: throw IllegalStateException("no view R.id.tv_base_title_title")

val Activity.srl_maintenance_history_refresh_bg: SwipeRefreshLayout
    get() = findViewById<SwipeRefreshLayout>(R.id.srl_maintenance_history_refresh_bg)
            ?: throw IllegalStateException("no view R.id.srl_maintenance_history_refresh_bg")

val Activity.cptr_maintenance_history_refresh_bg: PtrClassicFrameLayout
    get() = findViewById<PtrClassicFrameLayout>(R.id.cptr_maintenance_history_refresh_bg)
            ?: throw IllegalStateException("no view R.id.cptr_maintenance_history_refresh_bg")

val Activity.rv_maintenance_history_order_list: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rv_maintenance_history_order_list)
            ?: throw IllegalStateException("no view R.id.rv_maintenance_history_order_list")
