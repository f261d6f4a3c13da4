// Stand-in for Anko (org.jetbrains.anko): startActivity<T>(vararg pairs) with the pairs as
// extras, toast and longToast on a Context.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import android.widget.Toast
import java.io.Serializable

inline fun <reified T : Any> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(createIntent(this, T::class.java, params))
}

fun Context.toast(message: CharSequence): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.longToast(message: CharSequence): Toast =
    Toast.makeText(this, message, Toast.LENGTH_LONG).apply { show() }

fun createIntent(context: Context, clazz: Class<*>, params: Array<out Pair<String, Any?>>): Intent {
    val intent = Intent(context, clazz)
    for ((key, value) in params) {
        // Only null, Int, String and Serializable values are accepted here, so a Parcelable or
        // Bundle that is not Serializable throws IllegalArgumentException. Anko also puts those
        // types and typed arrays, and throws AnkoException for other types.
        when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is Int -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Extra \"$key\" has an unsupported type ${value.javaClass.name}")
        }
    }
    return intent
}
