package nl.garnolin.mcdpg.amalia.video.overlay.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

/**
 * The interaction event names sent by the video overlay.
 */
internal object AmaliaVideoOverlayTrackingEventNames {
    val teaserClicked = AmaliaInteractionTrackingEventName("teaser_click")
    val shareClicked = AmaliaInteractionTrackingEventName("player_share")
}
