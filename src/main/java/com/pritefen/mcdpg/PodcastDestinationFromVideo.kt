/*
 * Opens the podcast destination directly on one show's detail page in the dark theme, handing the
 * finish callback through as the caller's back action.
 */
package com.pritefen.mcdpg

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGPodcastDestination
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationNavigationDestination
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
fun PodcastDestinationFromVideoDestination(showId: String, onBack: () -> Unit) {
    // The route lists only the detail destination for the given show id, with no home entry before
    // it.
    val routeFromVideo = MCDPGPodcastDestinationRoute(
        listOf(
            MCDPGPodcastDestinationNavigationDestination.Detail(showId),
        ),
    )
    MCDPGPodcastDestination(
        route = routeFromVideo,
        onFinish = onBack,
        type = MCDPGPodcastDestinationThemeType.Dark,
    )
}
