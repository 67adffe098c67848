/*
 * Converts between dp, sp and pixels using the given context's display metrics.
 */
package nl.garnolin.mcdpg.amalia.util.platform.sizeconverter

import android.content.Context
import android.util.TypedValue

object SizeConverter {
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int {
        // toInt truncates: 10dp at density 2.75 gives 27.5, then 27.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpValue,
            context.resources.displayMetrics
        ).toInt()
    }

    @JvmStatic
    fun px2sp(context: Context, pxValue: Float): Int {
        // Adding 0.5 before truncating rounds to nearest for non-negative values: 40px at
        // scaledDensity 3 gives 13.33, then 13.
        return (pxValue / context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    @JvmStatic
    fun sp2px(context: Context, spValue: Float): Int {
        return (spValue * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }
}
