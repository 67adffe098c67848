/*
 * Turns video overlay clicks into interaction tracking events. Each public method gets a builder
 * from the factory, tagged with the VideoOverlay origin, an event name and the "video_overlay"
 * screen name. It adds the parameters for that click, builds the event and passes it to dispatch.
 * Dispatch converts the event to the dispatcher's event type before sending it. No state is kept
 * between calls.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory

internal class VideoOverlayInteractionTracker(
    val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory
) {

    fun onTeaserClicked(contentId: String, index: Int, recoId: String) {
        val eventTrackingBuilder = trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.VideoOverlay,
            name = AmaliaVideoOverlayTrackingEventNames.teaserClicked,
            screenName = "video_overlay"
        )
        // The index is passed on unchanged; the view model has already made it a 1-based position.
        eventTrackingBuilder.withTeaserParameters(contentId, "video overlay recommendations", index)
        eventTrackingBuilder.withRecommendationId(recoId)

        dispatch(eventTrackingBuilder.build())
    }

    fun onVideoOverlayShareClicked(contentId: String) {
        val eventTrackingBuilder = trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.VideoOverlay,
            name = AmaliaVideoOverlayTrackingEventNames.shareClicked,
            screenName = "video_overlay"
        )
        eventTrackingBuilder.withShareParameters(contentId = contentId)
        dispatch(eventTrackingBuilder.build())
    }

    private fun dispatch(trackingEvent: AmaliaInteractionTrackingEvent) {
        dispatcher.dispatch(trackingEvent.toMCDPGTrackingEvent())
    }
}
