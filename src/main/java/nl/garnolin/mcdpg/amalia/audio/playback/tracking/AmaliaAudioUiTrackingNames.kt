/*
 * Holds the fixed interaction-event names used by AudioUiInteractionTracker, one
 * AmaliaInteractionTrackingEventName per podcast player UI action, each created once when the
 * object is first accessed.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

internal object AmaliaAudioUiTrackingNames {
    val TeaserClicked = AmaliaInteractionTrackingEventName("teaser_click")

    val ClickToPlayer = AmaliaInteractionTrackingEventName("player_podcast_click_to_player")
    val ClickToDescription = AmaliaInteractionTrackingEventName("player_podcast_click_to_description")
    val ShowDescription = AmaliaInteractionTrackingEventName("player_view_show_description")
    val ShareClicked = AmaliaInteractionTrackingEventName("player_share")
}
