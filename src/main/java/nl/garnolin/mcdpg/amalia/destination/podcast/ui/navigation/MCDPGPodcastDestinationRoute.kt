/*
 * Wraps an ordered back stack of podcast destinations in a Parcelable route. The companion
 * factories build either a home-only stack or a stack with home followed by a detail screen.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MCDPGPodcastDestinationRoute(val backstack: List<MCDPGPodcastDestinationNavigationDestination>) : Parcelable {

    companion object {
        /**
         * Home sits beneath the detail entry, so the stack has two items with the detail screen
         * last.
         */
        fun getDetail(id: String): MCDPGPodcastDestinationRoute = MCDPGPodcastDestinationRoute(
            listOf(
                MCDPGPodcastDestinationNavigationDestination.Home,
                MCDPGPodcastDestinationNavigationDestination.Detail(id)
            )
        )

        fun getHome(): MCDPGPodcastDestinationRoute = MCDPGPodcastDestinationRoute(
            listOf(
                MCDPGPodcastDestinationNavigationDestination.Home
            )
        )
    }
}
