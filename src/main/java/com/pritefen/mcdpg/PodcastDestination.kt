/*
 * Shows the podcast destination, starting at the route parsed from a podcast deeplink in the
 * bundle when that parse yields a destination, and otherwise at home.
 */
package com.pritefen.mcdpg

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.deeplink.PodcastDeepLinkParser
import app.deeplink.PodcastDeepLink
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGPodcastDestination
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute

@Composable
fun PodcastDestination(
    deeplink: Bundle?,
    onBack: () -> Unit,
) {
    fun getInitialRoute(): MCDPGPodcastDestinationRoute {
        val home = MCDPGPodcastDestinationRoute.getHome()
        // A null bundle, a missing key or a non-destination parse result all fall back to the home
        // route.
        val parsedUri = deeplink?.getString("deeplink_podcasts")?.let { PodcastDeepLinkParser().parse(it) }
        if (parsedUri is PodcastDeepLink.Destination) {
            return parsedUri.toRoute()
        }
        return home
    }

    MCDPGPodcastDestination(
        route = getInitialRoute(),
        onFinish = onBack,
    )
}
