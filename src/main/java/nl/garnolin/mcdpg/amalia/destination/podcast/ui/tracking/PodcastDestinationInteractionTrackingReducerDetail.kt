/*
 * Tracks the podcast detail screen, building the page path from the podcast ID and tracking the
 * play-first-episode button as a call to action.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

class PodcastDestinationInteractionTrackingReducerDetail(private val tracking: PodcastDestinationInteractionTrackingReducer) {

    fun onPageLoad(podcastId: String, podcastTitle: String) {
        tracking.onPageLoad(path = replaceFirstWildcard("/podcasts/*", podcastId), title = podcastTitle)
    }

    fun onTextExpand(contentId: String) {
        tracking.onTextExpand(contentId)
    }

    fun onPlayFirstEpisodeClick(contentId: String) {
        val cta = PodcastDestinationTrackingValues.CallToActionEvent.PlayFirstEpisode
        tracking.onCallToActionClick(cta.name, cta.type, contentId)
    }

    private fun replaceFirstWildcard(template: String, injection: String): String {
        return template.replaceFirst("*", injection)
    }
}
