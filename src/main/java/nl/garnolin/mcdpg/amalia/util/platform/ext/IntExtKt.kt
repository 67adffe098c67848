/*
 * Converts Int dp or sp values to pixels with TypedValue.applyDimension, using the display metrics
 * of a Koin-provided Context.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.Context
import android.util.TypedValue
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Fetched from Koin on every call, so Koin must already be started.
 */
private val context: Context
    get() = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()

fun Int.getDp(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    )
}

fun Int.getSp(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        context.resources.displayMetrics
    )
}
