/*
 * Fixed interaction event names the miniplayer tracker sends when the miniplayer is closed or the
 * fullscreen player is opened.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

internal object PodcastMiniplayerTrackingNames {

    val Close: AmaliaInteractionTrackingEventName = AmaliaInteractionTrackingEventName("player_mini_close")
    val OpenFullscreen: AmaliaInteractionTrackingEventName =
        AmaliaInteractionTrackingEventName("player_mini_open_fullscreen")
}
