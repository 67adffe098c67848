/*
 * Activity helpers that filter the views beneath android.R.id.content and lazily read typed intent
 * extras; the intent is only read when the returned Lazy is first accessed.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.app.Activity
import android.view.View
import android.view.ViewGroup

internal fun Activity.findViewsBySelector(filter: (View) -> Boolean) =
    getAndroidContentRoot().getAllViews().filter(filter)

internal inline fun <reified T : Any> Activity.extra(key: String, default: T? = null) = lazy {
    val extras = intent?.extras
    // A missing intent, missing key or value that is not a T yields default; extra then throws
    // IllegalArgumentException naming the key if that is null.
    when (val value = if (intent != null && extras != null) extras.get(key) else null) {
        is T -> value
        else -> default
    } ?: throw IllegalArgumentException(key)
}

internal inline fun <reified T : Any> Activity.extraOrNull(key: String, default: T? = null) = lazy {
    val extras = intent?.extras
    when (val value = if (intent != null && extras != null) extras.get(key) else null) {
        is T -> value
        else -> default
    }
}

internal fun Activity.getAndroidContentRoot(): ViewGroup {
    return findViewById<ViewGroup>(android.R.id.content)!!
}
