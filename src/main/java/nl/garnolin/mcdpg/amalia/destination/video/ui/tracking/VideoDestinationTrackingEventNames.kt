package nl.garnolin.mcdpg.amalia.destination.video.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

/**
 * These values are the emitted event names, so renaming one changes what the tracker receives.
 */
internal object VideoDestinationTrackingEventNames {
    val TeaserClicked = AmaliaInteractionTrackingEventName(value = "teaser_click")
    val FavouriteAdded = AmaliaInteractionTrackingEventName(value = "add_to_list")
    val FavouriteRemoved = AmaliaInteractionTrackingEventName(value = "remove_from_list")
    val PushChanged = AmaliaInteractionTrackingEventName(value = "push_subscription_change")
    val Share = AmaliaInteractionTrackingEventName(value = "share")
    val ScreenInfo = AmaliaInteractionTrackingEventName(value = "screen_info")
}
