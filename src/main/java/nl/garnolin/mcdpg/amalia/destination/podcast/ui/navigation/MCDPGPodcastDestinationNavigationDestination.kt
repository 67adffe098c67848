/*
 * Parcelable screen keys for the podcast destination: a single home screen and a detail screen
 * identified by an id.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MCDPGPodcastDestinationNavigationDestination : Parcelable {
    @Parcelize
    object Home : MCDPGPodcastDestinationNavigationDestination()

    @Parcelize
    internal data class Detail(val id: String) : MCDPGPodcastDestinationNavigationDestination()
}
