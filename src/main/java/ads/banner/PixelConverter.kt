/*
 * Contract for converting between dp and pixels, implemented by DisplayPixelConverter.
 */
package ads.banner

import android.content.Context

interface PixelConverter {
    fun pxToDp(context: Context, px: Int): Int
    fun dpToPx(context: Context, dp: Int): Int
}
