/*
 * Gives previews a single entry point that forwards its arguments to PreviewTheme, so a preview
 * composable only has to supply its content.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/**
 * Each setting has a default, so a preview overrides only what it varies; passing just themeType
 * keeps NL and default spacing.
 */
@Composable
internal fun PreviewRoot(
    themeType: MCDPGPodcastDestinationThemeType = MCDPGPodcastDestinationThemeType.Light,
    locale: AmaliaSdkLocale = AmaliaSdkLocale.NL,
    destinationSpacing: AmaliaDestinationSpacing = AmaliaDestinationSpacing(),
    content: @Composable () -> Unit,
) = PreviewTheme(
        themeType,
        locale,
        destinationSpacing,
        { content() },
    )
