/*
 * Tracks the podcast home screen by forwarding to the shared reducer, with a fixed "/podcasts"
 * path and "Home" title for page loads. Episode plays are always sent with the play call to
 * action.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

class PodcastDestinationInteractionTrackingReducerHome(private val tracking: PodcastDestinationInteractionTrackingReducer) {

    fun onPageLoad() {
        tracking.onPageLoad("/podcasts", "Home")
    }

    fun onContinueListeningItemRemove() {
        tracking.onContinueListeningItemRemove()
    }

    fun onEpisodePlay(id: String, index: Int, row: Int, teaserListTitle: String?) {
        // The call to action is fixed, so every episode click from home is tracked as a play.
        tracking.onPodcastEpisodeClick(id, index, row, teaserListTitle, callToAction = PodcastDestinationTrackingValues.InteractionEventCallToAction.play)
    }

    fun onPodcastAlbumClick(id: String, index: Int, row: Int, teaserListTitle: String?) {
        tracking.onPodcastAlbumClick(id, index, row, teaserListTitle)
    }

    fun onPodcastHighlightClick(id: String, index: Int, row: Int, teaserListTitle: String?) {
        tracking.onPodcastHighlightClick(id, index, row, teaserListTitle)
    }

    fun onTextExpand(contentId: String) {
        tracking.onTextExpand(contentId)
    }
}
