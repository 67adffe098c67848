/*
 * Lists outcomes the home screen reports outward; episode and series opens carry just a String id.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

sealed interface PodcastHomeEvent {
    data class OpenPodcastEpisode(
        val id: String
    ) : PodcastHomeEvent

    data class OpenPodcastSeries(
        val id: String
    ) : PodcastHomeEvent

    object NavigateBack : PodcastHomeEvent

    object OpenBookmarks : PodcastHomeEvent
}
