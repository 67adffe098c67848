/*
 * Wraps composable content in a Material theme whose color scheme and typography are converted
 * from the theme data, then publishes the theme data, string provider and spacing as composition
 * locals so descendants can read them without passing parameters. Content that reads
 * LocalThemeData must run inside this wrapper, because reading it with no provider above throws.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.LocalDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeData

@Composable
internal fun Theme(
    themeData: ThemeData,
    stringProvider: StringProvider,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit
) {
    MaterialTheme(colorScheme = themeData.material.colors.toMaterialColorScheme(), typography = themeData.material.typography.toMaterialTypography()) {
        // Nested inside MaterialTheme so the content sees both the Material values and these three
        // locals.
        CompositionLocalProvider(
            LocalThemeData provides themeData,
            LocalStringProvider provides stringProvider,
            LocalDestinationSpacing provides destinationSpacing
        ) {
            content()
        }
    }
}
