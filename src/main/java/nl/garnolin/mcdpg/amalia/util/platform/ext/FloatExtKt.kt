package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.Context
import android.util.DisplayMetrics

/**
 * Extension function which converts a dp value to the equivalent value in pixels.
 * The function takes the DENSITY_DEFAULT for the screen (160) into account in converting from dp to px.
 *
 * @param context [Context], The current context.
 * @return [Float], The value converted in pixels.
 */
internal fun Float.dp(context: Context): Float {
    // The factor is densityDpi / 160. For example, 24f at 480 dpi gives 72f px.
    return this * (context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
}
