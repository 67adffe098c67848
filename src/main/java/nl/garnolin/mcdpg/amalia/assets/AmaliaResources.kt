/*
 * Reads colors and fonts through a Context and turns any exception from the lookup into a fallback
 * value, so it never reaches the caller.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

class AmaliaResources(private val context: Context) {

    @ColorInt
    fun getColor(@ColorRes colorResId: Int): Int {
        return try {
            ContextCompat.getColor(context, colorResId)
        } catch (e: Exception) {
            // Any failure, such as an unknown id, yields 0, which is a fully transparent color
            // int.
            0
        }
    }

    fun getFont(@FontRes fontResId: Int): Typeface? {
        return try {
            ResourcesCompat.getFont(context, fontResId)
        } catch (e: Exception) {
            // AmaliaFontRepository stores this null and retries the load on the next request.
            null
        }
    }

}
