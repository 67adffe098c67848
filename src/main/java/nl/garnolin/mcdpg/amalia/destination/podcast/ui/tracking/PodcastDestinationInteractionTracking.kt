/*
 * Turns podcast destination UI interactions into interaction tracking events and hands them to the
 * tracking dispatcher. Each public method takes a fresh builder from the factory, adds the
 * parameters for its event, builds it, converts it with toMCDPGTrackingEvent and dispatches it. No
 * state is kept between calls beyond the two injected collaborators.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilder
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

class PodcastDestinationInteractionTracking(private val dispatcher: MCDPGTrackingDispatcher, private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory) {

    /**
     * Every event from this class starts here, so all of them share the PodcastDestination origin
     * and the fixed "podcast_destination" third argument.
     */
    private fun createDefaultEventBuilder(eventName: AmaliaInteractionTrackingEventName): AmaliaInteractionTrackingEventBuilder {
        return trackingEventBuilderFactory.create(
            AmaliaTrackingEventOrigin.PodcastDestination,
            eventName,
            "podcast_destination"
        )
    }

    private fun dispatch(event: AmaliaInteractionTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    fun onTeaserClicked(contentId: String, index: Int, row: Int, type: String, list: String, callToAction: String?) {
        val eventBuilder = createDefaultEventBuilder(PodcastDestinationTrackingEventNames.teaserClicked)
        // Index and row are shifted by one before sending, so index 0 in row 2 is reported as 1
        // and 3; the builder takes list before the positions and type last.
        eventBuilder.withTeaserParameters(contentId, list, index + 1, row + 1, callToAction, type)
        dispatch(eventBuilder.build())
    }

    /**
     * Sent with only the default builder fields, without a content ID.
     */
    fun onContinueListeningRemove() {
        val eventBuilder = createDefaultEventBuilder(PodcastDestinationTrackingEventNames.continueListeningRemove)
        dispatch(eventBuilder.build())
    }

    fun onFavouritesChanged(contentId: String, isFavourite: Boolean) {
        // True emits add_to_list and false emits remove_from_list; both carry the content ID and
        // the fixed "audio-series" content type.
        val eventName = when {
            isFavourite -> PodcastDestinationTrackingEventNames.FavouriteAdded
            else -> PodcastDestinationTrackingEventNames.FavouriteRemoved
        }
        val eventBuilder = createDefaultEventBuilder(eventName)
        eventBuilder.withContentId(contentId)
        eventBuilder.withContentType("audio-series")
        dispatch(eventBuilder.build())
    }

    fun onScreenInfo(path: String, title: String) {
        val eventBuilder = createDefaultEventBuilder(PodcastDestinationTrackingEventNames.screenInfo)
        eventBuilder.withPodcastDestinationParameters(path, title)
        dispatch(eventBuilder.build())
    }

    fun onTextExpand(contentId: String) {
        val eventBuilder = createDefaultEventBuilder(PodcastDestinationTrackingEventNames.expandText)
        eventBuilder.withContentId(contentId)
        dispatch(eventBuilder.build())
    }

    fun onCallToActionClick(name: String, type: String, contentId: String) {
        val eventBuilder = createDefaultEventBuilder(PodcastDestinationTrackingEventNames.callToActionClick)
        // Carries the call-to-action name and type together with the content ID.
        eventBuilder.withCallToActionParameters(name, type)
        eventBuilder.withContentId(contentId)
        dispatch(eventBuilder.build())
    }
}
