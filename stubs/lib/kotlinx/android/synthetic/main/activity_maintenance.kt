/*
 * Stand-in for the Kotlin Android Extensions' generated synthetic properties of layout
 * activity_maintenance.xml (that Gradle-only plugin does not run under Maven): one Activity
 * property per view id that the app's code reads, each looking the view up with findViewById.
 * Where the plugin's property would give null (no such view in the content view), this throws.
 */
package kotlinx.android.synthetic.main.activity_maintenance

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.talsaza.yudoandroidapp.R

/**
 * Each read here calls findViewById again. The plugin's own properties, when read inside a Kotlin
 * Activity, keep found views in a per-activity cache, so repeated reads of one property here walk
 * the view tree each time.
 */
val Activity.ll_base_title_left_arrow: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_base_title_left_arrow)
            ?: throw IllegalStateException("no view R.id.ll_base_title_left_arrow")

val Activity.tv_base_title_title: TextView
    get() = findViewById<TextView>(R.id.tv_base_title_title)
            ?: throw IllegalStateException("no view R.id.tv_base_title_title")

val Activity.rl_base_title_action_bg: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rl_base_title_action_bg)
            ?: throw IllegalStateException("no view R.id.rl_base_title_action_bg")

val Activity.tv_base_title_action: TextView
    get() = findViewById<TextView>(R.id.tv_base_title_action)
            ?: throw IllegalStateException("no view R.id.tv_base_title_action")

val Activity.et_maintenance_main_search_4s: EditText
    get() = findViewById<EditText>(R.id.et_maintenance_main_search_4s)
            ?: throw IllegalStateException("no view R.id.et_maintenance_main_search_4s")

val Activity.tv_maintenance_main_last_miles: TextView
    get() = findViewById<TextView>(R.id.tv_maintenance_main_last_miles)
            ?: throw IllegalStateException("no view R.id.tv_maintenance_main_last_miles")

val Activity.tv_maintenance_main_last_day: TextView
    get() = findViewById<TextView>(R.id.tv_maintenance_main_last_day)
            ?: throw IllegalStateException("no view R.id.tv_maintenance_main_last_day")

val Activity.rl_maintenance_main_my_4s: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rl_maintenance_main_my_4s)
            ?: throw IllegalStateException("no view R.id.rl_maintenance_main_my_4s")

val Activity.sdv_maintenance_main_4s_detail_icon: SimpleDraweeView
    get() = findViewById<SimpleDraweeView>(R.id.sdv_maintenance_main_4s_detail_icon)
            ?: throw IllegalStateException("no view R.id.sdv_maintenance_main_4s_detail_icon")

val Activity.tv_maintenance_main_4s_detail_name: TextView
    get() = findViewById<TextView>(R.id.tv_maintenance_main_4s_detail_name)
            ?: throw IllegalStateException("no view R.id.tv_maintenance_main_4s_detail_name")

val Activity.tv_maintenance_main_4s_detail_address: TextView
    get() = findViewById<TextView>(R.id.tv_maintenance_main_4s_detail_address)
            ?: throw IllegalStateException("no view R.id.tv_maintenance_main_4s_detail_address")

val Activity.tv_maintenance_main_4s_detail_distance: TextView
    get() = findViewById<TextView>(R.id.tv_maintenance_main_4s_detail_distance)
            ?: throw IllegalStateException("no view R.id.tv_maintenance_main_4s_detail_distance")

val Activity.iv_maintenance_main_call: ImageView
    get() = findViewById<ImageView>(R.id.iv_maintenance_main_call)
            ?: throw IllegalStateException("no view R.id.iv_maintenance_main_call")

val Activity.ll_maintenance_main_order: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_maintenance_main_order)
            ?: throw IllegalStateException("no view R.id.ll_maintenance_main_order")

val Activity.tv_maintenance_main_my_4s_order_state: TextView
    get() = findViewById<TextView>(R.id.tv_maintenance_main_my_4s_order_state)
            ?: throw IllegalStateException("no view R.id.tv_maintenance_main_my_4s_order_state")

val Activity.ll_maintenance_main_order_bg: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_maintenance_main_order_bg)
            ?: throw IllegalStateException("no view R.id.ll_maintenance_main_order_bg")

val Activity.ll_maintenance_main_order_process_4s_name: TextView
    get() = findViewById<TextView>(R.id.ll_maintenance_main_order_process_4s_name)
            ?: throw IllegalStateException("no view R.id.ll_maintenance_main_order_process_4s_name")

val Activity.ll_maintenance_main_order_go: TextView
    get() = findViewById<TextView>(R.id.ll_maintenance_main_order_go)
            ?: throw IllegalStateException("no view R.id.ll_maintenance_main_order_go")

val Activity.tv_maintenance_main_no_result: TextView
    get() = findViewById<TextView>(R.id.tv_maintenance_main_no_result)
            ?: throw IllegalStateException("no view R.id.tv_maintenance_main_no_result")

val Activity.srl_maintenance_main_refresh_bg: SwipeRefreshLayout
    get() = findViewById<SwipeRefreshLayout>(R.id.srl_maintenance_main_refresh_bg)
            ?: throw IllegalStateException("no view R.id.srl_maintenance_main_refresh_bg")

val Activity.rv_maintenance_main_4s_list: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rv_maintenance_main_4s_list)
            ?: throw IllegalStateException("no view R.id.rv_maintenance_main_4s_list")
