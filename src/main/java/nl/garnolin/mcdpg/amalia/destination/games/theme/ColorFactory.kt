/*
 * Converts a module settings color into a Compose Color: literal values go straight to
 * ColorProvider, while resource values need the Android context this factory holds to be resolved.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.ColorProvider
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

class ColorFactory(private val context: Context) {
    fun create(color: AmaliaModuleSettingsColor): Color =
        when (color) {
            is AmaliaModuleSettingsColor.Literal -> ColorProvider.fromLiteral(color.value)
            is AmaliaModuleSettingsColor.Resource -> ColorProvider.fromRes(context, color.value)
        }
}
