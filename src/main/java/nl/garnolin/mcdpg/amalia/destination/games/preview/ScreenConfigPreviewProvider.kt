/*
 * Supplies Compose preview parameters by pairing each ScreenSizeCategory, in declaration order,
 * with false and then true. N categories therefore give 2N configs, with the light config before
 * the dark one for each size.
 */
package nl.garnolin.mcdpg.amalia.destination.games.preview

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory

// One config per screen size category, each in light and dark theme
class ScreenConfigPreviewProvider : CollectionPreviewParameterProvider<ScreenConfigPreviewProvider.Config>(
    ScreenSizeCategory.values().flatMap { screenSizeCategory ->
        listOf(false, true).map { isDark ->
            ScreenConfigPreviewProvider.Config(isDarkTheme = isDark, screenSize = screenSizeCategory)
        }
    },
) {

    // Being a data class, Config gets value equality and a generated toString over both fields.
    data class Config(
        val isDarkTheme: Boolean,
        val screenSize: ScreenSizeCategory,
    )
}
