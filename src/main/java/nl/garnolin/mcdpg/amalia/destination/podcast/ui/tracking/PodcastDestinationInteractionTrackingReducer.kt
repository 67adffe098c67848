/*
 * Maps screen-level interactions to PodcastDestinationInteractionTracking calls, picking the
 * teaser list prefix and teaser type for each kind of click. Episode clicks are tracked as
 * audio-item teasers in a swimlane with a call to action, highlights as audio-series teasers in a
 * swimlane, and albums as audio-series teasers in a plain list. The remaining methods pass their
 * arguments straight through.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

import java.util.Locale

class PodcastDestinationInteractionTrackingReducer(private val interactionTracker: PodcastDestinationInteractionTracking) {

    private fun onItemClick(contentId: String, index: Int, row: Int, teaserListTitle: String?, teaserListPrefix: String, teaserType: String, callToAction: String?) {
        // The list value is prefix plus normalised title, e.g. swimlane with "New Episodes" gives
        // "audio-series-swimlane_new-episodes".
        val teaserList = teaserListPrefix + getTeaserListTitle(teaserListTitle, row)
        interactionTracker.onTeaserClicked(
            contentId,
            index,
            row,
            teaserType,
            teaserList,
            callToAction
        )
    }

    // Falls back to the row number when the list has no title
    private fun getTeaserListTitle(teaserListTitle: String?, row: Int): Any {
        // Lowercases with Locale.ROOT and turns each space into a hyphen; the Any result becomes
        // text through string concatenation in onItemClick, so a null title on row 2 gives the
        // suffix "2".
        return teaserListTitle
            ?.lowercase(Locale.ROOT)
            ?.replace(" ", "-") ?: row
    }

    fun onPageLoad(path: String, title: String) {
        interactionTracker.onScreenInfo(path, title)
    }

    fun onContinueListeningItemRemove() {
        interactionTracker.onContinueListeningRemove()
    }

    fun onFavouriteClick(urn: String, isFavourite: Boolean) {
        interactionTracker.onFavouritesChanged(urn, isFavourite)
    }

    fun onPodcastEpisodeClick(id: String, index: Int, row: Int, teaserListTitle: String?, callToAction: String) {
        onItemClick(id, index, row, teaserListTitle, TeaserListType.swimlane, TeaserType.item, callToAction)
    }

    fun onPodcastHighlightClick(id: String, index: Int, row: Int, teaserListTitle: String?) {
        onItemClick(id, index, row, teaserListTitle, TeaserListType.swimlane, TeaserType.series, null)
    }

    fun onPodcastAlbumClick(id: String, index: Int, row: Int, teaserListTitle: String?) {
        onItemClick(id, index, row, teaserListTitle, TeaserListType.list, TeaserType.series, null)
    }

    fun onCallToActionClick(name: String, type: String, contentId: String) {
        interactionTracker.onCallToActionClick(name, type, contentId)
    }

    fun onTextExpand(contentId: String) {
        interactionTracker.onTextExpand(contentId)
    }

    private object TeaserListType {
        const val list = "audio-list_"
        const val swimlane = "audio-series-swimlane_"
    }

    private object TeaserType {
        const val series = "audio-series"
        const val item = "audio-item"
    }
}
