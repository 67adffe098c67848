/*
 * Converts between dp and pixels using the display metrics of the given context.
 */
package ads.banner

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.ceil
import kotlin.math.roundToInt

object DisplayPixelConverter : PixelConverter {
    /**
     * Rounds up: 10 px at density 3 gives 3.33, and ceil makes it 4.
     */
    override fun pxToDp(context: Context, px: Int): Int =
        ceil((px / context.resources.displayMetrics.density).toDouble()).toFloat().roundToInt()

    /**
     * Integer division truncates: 10 dp at 420 dpi gives 4200 / 160 = 26 px.
     */
    override fun dpToPx(context: Context, dp: Int): Int =
        dp * context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
}
