/*
 * Entry composable that hands the route, the optional theme type and the finish callback to Root
 * unchanged, with type passed on as themeType and left null when the caller gives none.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
public fun MCDPGPodcastDestination(
  route: MCDPGPodcastDestinationRoute,
  onFinish: () -> Unit,
  type: MCDPGPodcastDestinationThemeType? = null,
) {
    Root(
        route = route,
        themeType = type,
        onFinish = onFinish,
    )
}
