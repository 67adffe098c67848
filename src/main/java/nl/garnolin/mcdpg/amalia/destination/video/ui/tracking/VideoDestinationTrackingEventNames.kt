/*
 * Holds the event names used for video destination interaction tracking, each wrapping the exact
 * string sent with the event. Renaming a Kotlin property is harmless, but changing a string
 * changes the event name that gets sent.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

internal object VideoDestinationTrackingEventNames {
    val TeaserClicked = AmaliaInteractionTrackingEventName(eventName = "teaser_click")
    val FavouriteAdded = AmaliaInteractionTrackingEventName(eventName = "add_to_list")
    val FavouriteRemoved = AmaliaInteractionTrackingEventName(eventName = "remove_from_list")
    val PushChanged = AmaliaInteractionTrackingEventName(eventName = "push_subscription_change")
    val Share = AmaliaInteractionTrackingEventName(eventName = "share")
    val ScreenInfo = AmaliaInteractionTrackingEventName(eventName = "screen_info")
}
