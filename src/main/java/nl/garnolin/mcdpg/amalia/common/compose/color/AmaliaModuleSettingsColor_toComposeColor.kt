package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * Extension function for [AmaliaModuleSettingsColor] defining how the color must be converted to a Compose color.
 */
@Composable
fun AmaliaModuleSettingsColor.toComposeColor(): Color {
    // Resource colors are resolved against the current context's theme, so this only works inside
    // composition and follows themed values.
    return when (this) {
        is AmaliaModuleSettingsColor.Literal -> ColorProvider.fromLiteral(value)
        is AmaliaModuleSettingsColor.Resource -> ColorProvider.fromRes(LocalContext.current, value)
    }
}
