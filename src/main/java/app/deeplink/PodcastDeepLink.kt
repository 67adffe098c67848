package app.deeplink

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute

/**
 * Where a podcast deep link leads (see [PodcastDeepLinkParser]): a screen of the podcast
 * destination, or the player for one episode.
 */
sealed interface PodcastDeepLink {

    data class Destination(val route: MCDPGPodcastDestinationRoute) : PodcastDeepLink {
        fun toRoute(): MCDPGPodcastDestinationRoute = route
    }

    data class Player(val playerId: String) : PodcastDeepLink
}
