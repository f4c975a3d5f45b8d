/*
 * Stand-in for the Kotlin Android Extensions' generated synthetic properties of layout
 * activity_maintenance_order.xml (that Gradle-only plugin does not run under Maven): one Activity
 * property per view id that the app's code reads, each looking the view up with findViewById.
 * Where the plugin's property would give null (no such view in the content view), this throws.
 */
package kotlinx.android.synthetic.main.activity_maintenance_order

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talsaza.yudoandroidapp.R

/**
 * As in the other layouts, every read looks the view up again, with no per-activity view cache
 * like the plugin's.
 */
val Activity.ll_base_title_left_arrow: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_base_title_left_arrow)
            ?: throw IllegalStateException("no view R.id.ll_base_title_left_arrow")

val Activity.tv_base_title_title: TextView
    get() = findViewById<TextView>(R.id.tv_base_title_title)
            ?: throw IllegalStateException("no view R.id.tv_base_title_title")

val Activity.tv_maintenance_order_4s_title: TextView
    get() = findViewById<TextView>(R.id.tv_maintenance_order_4s_title)
            ?: throw IllegalStateException("no view R.id.tv_maintenance_order_4s_title")

val Activity.tv_maintenance_order_4s_address: TextView
    get() = findViewById<TextView>(R.id.tv_maintenance_order_4s_address)
            ?: throw IllegalStateException("no view R.id.tv_maintenance_order_4s_address")

val Activity.tv_maintenance_order_4s_phone: TextView
    get() = findViewById<TextView>(R.id.tv_maintenance_order_4s_phone)
            ?: throw IllegalStateException("no view R.id.tv_maintenance_order_4s_phone")

val Activity.tv_maintenance_order_4s_distance: TextView
    get() = findViewById<TextView>(R.id.tv_maintenance_order_4s_distance)
            ?: throw IllegalStateException("no view R.id.tv_maintenance_order_4s_distance")

val Activity.iv_maintenance_order_call: ImageView
    get() = findViewById<ImageView>(R.id.iv_maintenance_order_call)
            ?: throw IllegalStateException("no view R.id.iv_maintenance_order_call")

val Activity.et_maintenance_order_name: EditText
    get() = findViewById<EditText>(R.id.et_maintenance_order_name)
            ?: throw IllegalStateException("no view R.id.et_maintenance_order_name")

val Activity.et_maintenance_order_phone: EditText
    get() = findViewById<EditText>(R.id.et_maintenance_order_phone)
            ?: throw IllegalStateException("no view R.id.et_maintenance_order_phone")

val Activity.tv_maintenance_order_time: TextView
    get() = findViewById<TextView>(R.id.tv_maintenance_order_time)
            ?: throw IllegalStateException("no view R.id.tv_maintenance_order_time")

val Activity.et_maintenance_order_input_description: EditText
    get() = findViewById<EditText>(R.id.et_maintenance_order_input_description)
            ?: throw IllegalStateException("no view R.id.et_maintenance_order_input_description")

val Activity.btn_maintenance_order_confirm: Button
    get() = findViewById<Button>(R.id.btn_maintenance_order_confirm)
            ?: throw IllegalStateException("no view R.id.btn_maintenance_order_confirm")
