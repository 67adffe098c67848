/*
 * Wraps content in MaterialTheme using colours converted from ThemeData, then provides the podcast
 * theme, premium label style, strings and spacing through composition locals. Every reader of
 * LocalPodcastDestinationTheme must sit inside this call, because that local throws when nothing
 * provides it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.LocalDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.LocalPremiumLabelStyle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.PremiumLabelStyle

@Composable
public fun Theme(
    themeData: ThemeData,
    premiumLabelStyle: PremiumLabelStyle,
    stringProvider: StringProvider,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = themeData.colors.toMaterialColorScheme(),
    ) {
        // The locals are provided inside MaterialTheme, so content sees Material colours and the
        // custom locals that come from the same ThemeData.
        CompositionLocalProvider(
            LocalPodcastDestinationTheme provides themeData,
            LocalPremiumLabelStyle provides premiumLabelStyle,
            LocalStringProvider provides stringProvider,
            LocalDestinationSpacing provides destinationSpacing,
        ) {
            content()
        }
    }
}
