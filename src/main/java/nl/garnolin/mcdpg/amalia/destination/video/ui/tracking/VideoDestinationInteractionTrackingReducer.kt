/*
 * Turns video destination UI events into calls on a VideoDestinationInteractionTracking instance,
 * holding no state of its own. Page loads forward the screen fields of MetaData. Teaser clicks are
 * enriched with a list label and a type string. Share, favourite and push actions are passed
 * straight through. The list label joins a prefix chosen by list type with the list title, which
 * is lowercased and has its spaces turned into hyphens.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.tracking

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData

class VideoDestinationInteractionTrackingReducer(
    private val interactionTracker: VideoDestinationInteractionTracking,
) {
    fun onPageLoad(metaData: MetaData) {
        interactionTracker.onScreenInfo(
            pageType = metaData.pageType,
            pageNavpath = metaData.pageNavpath,
            pageCategory = metaData.pageCategory,
            pageScreenName = metaData.pageScreenName,
            pageWorldIdentifier = metaData.pageWorldIdentifier,
        )
    }

    fun onItemClick(data: ItemClickData) {
        val teaserListTitle = data.teaserMetaData.listTitle
        // Without a list title the component name identifies the teaser source
        val itemType = if (teaserListTitle == null) {
            // For example, componentName "hero" gives "video-hero", whatever the list type is.
            TeaserListType.default + data.teaserMetaData.componentName
        } else {
            // For example, a Swimlane list titled "Top Picks" gives
            // "video-series-swimlane_top-picks".
            getPrefix(data.teaserMetaData.listType) + teaserListTitle.toTeaserListTitle()
        }

        interactionTracker.onTeaserClicked(
            contentId = data.id,
            index = data.index,
            type = data.teaserMetaData.type.toValue(),
            list = itemType,
        )
    }

    fun onShareClick(shareContentType: ShareContentType) {
        interactionTracker.onShare(shareContentType.id, shareContentType.typeName)
    }

    fun onFavouriteClick(urn: String, isLoggedIn: Boolean) {
        interactionTracker.onFavouritesChanged(urn, isLoggedIn)
    }

    fun onPushSubscribeClick(urn: String, isLoggedIn: Boolean) {
        interactionTracker.onPushSubscriptionChange(urn, isLoggedIn)
    }

    /**
     * The when has no else branch, so a new ListType entry will not compile until it is mapped
     * here. Unknown uses the same "video-" prefix as the no-title case.
     */
    private fun getPrefix(listType: TeaserMetaData.ListType): String {
        return when (listType) {
            TeaserMetaData.ListType.Swimlane -> TeaserListType.swimlane
            TeaserMetaData.ListType.List -> TeaserListType.list
            TeaserMetaData.ListType.Unknown -> TeaserListType.default
        }
    }

    /**
     * The when is exhaustive with no else branch, so a new teaser Type must be given its tracking
     * string here.
     */
    private fun TeaserMetaData.Type.toValue(): String {
        return when (this) {
            TeaserMetaData.Type.AudioSeries -> TeaserType.audioSeries
            TeaserMetaData.Type.VideoSeries -> TeaserType.videoSeries
            TeaserMetaData.Type.VideoItem -> TeaserType.videoItem
        }
    }

    /**
     * Kotlin's lowercase() is locale-independent. Only plain spaces are replaced: tabs and
     * punctuation are kept as they are.
     */
    private fun String.toTeaserListTitle() = lowercase().replace(oldValue = " ", newValue = "-")

    private object TeaserListType {
        const val swimlane = "video-series-swimlane_"
        const val list = "video-list_"
        const val default = "video-"
    }

    private object TeaserType {
        const val videoItem = "video-item"
        const val videoSeries = "video-series"
        const val audioSeries = "audio-series"
    }
}
