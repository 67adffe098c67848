/*
 * Holds the two event name values shared by games destination tracking: screen info and teaser
 * click.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

object GamesDestinationTrackingEventNames {
    val ScreenInfo = AmaliaInteractionTrackingEventName("screen_info")
    val TeaserClick = AmaliaInteractionTrackingEventName("teaser_click")
}
