/*
 * Turns taps and rotations in the video UI into interaction tracking events: fullscreen from the
 * overlay, quality selection and clickout. Each public method asks the builder factory for a
 * builder with an origin, an event name and an optional screen name. It then adds its own
 * parameters, builds the event and passes it through the private dispatch extension to the
 * dispatcher.
 */
package nl.garnolin.mcdpg.amalia.video.ui.tracking

import nl.garnolin.mcdpg.amalia.player.legacy.state.ext.isShowingAd
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory

internal class VideoUiInteractionTracking(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
) {
    // region Fullscreen
    fun onClickToFullscreenFromOverlay(state: ContentState) {
        trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.VideoOverlay,
            name = AmaliaVideoUiTrackingEventNames.clickToFullscreen,
            screenName = "video_overlay",
        ).apply {
            // The content type is read from the player state at the moment of the action, so going
            // fullscreen while an ad plays is reported as advertisement.
            withContentType(toContentType(state))
        }.build().dispatch()
    }

    fun onRotateToFullscreenFromOverlay(state: ContentState) {
        trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.VideoOverlay,
            name = AmaliaVideoUiTrackingEventNames.rotateToFullscreen,
            screenName = "video_overlay",
        ).apply {
            withContentType(toContentType(state))
        }.build().dispatch()
    }
    // endregion

    // region Quality
    fun onVideoQualityClicked(
        contentId: String,
        quality: String,
    ) {
        // Events from the player origin pass no screen name, while the overlay events use
        // video_overlay.
        trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.VideoPlayer,
            name = AmaliaVideoUiTrackingEventNames.videoQualitySelected,
            screenName = null,
        ).apply {
            withQualityParameters(contentId, quality)
        }.build().dispatch()
    }
    // endregion

    // region Clickout
    fun onClickoutClicked(contentId: String) {
        trackingEventBuilderFactory.create(
            origin = AmaliaTrackingEventOrigin.VideoPlayer,
            name = AmaliaVideoUiTrackingEventNames.clickOnClickout,
            screenName = null,
        ).apply {
            withContentId(contentId)
        }.build().dispatch()
    }
    // endregion

    // region Helpers
    private fun toContentType(state: ContentState): String {
        // For example, a state where isShowingAd() is true yields advertisement, and any other
        // state yields video. A when over a Boolean covers both values, so it needs no else
        // branch.
        return when (state.isShowingAd()) {
            true -> "advertisement"
            false -> "video"
        }
    }

    /**
     * Every public method ends here, converting the interaction event to the dispatcher's own
     * event type before it is dispatched.
     */
    private fun AmaliaInteractionTrackingEvent.dispatch() {
        dispatcher.dispatch(toMCDPGTrackingEvent())
    }
    // endregion
}
