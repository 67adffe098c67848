/*
 * Turns podcast player UI actions into interaction tracking events and sends them out. Each public
 * method asks the builder factory for a builder with the AudioPlayer origin and a name from
 * AmaliaAudioUiTrackingNames, adds its own parameters, and builds the event. It then passes the
 * event through dispatch, which converts it with toMCDPGTrackingEvent before handing it to the
 * dispatcher. No state is kept between calls.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory

class AudioUiInteractionTracker internal constructor(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory
) {

    /**
     * The share, to-description and to-player events pass the extra "podcast_player" argument to
     * create; the description and teaser events use the two-argument form.
     */
    fun onPodcastOverlayShareClicked(contentId: String) {
        val builder =
            trackingEventBuilderFactory.create(
                AmaliaTrackingEventOrigin.AudioPlayer,
                AmaliaAudioUiTrackingNames.ShareClicked,
                "podcast_player"
            )
        builder.withShareParameters(contentId)
        dispatch(builder.build())
    }

    fun onPodcastPlaylistDescriptionClicked() {
        dispatch(
            trackingEventBuilderFactory.create(
                AmaliaTrackingEventOrigin.AudioPlayer,
                AmaliaAudioUiTrackingNames.ShowDescription
            ).build()
        )
    }

    fun onPodcastPlaylistItemClicked(contentId: String, position: Int) {
        val builder =
            trackingEventBuilderFactory.create(
                AmaliaTrackingEventOrigin.AudioPlayer,
                AmaliaAudioUiTrackingNames.TeaserClicked
            )

        // The teaser event carries the fixed list label "embedded podcast playlist" plus the
        // caller's position, which is passed through unchanged.
        builder.withTeaserParameters(contentId, "embedded podcast playlist", position)
        dispatch(builder.build())
    }

    fun onToDescriptionClicked(contentId: String) {
        val builder =
            trackingEventBuilderFactory.create(
                AmaliaTrackingEventOrigin.AudioPlayer,
                AmaliaAudioUiTrackingNames.ClickToDescription,
                "podcast_player"
            )
        builder.withContentId(contentId)
        dispatch(builder.build())
    }

    fun onToPlayerClicked(contentId: String) {
        val builder =
            trackingEventBuilderFactory.create(
                AmaliaTrackingEventOrigin.AudioPlayer,
                AmaliaAudioUiTrackingNames.ClickToPlayer,
                "podcast_player"
            )
        builder.withContentId(contentId)
        dispatch(builder.build())
    }

    /**
     * This is the single exit point for all five events, so every event goes through the same
     * conversion.
     */
    private fun dispatch(event: AmaliaInteractionTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }
}
