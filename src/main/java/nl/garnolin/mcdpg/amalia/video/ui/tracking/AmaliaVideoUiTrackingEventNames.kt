package nl.garnolin.mcdpg.amalia.video.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

/**
 * The interaction event names sent by the video player UI.
 */
internal object AmaliaVideoUiTrackingEventNames {
    val clickToFullscreen = AmaliaInteractionTrackingEventName("player_click_to_fullscreen")
    val rotateToFullscreen = AmaliaInteractionTrackingEventName("player_rotate_to_fullscreen")
    val videoQualitySelected = AmaliaInteractionTrackingEventName("player_video_quality")
    val clickOnClickout = AmaliaInteractionTrackingEventName("player_clickout")
}
