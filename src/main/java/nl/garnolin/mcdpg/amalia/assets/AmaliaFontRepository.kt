/*
 * Caches typefaces by font resource id, so each font is normally loaded through AmaliaResources
 * only once.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.graphics.Typeface
import androidx.annotation.FontRes

class AmaliaFontRepository(private val resources: AmaliaResources) {

    private val typeFaces: HashMap<Int, Typeface?> = hashMapOf()

    fun getTypeFace(@FontRes fontResId: Int): Typeface? {
        // A cached null counts as a miss, so a font that failed to load is fetched again on every
        // call.
        return typeFaces[fontResId]
                ?: resources.getFont(fontResId).also {
                    typeFaces[fontResId] = it
                }
    }
}
