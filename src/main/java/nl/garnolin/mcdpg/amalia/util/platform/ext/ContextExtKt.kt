package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity

/**
 * Walks the ContextWrapper chain until an AppCompatActivity is found. Returns null for a null
 * receiver, a null base context or a context that is not a wrapper.
 */
fun Context?.activity(): AppCompatActivity? {
    var ctx = this
    while (true) {
        when (ctx) {
            is AppCompatActivity -> return ctx
            is ContextWrapper -> ctx = ctx.baseContext ?: return null
            else -> return null
        }
    }
}


/**
 * Retrieves a color from the current theme based on a given theme attribute.
 *
 * @param attrId The resource ID of the theme attribute to retrieve, e.g., R.attr.colorPrimary.
 *               If this attribute is not defined in the theme, 0 is returned.
 * @return The color value associated with the specified attribute, or 0 if it is not defined.
 */
internal fun Context.getColorFromAttr(
    @AttrRes attrId: Int
): Int {
    // Falls back to 0 when the attribute is not defined. The array is recycled before returning
    // and must not be read afterwards.
    val typedArray = this.theme.obtainStyledAttributes(intArrayOf(attrId))
    val color = typedArray.getColor(0, 0)
    typedArray.recycle()
    return color
}


internal fun Context.getLauncherClass(): Class<*>? {
    // Any failure, including a launcher class that cannot be loaded, yields null.
    return try {
        val launchIntent = this.packageManager.getLaunchIntentForPackage(
            this.applicationContext.packageName
        )
        val componentName = launchIntent?.component
        val className = componentName?.className
        if (className != null) Class.forName(className) else null
    } catch (ignored: Exception) {
        null
    }
}


internal fun Context.getLauncherIntent(): Intent? {
    val launcherClass = getLauncherClass()
    return launcherClass?.let { Intent(this, it) }
}

internal fun Context.requireComponentActivity(): ComponentActivity {
    var ctx = this
    // Unlike activity(), throws IllegalStateException when the chain ends without a
    // ComponentActivity.
    while (ctx !is ComponentActivity) {
        if (ctx is ContextWrapper) {
            ctx = ctx.baseContext
        } else {
            error("No ComponentActivity found")
        }
    }
    return ctx
}
