/*
 * Stand-in for Anko's intent helpers (not served by Maven Central): only the functions this app
 * calls.
 */
package org.jetbrains.anko

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.jetbrains.anko.internals.AnkoInternals

/** An Intent that starts [T], carrying [params] as extras typed by their values. */
inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
        AnkoInternals.createIntent(this, T::class.java, params)

/**
 * Starts dialing [number] at once (ACTION_CALL, which needs the CALL_PHONE permission). Returns
 * false when no activity handles the call or the permission is missing, true otherwise.
 */
fun Context.makeCall(number: String): Boolean {
    return try {
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$number"))
        // A non-Activity context (e.g. the application) needs a new task to start an activity.
        if (this !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        false
    } catch (e: SecurityException) {
        e.printStackTrace()
        false
    }
}
