package nl.garnolin.mcdpg.amalia.common.compose.color

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color

/**
 * Helper that converts from [AmaliaModuleSettingsColor] to [Color].
 */
object ColorProvider {
    /**
     * Provides a [Color] from a literal color value.
     */
    fun fromLiteral(color: Int): Color = Color(color)

    /**
     * Provides a [Color] from a resource ID.
     */
    fun fromRes(context: Context, @ColorRes id: Int): Color = Color(context.resources.getColor(id, context.theme))
}
