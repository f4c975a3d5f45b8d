/*
 * Stand-in for Anko's AnkoInternals (not served by Maven Central): only the members this app calls,
 * building an Intent whose extras come from key/value pairs.
 */
package org.jetbrains.anko.internals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

object AnkoInternals {

    /** An Intent for [clazz] from [ctx], with each pair put as an extra (see [fillIntentArguments]). */
    @JvmStatic
    fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        if (params.isNotEmpty()) fillIntentArguments(intent, params)
        return intent
    }

    /**
     * Puts each pair's value into [intent] under its key with the putExtra overload of the value's
     * type, so the matching getXxxExtra reads it back. A null value is stored as a null
     * Serializable. A value of no type an Intent can carry throws IllegalArgumentException.
     */
    @JvmStatic
    fun fillIntentArguments(intent: Intent, params: Array<out Pair<String, Any?>>) {
        for ((key, value) in params) {
            when (value) {
                null -> intent.putExtra(key, null as Serializable?)
                is String -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Short -> intent.putExtra(key, value)
                is Byte -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is IntArray -> intent.putExtra(key, value)
                is LongArray -> intent.putExtra(key, value)
                is BooleanArray -> intent.putExtra(key, value)
                is FloatArray -> intent.putExtra(key, value)
                is DoubleArray -> intent.putExtra(key, value)
                is ShortArray -> intent.putExtra(key, value)
                is ByteArray -> intent.putExtra(key, value)
                is CharArray -> intent.putExtra(key, value)
                is Array<*> -> putArrayExtra(intent, key, value)
                // Parcelable first: an object that is both is read back faster that way.
                is Parcelable -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException(
                        "Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun putArrayExtra(intent: Intent, key: String, value: Array<*>) {
        val componentType = value.javaClass.componentType
        when {
            String::class.java.isAssignableFrom(componentType) ->
                intent.putExtra(key, value as Array<String?>)
            CharSequence::class.java.isAssignableFrom(componentType) ->
                intent.putExtra(key, value as Array<CharSequence?>)
            Parcelable::class.java.isAssignableFrom(componentType) ->
                intent.putExtra(key, value as Array<Parcelable?>)
            // Any other object array is itself Serializable when its elements are.
            else -> intent.putExtra(key, value as Serializable)
        }
    }
}
