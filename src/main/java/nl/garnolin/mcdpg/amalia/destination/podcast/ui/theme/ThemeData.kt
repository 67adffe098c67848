/*
 * Pairs the text styles and colour set of one podcast theme; ThemeProvider.createThemeData builds
 * it and Theme consumes it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.PodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font.PodcastDestinationTypography

public data class ThemeData(
    val typography: PodcastDestinationTypography,
    val colors: PodcastDestinationColors,
)
