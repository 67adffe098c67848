/*
 * Builds podcast destination fragments with the route and the optional theme type stored in an
 * argument bundle under the keys from DestinationArgument. The fragment later reads the same keys
 * back through its property delegates.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.DestinationArgument.ROUTE
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.DestinationArgument.THEMETYPE
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

class MCDPGPodcastDestinationFactory {
    /**
     * Each value is paired with its key, and a null type is still stored under THEMETYPE, so the
     * fragment reads it back as null.
     */
    private fun createArguments(
        route: MCDPGPodcastDestinationRoute,
        type: MCDPGPodcastDestinationThemeType?,
    ): Bundle =
        bundleOf(
            ROUTE to route,
            THEMETYPE to type,
        )

    /**
     * Called with no arguments, this gives the route from getHome and no theme type.
     */
    fun createDestinationFragment(
        route: MCDPGPodcastDestinationRoute = MCDPGPodcastDestinationRoute.getHome(),
        type: MCDPGPodcastDestinationThemeType? = null,
    ): MCDPGPodcastDestinationFragment =
        MCDPGPodcastDestinationFragment().apply {
            // The arguments are set before the fragment is returned, so they are in place when its
            // delegates first read them.
            arguments = createArguments(
                route = route,
                type = type,
            )
        }
}
