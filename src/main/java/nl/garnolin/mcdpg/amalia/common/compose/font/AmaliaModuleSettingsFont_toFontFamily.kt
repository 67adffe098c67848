/*
 * Turns a module font setting into a Compose FontFamily, as a one-font family for a single
 * resource or one Font per resource of a family.
 */
package nl.garnolin.mcdpg.amalia.common.compose.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

internal fun AmaliaModuleSettingsFont.toFontFamily() = when (this) {
    is AmaliaModuleSettingsFont.Resource -> FontFamily(this.toFont())
    is AmaliaModuleSettingsFont.Family -> FontFamily(this.fonts.map { it.toFont() })
}

/**
 * FontWeight throws for a weight outside 1 to 1000, so the setting's weight must stay in that
 * range.
 */
private fun AmaliaModuleSettingsFont.Resource.toFont() = Font(
    resId = resId,
    weight = FontWeight(weight),
    style = when (style) {
        AmaliaModuleSettingsFont.AmaliaFontStyle.Normal -> FontStyle.Normal
        AmaliaModuleSettingsFont.AmaliaFontStyle.Italic -> FontStyle.Italic
    },
)
