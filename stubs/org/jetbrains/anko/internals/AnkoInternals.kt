/*
 * Stand-in for Anko's intent helper: each pair becomes an extra.
 */
package org.jetbrains.anko.internals

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

object AnkoInternals {
    @JvmStatic
    fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        for ((key, value) in params) {
            // A value neither Parcelable nor Serializable throws ClassCastException here, where
            // Anko throws AnkoException.
            when (value) {
                is Parcelable -> intent.putExtra(key, value)
                else -> intent.putExtra(key, value as Serializable?)
            }
        }
        return intent
    }
}
